/*
 * Inflates fragment_cart and holds its list, empty-cart view, total text and checkout button, each
 * looked up once at construction.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.apps.burgerooh.R

/** View binding of layout/fragment_cart.xml, as the build's view binding would generate it. */
class FragmentCartBinding private constructor(val root: ConstraintLayout) {
    val cartRecyclerView: RecyclerView = root.findViewById(R.id.cartRecyclerView)
    /**
     * Despite its name, this view is a LottieAnimationView, not a TextView.
     */
    val emptyCartTextView: LottieAnimationView = root.findViewById(R.id.emptyCartTextView)
    val totalPriceTextView: TextView = root.findViewById(R.id.totalPriceTextView)
    val checkoutButton: Button = root.findViewById(R.id.checkoutButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCartBinding {
            // Passing parent with false lets the inflater build root's LayoutParams for that
            // parent without adding it. The next line adds it only when asked, which fragments
            // normally don't need, since the fragment manager attaches the view.
            val root = inflater.inflate(R.layout.fragment_cart, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            return FragmentCartBinding(root)
        }
    }
}
