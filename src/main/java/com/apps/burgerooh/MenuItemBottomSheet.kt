/*
 * Reads a MenuItem from the fragment arguments, shows its name, description and unit price, and
 * lets the user pick a quantity before adding it to CartViewModel. The sheet must be built through
 * newInstance, since onViewCreated requires that argument and fails without it. The view model is
 * scoped to the host activity, so the cart filled here is the same one the activity's other
 * fragments observe.
 */
package com.apps.burgerooh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.ViewModels.CartViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows one dish and adds it, in the quantity the user picks, to the activity's cart. */
class MenuItemBottomSheet : BottomSheetDialogFragment() {
    private val cartViewModel: CartViewModel by activityViewModels()
    /**
     * The picked quantity starts at 1; it is not stored in the arguments, so a recreated sheet
     * starts again from 1.
     */
    private var quantity = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_menu_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = requireArguments().getParcelable<MenuItem>(ARG_MENU_ITEM)!!
        val quantityText = view.findViewById<TextView>(R.id.tvQuantity)
        view.findViewById<TextView>(R.id.itemName).text = item.name
        view.findViewById<TextView>(R.id.itemDescription).text = item.description
        view.findViewById<TextView>(R.id.itemPrice).text = "Rs. %.2f".format(item.price)
        quantityText.text = quantity.toString()
        view.findViewById<Button>(R.id.btnIncrease).setOnClickListener {
            quantity++
            quantityText.text = quantity.toString()
        }
        view.findViewById<Button>(R.id.btnDecrease).setOnClickListener {
            // The quantity never goes below 1, while + has no upper limit.
            if (quantity > 1) quantity--
            quantityText.text = quantity.toString()
        }
        view.findViewById<Button>(R.id.btnAddToCart).setOnClickListener {
            // The picked quantity is added to any quantity already in the cart for this dish id.
            cartViewModel.addToCart(item, quantity)
            Toast.makeText(requireContext(), "${item.name} added to cart", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    companion object {
        private const val ARG_MENU_ITEM = "menu_item"

        fun newInstance(menuItem: MenuItem) = MenuItemBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(ARG_MENU_ITEM, menuItem) }
        }
    }
}
