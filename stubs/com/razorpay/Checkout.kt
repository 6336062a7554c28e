// Stand-in for the Razorpay checkout (a payment service, not rebuilt here). It answers unpaid:
// open() reports onPaymentError, unless a test's own call set paymentIdForTests, in which case it
// reports onPaymentSuccess with that payment id.
package com.razorpay

import android.app.Activity
import android.content.Context
import org.json.JSONObject

interface PaymentResultListener {
    fun onPaymentSuccess(razorpayPaymentId: String?)
    fun onPaymentError(code: Int, response: String?)
}

class Checkout {
    private var keyId: String? = null

    fun setKeyID(keyId: String) {
        this.keyId = keyId
    }

    fun open(activity: Activity, options: JSONObject) {
        val listener = activity as? PaymentResultListener ?: return
        val paymentId = paymentIdForTests
        if (paymentId != null) {
            listener.onPaymentSuccess(paymentId)
        } else {
            listener.onPaymentError(PAYMENT_CANCELED, "Payment service not available")
        }
    }

    companion object {
        const val PAYMENT_CANCELED = 0

        /** For tests only: the payment id that open() reports as paid; null answers unpaid. */
        @JvmStatic
        var paymentIdForTests: String? = null

        @JvmStatic
        fun preload(context: Context) {}

        @JvmStatic
        fun clearUserData(context: Context) {}
    }
}
