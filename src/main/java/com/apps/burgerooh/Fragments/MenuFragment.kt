/*
 * Shows a food menu in two lists: the categories on one side and, in a single column, the items of
 * the chosen category. A tapped item opens in a bottom sheet. The menu is a fixed in-memory list
 * of Category values, each holding a name, an icon resource and its MenuItem list; nothing is
 * fetched or persisted. After the view is inflated, onViewCreated builds the category adapter,
 * then the food adapter, then fills the title and the item list for selectedCategoryPosition. A
 * category tap writes that shared index and pushes the category's name and items to the screen,
 * and the view binding exists only between onCreateView and onDestroyView.
 */
package com.apps.burgerooh.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.burgerooh.Adapters.CategoryAdapter
import com.apps.burgerooh.Adapters.FoodAdapter
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.MenuItemBottomSheet
import com.apps.burgerooh.R
import com.apps.burgerooh.databinding.FragmentMenuBinding

/**
 * The fragment needs a public no-argument constructor so the framework can recreate it.
 * newInstance below passes no arguments, so all starting state comes from the field initializers
 * in this class.
 */
class MenuFragment : Fragment() {
    /**
     * Backing field for the binding. It is non-null only from onCreateView until onDestroyView,
     * and it is reset to null there so that a fragment outliving its view, for example on the back
     * stack, keeps no reference to the old view tree.
     */
    private var _binding: FragmentMenuBinding? = null
    /**
     * Non-null accessor for use inside the view lifecycle. A read before onCreateView or after
     * onDestroyView hits the !! and throws NullPointerException, so code that can run outside that
     * window has to test _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in setupCategoryRecyclerView. Because it is lateinit, a read before that throws
     * UninitializedPropertyAccessException, which is one reason loadInitialItems runs last in
     * onViewCreated.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Assigned in setupMenuRecyclerView. The category click lambda also reads it, which works
     * because that lambda runs only on a tap, after both adapters exist.
     */
    private lateinit var foodAdapter: FoodAdapter
    /**
     * Index into menuCategories of the category on screen, shared by the click lambda and
     * loadInitialItems. It must stay within 0 until menuCategories.size, which is 0..18 for the
     * nineteen categories below. It is a plain field and is never written to the Bundle, so it
     * keeps its value while only the view is rebuilt and starts again at 0 in a new fragment
     * instance.
     */
    private var selectedCategoryPosition = 0

