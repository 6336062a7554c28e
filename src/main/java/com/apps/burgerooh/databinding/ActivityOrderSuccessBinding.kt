/*
 * Inflates activity_order_success without a parent, casts its root to LinearLayout and finds the
 * animation view, the order id text and the two buttons once, at construction; inflate is the only
 * entry point.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.apps.burgerooh.R

/** View binding of layout/activity_order_success.xml, as the build's view binding would generate it. */
class ActivityOrderSuccessBinding private constructor(val root: LinearLayout) {
    /**
     * LottieAnimationView comes from the Lottie library, not from the platform.
     */
    val lottieAnimationView: LottieAnimationView = root.findViewById(R.id.lottieAnimationView)
    val orderIdTextView: TextView = root.findViewById(R.id.orderIdTextView)
    val viewOrderDetailsButton: Button = root.findViewById(R.id.viewOrderDetailsButton)
    val backToHomeButton: Button = root.findViewById(R.id.backToHomeButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityOrderSuccessBinding(inflater.inflate(R.layout.activity_order_success, null, false) as LinearLayout)
    }
}
