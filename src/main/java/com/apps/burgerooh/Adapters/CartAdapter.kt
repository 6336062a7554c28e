/*
 * Shows cart lines and turns the + and - taps into calls to onQuantityChanged with a new quantity;
 * the adapter never changes a quantity itself. The owner applies the change and hands the
 * resulting list back through updateItems, which redraws every row.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** Cart rows; + and - report the item with its quantity one up or one down. */
class CartAdapter(
    private var items: List<MenuItem>,
    private val onQuantityChanged: (MenuItem, Int) -> Unit
) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.cartItemName)
        val price: TextView = view.findViewById(R.id.cartItemPrice)
        val quantity: TextView = view.findViewById(R.id.cartItemQuantity)
        val increase: Button = view.findViewById(R.id.btnIncreaseCartItem)
        val decrease: Button = view.findViewById(R.id.btnDecreaseCartItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cart_food, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The row shows the line total, unit price times quantity: 120.0 × 3 shows "Rs. 360.00".
        holder.price.text = "Rs. %.2f".format(item.price * item.quantity)
        holder.quantity.text = item.quantity.toString()
        holder.increase.setOnClickListener { onQuantityChanged(item, item.quantity + 1) }
        // The new quantity comes from the item captured at bind time, so a quantity of 1 reports
        // 0; the callback decides what 0 means.
        holder.decrease.setOnClickListener { onQuantityChanged(item, item.quantity - 1) }
    }

    override fun getItemCount() = items.size

    fun updateItems(newItems: List<MenuItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