    /**
     * One menu section: the label shown as the title and in the category list, a drawable resource
     * id for its icon, and the items handed to FoodAdapter when the section is selected.
     */
    data class Category(
        val name: String,
        val iconRes: Int,
        val items: List<MenuItem>
    )
    /**
     * Fixed menu data, built once per fragment instance. List order sets both the order of the
     * category list and the meaning of the indexes stored in selectedCategoryPosition: index 0
     * (Burgers) shows first and index 3 is Pasta. Inserting or reordering categories changes which
     * category each index names. Each MenuItem is built positionally from a number, a name, a
     * description, a Double price and an image URL string. The numbers run from 1 to 113 without
     * gaps across the categories, in list order.
     */
    private val menuCategories = listOf(
        Category(
            "Burgers", R.drawable.burger1, listOf(
                MenuItem(
                    1,
                    "Spicy Paneer Burger",
                    "Try our Spicy paneer burger with freshly hand made patty with fresh farm picked veggies and freshly beaked buns",
                    119.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466275_2024_06_15_21_14_23_Spicy_Paneer_Burger.jpg?w=576&dpr=1.3"
                ),
                MenuItem(
                    2,
                    "Rooh Aloo Tikki",
                    "Our best selling burger with crispy aloo patty and fresh hand picked veggies, creamy mayo and perfectly toasted buns",
                    69.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718457477_2024_06_15_18_47_53_WhatsApp_Image_2024_06_15_at_6.32.33_PM.jpeg?w=576&dpr=1.3"
                ),
                MenuItem(
                    3,
                    "Rooh crispy veg burger",
                    "Delicious Masala veg burger with crunchy veg patty and freshly hand picked veggies, perfectly toasted buns and creamy mayo.",
                    99.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466312_2024_06_15_21_14_59_Masala_Veg_Burger.jpg?w=576&dpr=1.3"
                ),
                MenuItem(
                    4,
                    "Surprise Veggie Burger",
                    "Delicious Surprise Veggie Burger with the perfect combination of crunchy vegetable patty, perfect blend of sauces, farm fresh veggies, well caramelized bun",
                    119.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466346_2024_06_15_21_15_32_Surprise_Veggie_Burger.jpg?w=576&dpr=1.3"
                ),
                MenuItem(
                    5,
                    "MR. Cheesy",
                    "Burger lover? Try our Double Decker Veg, with Double patty, cheesy and creamy blend of cheese and sauces fresh veggies and perfectly toasted bun.",
                    139.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466380_2024_06_15_21_16_05_Double_Decker_Veg_Burger.jpg?w=576&dpr=1.3"
                ),
                MenuItem(
                    6,
                    "Grilled Paneer Burger",
                    "Indulge in our Grilled Paneer Burger, featuring a perfectly grilled paneer patty, fresh lettuce, crunchy veggies, and zesty sauces, all sandwiched between a soft, toasted bun. A delicious and healthy choice for those craving a flavorful vegetarian burger",
                    129.0,
                    "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17404709120_2025_02_25_13_38_22_butter_grilled_burger.jpg?w=576&dpr=1.3"
                ),
                MenuItem(
                    7,
                    "Crispy Veg Duo",
                    "THURSDAY 2 CRSIPY VEG BURGER OFFER",
                    119.0,
                    "https://example.com/burger3.jpg"
                ),
                MenuItem(
                    8,
                    "crunchy devil",
                    "crunchy devil",
                    149.0,
                    "https://i.postimg.cc/cCd1cbQc/crunchy-devil.png"
                )
            )
        ),
        Category("Meals", R.drawable.meal, listOf(
            MenuItem(9,  "Aloo Tikki Burger + Softdrink + Fries","Enjoy the ultimate Aloo Tikki Burger Combo with a crispy aloo tikki patty, fresh veggies, and tangy sauces in a soft bun. Paired with chilled Pepsi and perfectly seasoned fries, it’s a satisfying meal for any time of the day",99.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726320834_2024_09_14_19_03_45_aloon_tikki_burger.jpg?w=576&dpr=1.3"),
            MenuItem(10,  "Veg Crispy Burger + Softdrink + Fries","Treat yourself to the perfect Veg Crispy Burger Combo with a crunchy veggie patty, fresh lettuce, and creamy sauces in a soft bun. Served with chilled Pepsi and crispy golden fries, it’s the ideal choice for a delicious and filling meal.",169.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726320790_2024_09_14_19_03_03_crispy_veg_meal.jpg?w=576&dpr=1.3"),
            MenuItem(11, "Surprise Veggie Burger + Softdrink + Fries", "Delight in our Surprise Veggie Burger Combo, featuring a flavorful veggie patty, fresh toppings, and a hint of secret spices. Paired with chilled Pepsi and perfectly crispy fries, it’s a meal full of surprises and satisfaction",  189.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726321734_2024_09_14_19_18_45_suprise_veg.jpg?w=576&dpr=1.3"),
            MenuItem(12, "Spicy Paneer Burger + Softdrink + Fries", "Indulge in our Spicy Paneer Burger Combo, with a crunchy, spiced paneer patty, fresh veggies, and bold sauces, all packed in a soft bun. Paired with a refreshing Pepsi and crispy fries, it's the perfect combo for spice lovers",  179.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726321523_2024_09_14_19_15_17_paneer_bugrer.jpg?w=576&dpr=1.3"),
            MenuItem(13, "Paneer Gilled Burger + Softdrink + Fries", "Enjoy the rich flavors of our Paneer Grilled Burger Combo, featuring a perfectly grilled paneer patty, fresh veggies, and savory sauces in a soft bun. Served with a chilled Pepsi and crispy fries, it’s a delightful and satisfying meal",  189.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726321375_2024_09_14_19_12_47_grilled_paneer.jpg?w=576&dpr=1.3"),
            MenuItem(14, "Cheese Burger + Softdrink + Fries", "Savor the classic taste of our Cheese Burger Combo, with a juicy beef patty, melted cheese, fresh veggies, and creamy sauces in a soft bun. Paired with a chilled Pepsi and crispy fries, it’s the perfect meal for cheese lovers",  199.0, "https://example.com/combo3.jpg")
        )),
        Category("Cold Coffee meals Veg", R.drawable.burger, listOf(
            MenuItem(15, "aloo tikki bruger + cold coffee", "Craving comfort food? Try our Aloo Tikki Burger Combo, featuring a crispy and flavorful aloo tikki patty with fresh toppings and tangy sauces in a soft bun. Paired with a chilled Cold Coffee and crispy fries, it’s the ultimate snack for a refreshing and satisfying meal",  168.0, "https://example.com/pasta1.jpg"),
            MenuItem(16, "rooh crispy veg + cold coffee + fries", "Enjoy the crispy goodness of our Rooh Crispy Veg Combo, featuring a crunchy vegetable patty with fresh veggies and savory sauces in a soft bun. Paired with a refreshing Cold Coffee and crispy fries, it’s the perfect meal for a satisfying and energizing treat",  198.0, "https://example.com/pasta2.jpg"),
            MenuItem(17, "surprise veggie + cold coffee + fries", "Delight in our Surprise Veggie Combo, featuring a flavorful veggie patty with fresh veggies and special sauces in a soft bun. Paired with a chilled Cold Coffee and crispy fries, it’s a refreshing and satisfying meal full of surprises",  218.0, "https://example.com/pasta3.jpg"),
            MenuItem(18, "spicy paneer + cold coffee + fries", "Indulge in the bold flavors of our Spicy Paneer Combo, with a spiced paneer patty, fresh veggies, and tangy sauces in a soft bun. Paired with a refreshing Cold Coffee and crispy fries, it’s the ultimate treat for spice lovers",  218.0, "https://example.com/pasta3.jpg"),
            MenuItem(19, "grilled paneer + cold coffee + fries", "Enjoy the savory goodness of our Grilled Paneer Combo, featuring a perfectly grilled paneer patty, fresh veggies, and flavorful sauces in a soft bun. Paired with a chilled Cold Coffee and crispy fries, it’s the perfect meal to satisfy your cravings",  228.0, "https://example.com/pasta3.jpg"),
            MenuItem(20, "cheese burger + cold coffee + fries", "Savor the rich flavors of our Cheese Burger Combo, with a juicy beef patty, melted cheese, fresh veggies, and creamy sauces in a soft bun. Paired with a chilled Cold Coffee and crispy fries, it’s the perfect combo for cheese lovers and coffee enthusiasts",  238.0, "https://example.com/pasta3.jpg")
        )),
        Category("Pasta", R.drawable.pasta, listOf(
            MenuItem(21, "Red Sauce Pasta", "Enjoy the comforting bowl of Our Red Sauce Pasta , where the creamy and mild spicy sauces meet the farm fresh veggies", 189.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466854_2024_06_15_21_24_05_DSC00368.jpg?w=576&dpr=1.3"),
            MenuItem(22, "White Sauce Pasta","Dive into a bowl of creamy comfort of Our \"White Sauce Pasta\", tender pasta tossed in the creamy sauces mixture, burst with fresh vegetables. It's the perfect marriage of indulgence and healthy eating.", 199.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718466960_2024_06_15_21_25_39_DSC00324.jpg?w=576&dpr=1.3"),
            MenuItem(23, "Mix Sauce Pasta","Dive into a flavorful fiesta with our creamy & spicy veggie pasta! This dish combines tender Pasta with a vibrant mix of fresh vegetables, all tossed in a sauce that's both luxuriously creamy and delightfully spicy. It's a perfect balance for those who crave comfort food with a kick! ",209.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718467013_2024_06_15_21_26_45_DSC00364.jpg?w=576&dpr=1.3")
        )),
        Category("Cold Coffee", R.drawable.coldcoffee, listOf(
            MenuItem(24, "Vanilla Cold Coffee", "Refresh yourself with our creamy Vanilla Cold Coffee, made with chilled coffee, smooth vanilla ice cream, and a touch of sweetness, blended to perfection. The ideal drink to cool down and satisfy your coffee cravings", 109.0, "https://i.postimg.cc/TPxJbBQP/vanilla-cold-coffe.png"),
            MenuItem(25, "Hazelnut Cold Coffee", "Treat yourself to the nutty goodness of our Hazelnut Cold Coffee, combining chilled coffee with rich hazelnut syrup and creamy texture. A perfect blend of bold coffee flavor and sweet hazelnut, this drink is sure to satisfy your cravings", 109.0, "https://i.postimg.cc/httSGGR4/hazelnut-cold-coffee.png"),
            MenuItem(26, "cold coffee", "Treat yourself to the nutty goodness of our Hazelnut Cold Coffee, combining chilled coffee with rich hazelnut syrup and creamy texture. A perfect blend of bold coffee flavor and sweet hazelnut, this drink is sure to satisfy your cravings ", 99.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1733761316_2024_12_09_21_51_48_cold_coff.jpeg?w=576&dpr=1.3"),
            MenuItem(27, "caramel cold", "caramel cold", 109.0, "https://i.postimg.cc/BvtQmnm7/caramel-cold-coffee.png"),
            MenuItem(28, "cold coffee + large fries +", "Cold Coffee", 149.0, "https://example.com/snack3.jpg"),
            MenuItem(29, "ice mocha", "280ml", 119.0, "https://i.postimg.cc/bwrhhF1s/ice-mocha.png")

        )),
        Category("Snacks", R.drawable.snacks, listOf(
            MenuItem(30, "Tandoori Cheesy Fries", "Tandoori Cheesy Fries", 154.0, "https://i.postimg.cc/3RYHMDd8/Tandoori-Cheesy-Fries.jpg"),
            MenuItem(31,"french fries","A crunchy Go to snack 100gm",69.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718435395_2024_06_15_12_39_50_French_Fries.jpeg?w=576&dpr=1.3"),
            MenuItem(32,"fries peri peri","100gm peri peri fries kicked up with a spicy peri peri masala served with tangy and mayo dip",99.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_14_22_25_thumb_2024_01_04_22_20_22_Fries_Peri_Peri.png?w=576&dpr=1.3"),
            MenuItem(33, "Pizza Bites 4pcs","4pcs pizza bites, mild spicy chipotle mixed with tangy sauce and mozzarella cheese", 149.0, "https://example.com/snack1.jpg"),
            MenuItem(34, "Baby Paneer Rolls","4pcs Cigar rolls with pure paneer staffing crunchy Indian style snack", 109.0, "https://example.com/snack3.jpg"),
            MenuItem(35, "nachos", "120gm cheesy nachos", 99.0, "https://example.com/snack3.jpg"),
            MenuItem(36, "chilli potato", "chilli potato", 129.0, "https://i.postimg.cc/X73B22Vm/Chilli-potato.jpg"),
            MenuItem(37, "honey chilli potato", "honey chilli potato", 149.0, "https://i.postimg.cc/5NnysbKQ/Honey-Chilli-Potato.jpg"),
            MenuItem(38, "salted pepper", "salted pepper", 110.0, "https://example.com/snack3.jpg"),
            MenuItem(39, "crispy corn", "crispy corn", 99.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17419427550_2025_03_14_14_28_26_CRISPY_CORNS.jpg?w=576&dpr=1.3"),
            MenuItem(40, "chilli mushroom", "chilli mushroom", 159.0, "https://example.com/snack3.jpg"),
            MenuItem(41, "veg springrolls", "veg springrolls", 129.0, "https://example.com/snack3.jpg"),
            MenuItem(42, "Cheese Fries","4pcs crunchy veg rolls with delicious veggies and paneer stuffing", 149.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1718435192_2024_06_15_12_36_29_Cheese_Fries.jpeg?w=576&dpr=1.3")
        )),
        Category("Nuggets", R.drawable.nuggets, listOf(
            MenuItem(43, "veg nuggets","6 pcs of veg nuggets, Tender, plant-based nuggets perfect for snacking.", 99.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_14_27_12_thumb_2024_01_04_22_36_29_Veg_Nuggets_removebg_preview.png?w=576&dpr=1.3"),
            MenuItem(44, "cheese corn nuggets","6 pcs of veg nuggets, Tender, plant-based nuggets perfect for snacking.", 104.0,"https://i.postimg.cc/ZR7QVJDH/cheeze-corn-nuggets.png")
        )),
        Category("Noodles", R.drawable.noodles, listOf(
            MenuItem(45, "veg chowmin","Experience the burst of flavors in every bite! Our chowmein is made with the freshest vegetables, stir-fried to golden brown perfection",119.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734613660_2024_12_19_18_37_33_veg_chowmin.jpeg?w=576&dpr=1.3"),
            MenuItem(46, "paneer chowmein","Indulge in a flavorful symphony of stir-fried noodles, tender paneer cubes, and colorful vegetables. A perfect blend of textures and tastes.", 129.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734613676_2024_12_19_18_37_50_paneer_chowmin.jpeg?w=576&dpr=1.3"),
            MenuItem(47, "veg hakka noodles"," Craving a burst of flavor? Our Veg Hakka Chowmein is a noodle lover's dream! A mouthwatering combination of crunchy noodles and fresh veggies, tossed in a tangy sauce.", 110.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734613693_2024_12_19_18_38_07_veg_hakka_noodles.jpeg?w=576&dpr=1.3"),
            MenuItem(48, "chilli garlic noodles","Our Chili Garlic Noodles are a perfect harmony of spicy, savory, and garlicky flavors. Topped with fresh veggies and tossed in a fiery sauce, it's a must-try for spice lovers.", 149.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734613711_2024_12_19_18_38_25_chilli_garlic_noodles.jpeg?w=576&dpr=1.3"),
            MenuItem(49, "singapori noodles","A delightful vegetarian twist on the classic Singapore noodles. Stir-fried rice vermicelli noodles with a vibrant mix of colorful vegetables like carrots, bell peppers, and spring onions, tossed in a savory sauce with a hint of spice. A flavorful and satisfying dish that's perfect for a quick and healthy meal.", 259.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734613730_2024_12_19_18_38_43_ssinapore_noodles.jpeg?w=576&dpr=1.3"),
        )),
        Category("Wrap", R.drawable.wrap, listOf(
            MenuItem(50, "Aloo Tikki Wrap","Wrap up your craving with Our \"Veg Wrap\", Goodness of fresh veggies with mouth watering blend of sauces and crunchy veg patty",99.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_14_35_35_thumb_2024_01_04_23_23_34_Veg_Wrap_removebg_preview_1_.png?w=576&dpr=1.3"),
            MenuItem(51,"Paneer Wrap","Experience a flavor explosion with our Paneer Wrap. Soft tortilla packed with marinated paneer, crisp cucumber, juicy tomato,",139.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17412661610_2025_03_06_18_32_35_paneer_wrap.jpg?w=576&dpr=1.3"),
            MenuItem(52,"Veg Wrap","Our veg Wrap is a flavor-packed sensation featuring juicy patty, fresh lettuce, ripe tomatoes, and red onion, all rolled up in a soft tortilla and drizzled with 5 types of creamy sauce",119.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_14_35_56_thumb_2024_01_04_23_31_33_Chicken_Wrap.jpg?w=576&dpr=1.3")
        )),
        Category("Momos", R.drawable.momos, listOf(
            MenuItem(53, "cheese & corn momos","5pcs of cheese and corn momos, Satisfy your cravings with these cheesy, corn-filled momos", 109.0, "https://example.com/drink1.jpg"),
            MenuItem(54, "veg momos","I5pcs of veg momos, Premium vegetable momos made with fresh, seasonal ingredients.", 99.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1733761699_2024_12_09_21_58_09_momos.png?w=576&dpr=1.3"),
            MenuItem(55, "Steam paneer Momos","6pcs of paneer momos, Indulge in the irresistible flavor of our paneer momos.", 119.0, "https://i.postimg.cc/kMw7mwQk/Paneer-Steamed-Momos.jpg"),
            MenuItem(56, "paneer gravy momos", "paneer gravy momos", 169.0, "https://i.postimg.cc/zXc5LBP7/Spicy-Gravy-Paneer-Momos.jpg"),
            MenuItem(57, "veg gravy momos", "veg gravy momos", 149.0, "https://i.postimg.cc/BvCVK7n3/Veg-Chilli-Gravy-Momos.jpg"),
            MenuItem(58, "cheese & corn gravy momos","cheese & corn gravy momos",159.0, "https://example.com/drink2.jpg"),
            MenuItem(59, "cheesy kurkure momos", "cheesy kurkure momos", 149.0, "https://example.com/drink2.jpg"),
            MenuItem(60, "veggie kurkure moms", "veggie kurkure moms", 139.0, "https://i.postimg.cc/Y9nDX4Fy/Veggie-Kurkure-Momos.jpg"),
            MenuItem(61, "kurkure paneer momos", "kurkure paneer momos", 159.0, "https://i.postimg.cc/Yqn218j1/Kurkure-Paneer-Momos.jpg"),
            MenuItem(62, "cremy garvy momos", "cremy garvy momos", 219.0, "https://example.com/drink2.jpg"),
            MenuItem(63, "paneer creamy momos", "paneer creamy momos", 229.0, "https://example.com/drink2.jpg"),
            MenuItem(64, "creamy corn gravy momos", "creamy corn gravy momos", 234.0, "https://example.com/drink2.jpg")
        )),
        Category("Soup", R.drawable.soup, listOf(
            MenuItem(65, "veg sweet corn soup","Enjoy the comforting taste of our Veg Sweet Corn Soup, made with sweet corn and a medley of fresh vegetables, simmered in a flavorful broth. A light yet satisfying starter, perfect for warming up on chilly days",69.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734617317_2024_12_19_19_38_28_Gemini_Generated_Image_tfsf75tfsf75tfsf.jpeg?w=576&dpr=1.3"),
            MenuItem(66, "hot & sour soup","Spice up your meal with our tangy and flavorful Hot & Sour Soup, made with a perfect balance of spicy and sour notes, loaded with fresh vegetables and aromatic herbs. A zesty and warming choice to kickstart your meal",79.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734617728_2024_12_19_19_44_59_hot_and_saur_soup.jpeg?w=576&dpr=1.3"),
            MenuItem(67, "man-chow","Delight in the bold flavors of our Manchow Soup, packed with crunchy vegetables, crispy noodles, and a rich, tangy broth. A perfect combination of spice and crunch that’s sure to satisfy your taste buds",99.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734617386_2024_12_19_19_39_38_Gemini_Generated_Image_d3b9xad3b9xad3b9.jpeg?w=576&dpr=1.3"),
            MenuItem(68, "lemon & coriander","Refresh your senses with our Lemon & Coriander Soup, a light and fragrant broth infused with fresh lemon zest and aromatic coriander leaves. A soothing and tangy soup, perfect for a refreshing start to your meal ",119.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1734617422_2024_12_19_19_40_15_Gemini_Generated_Image_bv4a2tbv4a2tbv4a.jpeg?w=576&dpr=1.3")
        )),
        Category("Rice/Gravy", R.drawable.rice, listOf(
            MenuItem(69, "veg fried rice", "veg fried rice", 129.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387562330_2025_02_05_17_20_27_veg_fried_rice.jpg?w=576&dpr=1.3"),
            MenuItem(70, "veg singapori rice", "veg singapori rice", 179.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387559110_2025_02_05_17_15_03_singapori_fried_frice.jpg?w=576&dpr=1.3"),
            MenuItem(71, "veg manchurian", "veg manchurian", 149.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387527600_2025_02_05_16_22_33_Veg_Manchurian_dry.jpg?w=576&dpr=1.3"),
            MenuItem(72, "veg manchurian gravy", "veg manchurian gravy", 169.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387522750_2025_02_05_16_14_26_Veg_Manchurian_Gravy.jpg?w=576&dpr=1.3"),
            MenuItem(73, "chilli paneer dry", "chilli paneer dry", 179.0,"https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387517320_2025_02_05_16_05_23_chilli_paneer_dry.jpg?w=576&dpr=1.3"),
            MenuItem(74, "chilli paneer gravy", "chilli paneer gravy", 109.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387519960_2025_02_05_16_09_39_chilli_paneer_gravy.jpg?w=576&dpr=1.3"),
            MenuItem(75, "Paneer fried rice", "Paneer fried rice", 149.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17387511430_2025_02_05_15_55_35_burnet_fried_rice.jpg?w=576&dpr=1.3"),
            MenuItem(76, "super saver combo","mojito veg noodals and veg Manchurian",109.0,"https://example.com/drink2.jpg"),
            MenuItem(77, "fried rice combo","fried rice combo",110.0,"https://example.com/drink2.jpg"),
            MenuItem(78, "make my combo (ipl)","make my combo (ipl)",229.0,"https://example.com/drink2.jpg")
        )),
        Category("Desserts", R.drawable.chocolava, listOf(
            MenuItem(79, "Chocolate Softy", "Chocolate Softy", 29.0, "https://i.postimg.cc/1tK2kp79/chocolate-softy.png"),
            MenuItem(80, "Chocolava","The only thing better than chocolate? Warm, melty, flowing chocolate.", 89.0, "https://i.postimg.cc/ZnK24CX6/chocolava.png"),
            MenuItem(81, "browni","Made with premium chocolate, our Choco Browni is a symphony of rich, dark chocolate flavor and melt-in-your-mouth texture", 99.0, "https://i.postimg.cc/wjSCLxsd/brownie.png"),
            MenuItem(82, "vanilla softy", "vanilla softy", 28.5, "https://i.postimg.cc/N0qnLNWs/vanila-softy.png")
        )),
        Category("Coffee", R.drawable.coffee, listOf(
            MenuItem(83, "Cappuccino Coffee", "Savor the artistry of our cappuccino. Crafted with precision, it's a coffee lover's dream.", 99.0, "https://i.postimg.cc/Yq18v9Zj/cappuccino.jpg"),
            MenuItem(84,  "Vanilla Cappuccino", "Vanilla Cappuccino", 109.0, "https://i.postimg.cc/k5QpSQmx/vanilla-capacuno.png"),
            MenuItem(85, "Caramel Cappuccino", "Caramel Cappuccino", 109.0, "https://i.postimg.cc/P5y4M7tj/caramel-cappuccino.jpg"),
            MenuItem(86, "Café Latte", "Café Latte", 109.0, "https://i.postimg.cc/Hxc9dsbY/latte.jpg"),
            MenuItem(87, "Amricano", "Amricano", 89.0, "https://i.postimg.cc/d009N91T/Amricano.jpg"),
            MenuItem(88, "Cappuccino + Brownie", "Cappuccino + Brownie", 112.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_1726677336_2024_09_18_22_05_19_coffee_offer.jpg?w=576&dpr=1.3"),
            MenuItem(89, "hazelnut cappuccino", "hazelnut cappuccino", 119.0, "https://i.postimg.cc/L82DLSFD/hazelnut-mocha.jpg"),
            MenuItem(90, "mocha", "mocha", 114.0, "https://i.postimg.cc/25X7sBb9/mocha.jpg"),
            MenuItem(91, "Hot Cocoa", "Hot Cocoa", 99.0, "https://i.postimg.cc/J4FvC7xB/hot-cocoa.png"),
            MenuItem(92, "flat white","flat white",99.0,"https://i.postimg.cc/nzxNSdkR/flat-white.png"),
            MenuItem(93, "hot chocolate + chocolava", "hot chocolate + chocolava", 149.0, "https://example.com/drink2.jpg")
        )),
        Category("Shakes", R.drawable.shakes, listOf(
            MenuItem(94, "Vanilla Shakes", "Vanilla Shakes", 109.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17418689090_2025_03_13_17_58_21_VANILLA_SHAKE.jpg?w=576&dpr=1.3"),
            MenuItem(95, "Strawberry Shakes", "Savor the taste of summer with our strawberry shake", 119.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_17_11_08_thumb_2024_01_05_00_27_38_Strawberry_Shakes123.jpg?w=576&dpr=1.3"),
            MenuItem(96, "chocolate shakes", "Satisfy your sweet tooth with our classic chocolate shake.", 119.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_2024_01_30_17_12_05_thumb_2024_01_05_00_37_26_Chocolate_Shakes.png?w=576&dpr=1.3"),
            MenuItem(97, "brownie shake", "Hazelnut Brownie shake, Nutty flavor mix with Chocolate punch [350ml]", 119.0, "https://i.postimg.cc/7ZfC7v2z/brownie-shake.png"),
        )),
        Category("Mojito", R.drawable.mojito, listOf(
            MenuItem(98, "Mint Mojito", "Indulge in the classic taste of a mint mojito. A timeless cocktail that never disappoints", 99.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17405518490_2025_02_26_12_07_24_Gemini_Generated_Image_cev2mycev2mycev2.jpg?w=576&dpr=1.3"),
            MenuItem(99, "Watermelon Mojito", "Indulge in the refreshing sweetness of our Watermelon Mojito. A light and refreshing cocktail perfect for sunny days.", 109.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17405518650_2025_02_26_12_07_39_Gemini_Generated_Image_brrvt7brrvt7brrv.jpg?w=576&dpr=1.3"),
            MenuItem(100, "Black Currant", "Black Currant", 109.0, "https://dineinpetweb.gumlet.io/homewebsite/151425/thumb_17405518800_2025_02_26_12_07_53_Gemini_Generated_Image_3r199j3r199j3r19.jpg?w=576&dpr=1.3"),
            MenuItem(101, "mojito+ large fries + dip",  "mojito+ large fries + dip", 149.0, "https://example.com/drink2.jpg")
        )),
        Category("Coldrink", R.drawable.pepsi, listOf(
            MenuItem(102, "7up", "7up", 49.0, "https://i.postimg.cc/2S72MZ6m/7up.png"),
            MenuItem(103, "pepsi", "pepsi", 49.0, "https://i.postimg.cc/d0Wntcrx/pepsi.png"),
            MenuItem(104,  "mirinda", "mirinda", 49.0, "https://i.postimg.cc/wxnfmzZK/mirinda.png")
        )),
        Category("Drinks", R.drawable.msalachai, listOf(
            MenuItem(105, "Small Water Bottle", "Small Water Bottle", 9.5, "https://example.com/drink1.jpg"),
            MenuItem(106, "simple chai", "simple chai", 39.0, "https://example.com/drink2.jpg"),
            MenuItem(107, "masala chai", "masala chai", 49.0, "https://example.com/drink2.jpg")
        )),
        Category("Dips", R.drawable.burger, listOf(
            MenuItem(108, "Tanduri Dip", "Tanduri Dip", 14.0, "https://example.com/drink1.jpg"),
            MenuItem(109, "Cheesy Dip", "Cheesy Dip", 14.0, "https://example.com/drink2.jpg"),
            MenuItem(110, "momos sauce", "momos sauce", 15.0, "https://example.com/drink2.jpg"),
            MenuItem(111, "chilli garlic", "chilli garlic", 15.0, "https://example.com/drink2.jpg"),
            MenuItem(112, "veg mayo dip", "veg mayo dip", 16.0, "https://example.com/drink2.jpg"),
            MenuItem(113, "mint mayo dip", "mint mayo dip", 16.0, "https://example.com/drink2.jpg")
        ))
    )
    /**
     * Only inflates the layout and stores the binding. The adapters are wired in onViewCreated,
     * once the returned view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would give the view a parent twice.
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        // Returns the binding's root, so the view the framework shows and the views the binding's
        // fields point into are the same tree.
        return binding.root
    }

    /**
     * Runs after onCreateView has returned, with binding already set, and the three setup calls
     * below all depend on that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCategoryRecyclerView()
        // Creating foodAdapter after categoryAdapter works because the category callback reads
        // foodAdapter only when a tap arrives, never while the adapter is being built.
        setupMenuRecyclerView()
        // Must come last, since it reads both lateinit adapters. Without this call the item list
        // stays on the empty list that setupMenuRecyclerView gave it, and no category is
        // highlighted until the first tap.
        loadInitialItems()
    }

    /**
     * The lambda passed to CategoryAdapter is its click callback and receives the tapped position.
     * The callback uses that position as an index into the same menuCategories list the adapter
     * was built from, so both must remain the same list for the positions to line up.
     */
    private fun setupCategoryRecyclerView() {
        categoryAdapter = CategoryAdapter(menuCategories) { position ->
            selectedCategoryPosition = position
            // The adapter learns the new selection right after selectedCategoryPosition changes,
            // so the fragment's index and the adapter's highlight agree. A tap on the category
            // already shown runs the same steps again and reloads the same items.
            categoryAdapter.setSelectedPosition(position)
            // Example: a tap at position 3 sets the title to Pasta, and the next line hands
            // FoodAdapter the three items numbered 21 to 23.
            binding.categoryTitle.text = menuCategories[position].name
            foodAdapter.updateItems(menuCategories[position].items)
            binding.menuItemsContainer.smoothScrollTo(0, 0) // Scroll to top when changing categories
        }
        // apply runs the block with the RecyclerView as receiver, so layoutManager, adapter and
        // setHasFixedSize below belong to the categories list.
        binding.categoriesRecyclerView.apply {
            // LinearLayoutManager defaults to vertical orientation, so the categories stack from
            // top to bottom.
            layoutManager = LinearLayoutManager(requireContext())
            // The category adapter holds the full menuCategories list, so its positions line up
            // with indexes into that list.
            adapter = categoryAdapter
            // Tells RecyclerView that changes to the adapter's contents do not change the
            // RecyclerView's own size, so it can skip re-measuring itself on each update.
            setHasFixedSize(true)
        }
    }

    private fun setupMenuRecyclerView() {
        // Starts empty. loadInitialItems supplies the selected category's items once both adapters
        // exist.
        foodAdapter = FoodAdapter(emptyList()) { menuItem ->
            val sheet = MenuItemBottomSheet.newInstance(menuItem)
            // The lambda is FoodAdapter's item-tap callback and receives the tapped MenuItem. The
            // sheet is shown through parentFragmentManager, the manager that holds this fragment.
            // sheet.tag is read before the sheet is added, and a fragment gets its tag only when
            // it is added, so the tag passed here is null.
            sheet.show(parentFragmentManager, sheet.tag)
        }
        binding.menuRecyclerview.apply {
            // A span count of 1 lays the items out in a single vertical column, like a vertical
            // list. A larger count would put that many items in each row.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = foodAdapter
            // Same fixed-size hint as on the category list: the list's own size does not depend on
            // how many items the chosen category holds.
            setHasFixedSize(true)
        }
    }

    /**
     * Applies the same three effects a category tap has (title, item list, highlight), taken from
     * selectedCategoryPosition. The first screen therefore matches what a tap on that category
     * would show.
     */
    private fun loadInitialItems() {
        // Guards the lookups below. With an empty menu nothing is selected, and the title
        // and list keep whatever the layout shows.
        if (menuCategories.isNotEmpty()) {
            // In a fresh fragment the index is 0, so the title reads Burgers and the next line
            // passes its eight items, numbered 1 to 8.
            binding.categoryTitle.text = menuCategories[selectedCategoryPosition].name
            // The index is used without a bounds check. The isNotEmpty test alone guarantees only
            // index 0, and any other value is in range because it came from a tap on this same
            // list.
            foodAdapter.updateItems(menuCategories[selectedCategoryPosition].items)
            // selectedCategoryPosition starts at 0 and outlives the view, so a recreated view shows
            // and highlights the category last tapped.
            categoryAdapter.setSelectedPosition(selectedCategoryPosition)
        }
    }

    /**
     * Only the view is destroyed here, and the fragment itself may live on; the next onCreateView
     * inflates a new binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The factory only calls the constructor and sets no arguments Bundle, so no starting category
     * can be passed in this way.
     */
    companion object {
        /**
         * Makes newInstance a static method on MenuFragment for Java callers, rather than only a
         * member of the Companion object.
         */
        @JvmStatic
        fun newInstance() = MenuFragment()
    }
}
