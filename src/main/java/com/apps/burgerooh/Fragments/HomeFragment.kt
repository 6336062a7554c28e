/*
 * Builds the home screen: two image carousels filled from bundled drawables, and a vertical list
 * of menu items. onViewCreated runs the setup steps in a fixed order, and the adapter created in
 * setupRecyclerView must exist before loadFoodItems pushes the item list into it. Tapping an item
 * opens a MenuItemBottomSheet for that item through the parent fragment manager. The menu data is
 * written into the code rather than loaded, so the same nine items appear each time the view is
 * created. The binding is held only while the view exists and is cleared in onDestroyView.
 */
package com.apps.burgerooh.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.burgerooh.Adapters.FoodAdapter
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.MenuItemBottomSheet
import com.apps.burgerooh.R
import com.apps.burgerooh.databinding.FragmentHomeBinding
import com.denzcoskun.imageslider.models.SlideModel

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null access to _binding. It throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Lateinit, so any use before setupRecyclerView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var foodAdapter: FoodAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the sliders and list need the binding, and loadFoodItems needs the
        // foodAdapter that setupRecyclerView creates.
        setupImageSlider1()
        setupImageSlider2()
        setupRecyclerView()
        loadFoodItems()
    }

    private fun setupImageSlider1() {
        // Each SlideModel wraps a local drawable resource, and the slides are shown in the order
        // they are added here.
        val slideModels = ArrayList<SlideModel>().apply {
            add(SlideModel(R.drawable.slider3))
            add(SlideModel(R.drawable.slider4))
            add(SlideModel(R.drawable.slider5))
        }
        binding.imageSlider1.setImageList(slideModels)
    }

    private fun setupImageSlider2() {
        // The second carousel gets its own separate set of three drawables.
        val slideModels = ArrayList<SlideModel>().apply {
            add(SlideModel(R.drawable.slider1))
            add(SlideModel(R.drawable.slider2))
            add(SlideModel(R.drawable.slider6))
        }
        binding.imageSlider2.setImageList(slideModels)
    }

    private fun setupRecyclerView() {
        // Created empty and filled later by loadFoodItems. Each tap builds a new bottom sheet for
        // the tapped item instead of reusing one.
        foodAdapter = FoodAdapter(emptyList()) { menuItem ->
            // Show bottom sheet when item is clicked
            val bottomSheet = MenuItemBottomSheet.newInstance(menuItem)
            // Uses the fragment manager that holds this fragment. The tag of a sheet that has not
            // been added yet is null, so the sheet is shown without a tag.
            bottomSheet.show(parentFragmentManager, bottomSheet.tag)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = foodAdapter
            // Tells RecyclerView that adapter changes do not alter the list view's own size, so it
            // can skip a full re-layout on updates.
            setHasFixedSize(true)
        }
    }

    private fun loadFoodItems() {
        // A fixed list of nine items. The ids are not in sequence, and the list order, not the id,
        // decides the display order. The id is also what the cart uses to find an item when its
        // quantity changes.
        val sampleMenuItems = listOf(
            MenuItem(
                id = 26,
                name = "Cold Coffee",
                description = "Treat yourself to the nutty goodness of our Hazelnut Cold Coffee, combining chilled coffee with rich hazelnut syrup and creamy texture. A perfect blend of bold coffee flavor and sweet hazelnut, this drink is sure to satisfy your cravings",
                price = 99.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1733761316_2024_12_09_21_51_48_cold_coff.jpeg?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 54,
                name = "Veg Momos",
                description = "5pcs of veg momos, Premium vegetable momos made with fresh, seasonal ingredients.",
                price = 99.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1733761699_2024_12_09_21_58_09_momos.png?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 97,
                name = "Brownie Shake",
                description = "Hazelnut Brownie shake, Nutty flavor mix with Chocolate punch [350ml]",
                price = 119.0,
                imageUrl = "https://i.postimg.cc/7ZfC7v2z/brownie-shake.png"
            ),
            MenuItem(
                id = 95,
                name = "Strawberry Shakes",
                description = "Savor the taste of summer with our strawberry shake",
                price = 119.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_17_11_08_thumb_2024_01_05_00_27_38_Strawberry_Shakes123.jpg?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 32,
                name = "Feri feri fries",
                description = "100gm peri peri fries kicked up with a spicy peri peri masala served with tangy and mayo dip",
                price = 99.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_14_22_25_thumb_2024_01_04_22_20_22_Fries_Peri_Peri.png?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 5,
                name = "MR. Cheesy ",
                description = "Burger lover? Try our Double Decker Veg, with Double patty, cheesy and creamy blend of cheese and sauces fresh veggies and perfectly toasted bun.",
                price = 139.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466380_2024_06_15_21_16_05_Double_Decker_Veg_Burger.jpg?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 6,
                name = "Grilled Paneer Burger",
                description = "Indulge in our Grilled Paneer Burger, featuring a perfectly grilled paneer patty, fresh lettuce, crunchy veggies, and zesty sauces, all sandwiched between a soft, toasted bun. A delicious and healthy choice for those craving a flavorful vegetarian burger",
                price = 129.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17404709120_2025_02_25_13_38_22_butter_grilled_burger.jpg?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 2,
                name = "Rooh Aloo Tikki",
                description = "Our best selling burger with crispy aloo patty and fresh hand picked veggies, creamy mayo and perfectly toasted buns",
                price = 69.0,
                imageUrl = "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718457477_2024_06_15_18_47_53_WhatsApp_Image_2024_06_15_at_6.32.33_PM.jpeg?w=576&dpr=1.3"
            ),
            MenuItem(
                id = 36,
                name = "Chilli Potato",
                description = "Crispy potato fingers tossed in a fiery Indo-Chinese sauce with garlic, chilies, and spring onions \u2014 a perfect blend of spice, crunch, and flavor in every bite.",
                price = 129.0,
                imageUrl = "https://i.postimg.cc/X73B22Vm/Chilli-potato.jpg"
            ),
        )
        // Replaces whatever the adapter held, so recreating the view shows the same list again
        // rather than a duplicate.
        foodAdapter.updateItems(sampleMenuItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so the old view hierarchy, including both sliders and the
        // list, is not kept after the view is destroyed.
        _binding = null
    }
}
