/*
 * Checks the menu screens inside a launched MainActivity: the home list, the category menu, search
 * filtering and the item sheet that feeds the cart. Lists are read by laying out their
 * RecyclerView 1080 px wide and collecting each row's name text. Cart contents come from the
 * CartViewModel scoped to the activity, which all these screens share.
 */
package com.apps.burgerooh

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.Fragments.HomeFragment
import com.apps.burgerooh.Fragments.MenuFragment
import com.apps.burgerooh.Fragments.SearchFragment
import com.apps.burgerooh.ViewModels.CartViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest : AppTestBase() {
    private fun list(root: View, id: Int): RecyclerView = root.findViewById(id)

    private fun names(list: RecyclerView) = rows(list).map { text(it, R.id.foodNameTextView) }

    /** Taps the row, then picks the quantity in the item sheet and adds it to the cart. */
    private fun addFromList(activity: MainActivity, list: RecyclerView, name: String, quantity: Int) {
        // The sheet lives in the navigation host's child fragment manager, so it is found through
        // the current screen's parent manager. The last one is taken in case earlier sheets are
        // still there.
        rows(list).first { text(it, R.id.foodNameTextView) == name }.performClick()
        idle()
        val sheet = currentScreen(activity).parentFragmentManager.fragments.filterIsInstance<MenuItemBottomSheet>().last()
        val view = sheet.requireView()
        // The sheet starts at quantity 1, so quantity - 1 taps on increase reach the target. The
        // target is checked before adding to the cart.
        repeat(quantity - 1) { view.findViewById<View>(R.id.btnIncrease).performClick() }
        assertEquals(quantity.toString(), view.findViewById<TextView>(R.id.tvQuantity).text.toString())
        view.findViewById<View>(R.id.btnAddToCart).performClick()
        idle()
    }

    private fun cart(activity: MainActivity): List<MenuItem> =
        ViewModelProvider(activity)[CartViewModel::class.java].cartItems.value!!

    @Test
    fun homeListsItsNineFeaturedItems() {
        val activity = launchMain().get()
        val home = currentScreen(activity) as HomeFragment
        val names = names(list(home.requireView(), R.id.recyclerView))
        // Home shows exactly nine items in a fixed order, from Cold Coffee to Chilli Potato.
        assertEquals(9, names.size)
        assertEquals("Cold Coffee", names.first())
        assertEquals("Chilli Potato", names.last())
    }

    @Test
    fun tappingACategoryShowsItsTitleAndItems() {
        val activity = launchMain().get()
        val root = navigate(activity, R.id.menuFragment).requireView()
        val title = root.findViewById<TextView>(R.id.categoryTitle)
        // Before any category is tapped, the menu opens on Burgers with eight items.
        assertEquals("Burgers", title.text.toString())
        assertEquals(8, list(root, R.id.menuRecyclerview).adapter!!.itemCount)

        val categories = list(root, R.id.categoriesRecyclerView)
        // The fourth category row is Pasta. Tapping it swaps the title and the list to its three
        // dishes and gives the row a background color different from the first row's.
        rows(categories)[3].performClick()
        idle()
        assertEquals("Pasta", title.text.toString())
        assertEquals(listOf("Red Sauce Pasta", "White Sauce Pasta", "Mix Sauce Pasta"),
            names(list(root, R.id.menuRecyclerview)))
        val backgrounds = rows(categories).map { (it.background as ColorDrawable).color }
        assertTrue(backgrounds[3] != backgrounds[0])
    }

    @Test
    fun searchFiltersByNameOrDescriptionInAnyCase() {
        val activity = launchMain().get()
        val search = navigate(activity, R.id.searchFragment) as SearchFragment
        val root = search.requireView()
        val adapter = list(root, R.id.searchRecyclerView).adapter!!
        // With no query the search list holds all 113 items.
        assertEquals(113, adapter.itemCount)
        val box = root.findViewById<SearchView>(R.id.searchView)

        // setQuery with submit set to false still filters as the text changes, and matching
        // ignores case. Stuffing finds Cheese Fries, whose name does not contain it.
        box.setQuery("CHOWMIN", false)
        assertEquals(listOf("veg chowmin"), names(list(root, R.id.searchRecyclerView)))
        box.setQuery("Stuffing", false)
        assertEquals(listOf("Cheese Fries"), names(list(root, R.id.searchRecyclerView)))
        box.setQuery("", false)
        assertEquals(113, adapter.itemCount)

        // Back from a screen opened on top brings back this instance with a new view.
        androidx.navigation.fragment.NavHostFragment.findNavController(search).navigate(R.id.cartFragment)
        idle(600)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(600)
        // Back returns the same fragment instance with a new view, and that view shows the full
        // list again instead of the last filter.
        assertTrue(currentScreen(activity) === search)
        assertEquals(113, list(search.requireView(), R.id.searchRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun itemSheetAddsToCartAndTheSameDishFromAnotherScreenRaisesItsQuantity() {
        val activity = launchMain().get()
        addFromList(activity, list(currentScreen(activity).requireView(), R.id.recyclerView), "Cold Coffee", 2)
        // Cold Coffee has id 26. Adding two from the home sheet gives a single cart entry.
        assertEquals(listOf(26 to 2), cart(activity).map { it.id to it.quantity })

        val search = navigate(activity, R.id.searchFragment)
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery("cold coffee", false)
        // The search row spells the dish in lower case but has the same id 26. The cart raises
        // that entry to 3 instead of adding a second one.
        addFromList(activity, list(search.requireView(), R.id.searchRecyclerView), "cold coffee", 1)
        assertEquals(listOf(26 to 3), cart(activity).map { it.id to it.quantity })
    }
}
