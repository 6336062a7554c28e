/*
 * Binds each OrderItem of one order to an item_order_product row with its name, quantity and line
 * total. The list is fixed at construction.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R
import com.apps.burgerooh.data.OrderItem

/** The items of one order. */
class OrderItemAdapter(private val items: List<OrderItem>) :
    RecyclerView.Adapter<OrderItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvProductName)
        val quantity: TextView = view.findViewById(R.id.tvQuantity)
        val price: TextView = view.findViewById(R.id.tvPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.quantity.text = "x${item.quantity}"
        // The line total multiplies unit price by quantity: price 80.0 and quantity 2 show
        // "₹160.00"; an item left at the default quantity 0 shows ₹0.00.
        holder.price.text = "₹${"%.2f".format(item.price * item.quantity)}"
    }

    override fun getItemCount() = items.size
}
