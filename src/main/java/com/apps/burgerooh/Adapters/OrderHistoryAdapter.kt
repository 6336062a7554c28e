/*
 * Lists Order records one per item_order row with id, creation date, total and status, and hands
 * the tapped Order to onOrderClick. The list is fixed once built, and rows keep the order the
 * caller gives, so any sorting happens before construction.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R
import com.apps.burgerooh.data.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's past orders: id, date, total and status; a tap reports the order. */
class OrderHistoryAdapter(
    private val orders: List<Order>,
    private val onOrderClick: (Order) -> Unit
) : RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val id: TextView = view.findViewById(R.id.orderIdTextView)
        val date: TextView = view.findViewById(R.id.orderDateTextView)
        val amount: TextView = view.findViewById(R.id.orderAmountTextView)
        val status: TextView = view.findViewById(R.id.orderStatusTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        // order.id is whatever the caller set; yourOrderActivity sets it to the database key.
        holder.id.text = "Order ID: ${order.id}"
        // createdAt is read as epoch milliseconds; an order left at the default 0 shows the epoch.
        holder.date.text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            .format(Date(order.createdAt))
        // The total is shown to two decimals: 349.5 shows "₹349.50".
        holder.amount.text = "₹${"%.2f".format(order.totalAmount)}"
        holder.status.text = order.status
        holder.itemView.setOnClickListener { onOrderClick(order) }
    }

    override fun getItemCount() = orders.size
}
