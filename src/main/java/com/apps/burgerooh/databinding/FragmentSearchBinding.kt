/*
 * Inflates fragment_search and holds its search field and results list, found once when the
 * binding is built; the caller chooses whether root is added to parent.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R

/** View binding of layout/fragment_search.xml, as the build's view binding would generate it. */
class FragmentSearchBinding private constructor(val root: LinearLayout) {
    /**
     * This is the platform android.widget.SearchView, not the AppCompat one, so its listeners use
     * the platform's interfaces.
     */
    val searchView: SearchView = root.findViewById(R.id.searchView)
    val searchRecyclerView: RecyclerView = root.findViewById(R.id.searchRecyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
            val root = inflater.inflate(R.layout.fragment_search, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentSearchBinding(root)
        }
    }
}
