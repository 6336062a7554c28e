/*
 * Inflates fragment_menu with a LinearLayout root and holds its category list, category title,
 * scroll container and menu list, each looked up once at construction.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** View binding of layout/fragment_menu.xml, as the build's view binding would generate it. */
class FragmentMenuBinding private constructor(val root: LinearLayout) {
    val categoriesRecyclerView: RecyclerView = root.findViewById(R.id.categoriesRecyclerView)
    val categoryTitle: TextView = root.findViewById(R.id.categoryTitle)
    val menuItemsContainer: NestedScrollView = root.findViewById(R.id.menuItemsContainer)
    val menuRecyclerview: RecyclerView = root.findViewById(R.id.menuRecyclerview)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMenuBinding {
            // A root that is not a LinearLayout fails this cast.
            val root = inflater.inflate(R.layout.fragment_menu, parent, false) as LinearLayout
            // The inflater got parent only to build matching LayoutParams; whether root is added
            // is left to attachToParent.
            if (attachToParent) parent?.addView(root)
            return FragmentMenuBinding(root)
        }
    }
}
