/*
 * Renders each category's icon and name, paints the selected row green_light and every other row
 * white, and reports taps as positions through onCategoryClick. A tap does not change the
 * selection: the owner must call setSelectedPosition, which rebinds only the old and new rows so
 * their colours swap.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.Fragments.MenuFragment
import com.apps.burgerooh.R

/** Lists the menu's categories; a tap reports the row's position, and the selected row is highlighted. */
class CategoryAdapter(
    private val categories: List<MenuFragment.Category>,
    private val onCategoryClick: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Starts at NO_POSITION, so no row is highlighted until setSelectedPosition is first called.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: View = view.findViewById(R.id.categoryCard)
        val icon: ImageView = view.findViewById(R.id.categoryIcon)
        val name: TextView = view.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.icon.setImageResource(category.iconRes)
        holder.name.text = category.name
        val colour = if (position == selectedPosition) R.color.green_light else R.color.white
        holder.card.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, colour))
        // The position is read when the tap happens, not captured at bind time, so it stays right
        // after rows move; it is NO_POSITION if the holder is no longer bound.
        holder.itemView.setOnClickListener { onCategoryClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = categories.size

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // The previous row is refreshed only if one was selected, so the first call updates just
        // one row.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
