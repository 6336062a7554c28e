/*
 * Binds dishes to home_menu rows showing name and unit price, and passes the tapped MenuItem to
 * onItemClick. updateItems swaps the whole list and redraws every row, so callers hand over a
 * complete new list each time.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** Lists dishes. It shows the very list it is given until updateItems hands it another. */
class FoodAdapter(
    private var items: List<MenuItem>,
    private val onItemClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<FoodAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.foodNameTextView)
        val price: TextView = view.findViewById(R.id.foodPriceTextVIew)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.home_menu, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Unit price only, not multiplied by quantity as in CartAdapter.
        holder.price.text = "Rs. %.2f".format(item.price)
        // The listener holds the item bound here; a later rebind replaces it.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size

    fun updateItems(newItems: List<MenuItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
