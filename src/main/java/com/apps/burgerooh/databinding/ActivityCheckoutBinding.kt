/*
 * Inflates activity_checkout without a parent and keeps typed references to its views, each found
 * by id once while the binding is constructed. With the constructor private, inflate is the only
 * way to get a binding; the caller attaches root, for example with setContentView.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** View binding of layout/activity_checkout.xml, as the build's view binding would generate it. */
class ActivityCheckoutBinding private constructor(val root: ScrollView) {
    /**
     * Property initializers run in declaration order inside the constructor, after root is set, so
     * every lookup sees the fully inflated tree.
     */
    val orderItemsRecyclerView: RecyclerView = root.findViewById(R.id.orderItemsRecyclerView)
    val deliveryLocationContainer: LinearLayout = root.findViewById(R.id.deliveryLocationContainer)
    val deliveryLocationEditText: EditText = root.findViewById(R.id.deliveryLocationEditText)
    val tableNumberContainer: LinearLayout = root.findViewById(R.id.tableNumberContainer)
    val tableNumberEditText: EditText = root.findViewById(R.id.tableNumberEditText)
    val receiverMobileEditText: EditText = root.findViewById(R.id.receiverMobileEditText)
    val paymentMethodRadioGroup: RadioGroup = root.findViewById(R.id.paymentMethodRadioGroup)
    val itemTotalTextView: TextView = root.findViewById(R.id.itemTotalTextView)
    val deliveryChargeTextView: TextView = root.findViewById(R.id.deliveryChargeTextView)
    val gstTextView: TextView = root.findViewById(R.id.gstTextView)
    val totalAmountTextView: TextView = root.findViewById(R.id.totalAmountTextView)
    val payNowButton: Button = root.findViewById(R.id.payNowButton)
    val placeOrderButton: Button = root.findViewById(R.id.placeOrderButton)

    companion object {
        // @JvmStatic exposes inflate to Java callers as a static method, as generated bindings do.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityCheckoutBinding(inflater.inflate(R.layout.activity_checkout, null, false) as ScrollView)
    }
}
