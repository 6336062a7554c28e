/*
 * Shows the shopping cart kept in an activity-scoped CartViewModel and sends it to checkout.
 * onViewCreated first reads the delivery/cafe switch from MainActivity, then builds the list,
 * starts observing the cart, and attaches the checkout click handler. The observer must be set up
 * after setupRecyclerView, because it calls into the lateinit cartAdapter. Each cart emission
 * refreshes the adapter and the total, and switches between the list-with-checkout layout and an
 * animated empty-cart view. Quantity edits made in the adapter go back into the view model, which
 * then emits again and redraws this screen.
 */
package com.apps.burgerooh.Fragments

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.burgerooh.Adapters.CartAdapter
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.CheckoutActivity
import com.apps.burgerooh.MainActivity
import com.apps.burgerooh.R
import com.apps.burgerooh.ViewModels.CartViewModel
import com.apps.burgerooh.databinding.FragmentCartBinding

class CartFragment : Fragment() {

    private var _binding: FragmentCartBinding? = null
    /**
     * Non-null access to _binding. It is valid only between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var cartAdapter: CartAdapter
    /**
     * Scoped to the host activity, so the cart outlives this fragment's view and is shared by any
     * fragment of that activity using the same view model.
     */
    private val cartViewModel: CartViewModel by activityViewModels()
    /**
     * Read once in onViewCreated and forwarded to CheckoutActivity. It stays false when the host
     * is not a MainActivity.
     */
    private var isInCafeMode = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get isSwitchOnRightSide from MainActivity: the right side is delivery, the left in cafe
        (activity as? MainActivity)?.let { isInCafeMode = !it.isSwitchOnRightSide() }

        // Play the animation if the empty-cart view is visible
        binding.emptyCartTextView.apply {
            // Loops the empty-cart animation without end. It is only started here if the view is
            // already visible; after that, the observer plays or pauses it.
            repeatCount = ValueAnimator.INFINITE
            if (visibility == View.VISIBLE) {
                playAnimation()
            }
        }

        setupRecyclerView()
        observeCartItems()
        setupCheckoutButton()
    }

    private fun setupRecyclerView() {
        // Starts empty and is filled by the observer. Quantity changes go to the view model by
        // item id instead of editing a local list, so the next emission redraws both the list and
        // the total.
        cartAdapter = CartAdapter(emptyList()) { item, newQuantity ->
            cartViewModel.updateItemQuantity(item.id, newQuantity)
        }
        binding.cartRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cartAdapter
            setHasFixedSize(true)
        }
    }

    private fun observeCartItems() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // null.
        cartViewModel.cartItems.observe(viewLifecycleOwner) { cartItems ->
            cartAdapter.updateItems(cartItems.toList())
            // Recomputed on every emission, so the total always matches the list just shown.
            updateTotalPrice(cartItems.toList())
            if (cartItems.isNotEmpty()) {
                binding.apply {
                    totalPriceTextView.visibility = View.VISIBLE
                    checkoutButton.visibility = View.VISIBLE
                    emptyCartTextView.visibility = View.GONE
                    emptyCartTextView.pauseAnimation() // Pause animation when cart is not empty

                    checkoutButton.isEnabled = true

                    // Anchors the bottom of the list above the total so the total and checkout
                    // button do not cover it.
                    val cartListParams = cartRecyclerView.layoutParams as ConstraintLayout.LayoutParams
                    cartListParams.bottomToTop = R.id.totalPriceTextView
                }
            } else {
                binding.apply {
                    totalPriceTextView.visibility = View.GONE
                    checkoutButton.visibility = View.GONE
                    emptyCartTextView.visibility = View.VISIBLE

                    // Play animation when cart is empty
                    emptyCartTextView.playAnimation()

                    // With the total and button gone, the list stretches to the bottom of the
                    // parent.
                    val cartListParams = cartRecyclerView.layoutParams as ConstraintLayout.LayoutParams
                    cartListParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only while the empty view is showing, since the observer pauses it whenever the
        // cart has items.
        if (binding.emptyCartTextView.visibility == View.VISIBLE) {
            binding.emptyCartTextView.resumeAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.emptyCartTextView.pauseAnimation()
    }

    private fun updateTotalPrice(cartItems: List<MenuItem>) {
        // Sums price times quantity per item. For example, 119.0 x 2 plus 99.0 x 1 gives 337.0. An
        // empty list gives 0.0.
        val total = cartItems.sumOf { it.price * it.quantity }
        // Two decimal places, so 337.0 is shown as "Total: Rs: 337.00". String.format uses the
        // default locale, which decides the decimal separator.
        binding.totalPriceTextView.text = String.format("Total: Rs: %.2f", total)
    }

    private fun setupCheckoutButton() {
        binding.checkoutButton.setOnClickListener {
            // Reads the current value directly. Null, meaning nothing has been emitted yet, is
            // treated as an empty cart, so the guard below still applies.
            val cartItems = cartViewModel.cartItems.value ?: emptyList()
            if (cartItems.isEmpty()) {
                Toast.makeText(requireContext(), "Your cart is empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val intent = Intent(requireContext(), CheckoutActivity::class.java).apply {
                // Copied into an ArrayList because putParcelableArrayListExtra requires one, which
                // also means MenuItem must be Parcelable. CheckoutActivity reads the items back
                // under this key.
                putParcelableArrayListExtra("CART_ITEMS", ArrayList(cartItems))
                putExtra("IS_IN_CAFE_MODE", isInCafeMode)
            }
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }
}
