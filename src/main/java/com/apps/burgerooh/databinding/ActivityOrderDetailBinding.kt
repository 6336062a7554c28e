/*
 * Inflates activity_order_detail with no parent and holds its back button, the order's text fields
 * and the items list, each found by id once during construction; the caller attaches root itself.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** View binding of layout/activity_order_detail.xml, as the build's view binding would generate it. */
class ActivityOrderDetailBinding private constructor(val root: ScrollView) {
    val backButton: Button = root.findViewById(R.id.backButton)
    val tvOrderId: TextView = root.findViewById(R.id.tvOrderId)
    val tvDate: TextView = root.findViewById(R.id.tvDate)
    val tvCustomerName: TextView = root.findViewById(R.id.tvCustomerName)
    val tvDeliveryLocation: TextView = root.findViewById(R.id.tvDeliveryLocation)
    val tvMobile: TextView = root.findViewById(R.id.tvMobile)
    val tvPaymentMethod: TextView = root.findViewById(R.id.tvPaymentMethod)
    val tvItemTotal: TextView = root.findViewById(R.id.tvItemTotal)
    val tvDeliveryCharge: TextView = root.findViewById(R.id.tvDeliveryCharge)
    val tvGst: TextView = root.findViewById(R.id.tvGst)
    val tvTotalAmount: TextView = root.findViewById(R.id.tvTotalAmount)
    /**
     * rvOrderItems gets no layout manager or adapter here; the owner must set both before it shows
     * anything.
     */
    val rvOrderItems: RecyclerView = root.findViewById(R.id.rvOrderItems)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityOrderDetailBinding(inflater.inflate(R.layout.activity_order_detail, null, false) as ScrollView)
    }
}
