/*
 * Inflates fragment_home as a NestedScrollView and holds its two image sliders and its recycler
 * view, each found once when the binding is built.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R
import com.denzcoskun.imageslider.ImageSlider

/** View binding of layout/fragment_home.xml, as the build's view binding would generate it. */
class FragmentHomeBinding private constructor(val root: NestedScrollView) {
    /**
     * ImageSlider comes from the imported slider library, not from the platform.
     */
    val imageSlider1: ImageSlider = root.findViewById(R.id.image_slider1)
    val imageSlider2: ImageSlider = root.findViewById(R.id.image_slider2)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false) as NestedScrollView
            // With attachToParent true, root is added to parent here; with a null parent, nothing
            // is added.
            if (attachToParent) parent?.addView(root)
            return FragmentHomeBinding(root)
        }
    }
}
