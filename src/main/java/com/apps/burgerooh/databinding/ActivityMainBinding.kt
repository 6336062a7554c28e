/*
 * Inflates activity_main with no parent, casts its root to DrawerLayout and looks up each named
 * view once, when the binding is built; only inflate can construct it.
 */
package com.apps.burgerooh.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.apps.burgerooh.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

/** View binding of layout/activity_main.xml, as the build's view binding would generate it. */
class ActivityMainBinding private constructor(val root: DrawerLayout) {
    /**
     * findViewById also checks root itself, so if the root carries drawer_layout this property is
     * the same object as root.
     */
    val drawerLayout: DrawerLayout = root.findViewById(R.id.drawer_layout)
    val hamburger: Button = root.findViewById(R.id.hamburger)
    val name: TextView = root.findViewById(R.id.name)
    val deliveryText: TextView = root.findViewById(R.id.deliveryText)
    val switch3: SwitchCompat = root.findViewById(R.id.switch3)
    val inCafeText: TextView = root.findViewById(R.id.inCafeText)
    val bottomNavigationView2: BottomNavigationView = root.findViewById(R.id.bottomNavigationView2)
    val navView: NavigationView = root.findViewById(R.id.nav_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout)
    }
}
