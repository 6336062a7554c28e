/*
 * Runs the checkout screen: it reads the cart and a dine-in flag from the launching intent, lists
 * the items, works out the item total, delivery charge, 5% GST and grand total, and collects a
 * mobile number plus a table number or delivery location. Cash on delivery goes straight to
 * placeOrder, while online payment opens Razorpay Checkout and reaches placeOrder only through
 * onPaymentSuccess. placeOrder writes the order under two database paths in one updateChildren
 * call, then posts a summary to a Telegram chat on a background thread and opens the success
 * screen. The amount fields are filled once by calculateOrderTotal in onCreate and read later by
 * the payment, order and message code.
 */
package com.apps.burgerooh

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.burgerooh.Adapters.CartAdapter
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.data.Order
import com.apps.burgerooh.data.OrderItem
import com.apps.burgerooh.databinding.ActivityCheckoutBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Implements PaymentResultListener so that Razorpay reports the outcome of checkout.open back to
 * this activity through onPaymentSuccess or onPaymentError.
 */
class CheckoutActivity : AppCompatActivity(), PaymentResultListener {

    private lateinit var binding: ActivityCheckoutBinding
    private lateinit var cartAdapter: CartAdapter
    /**
     * Replaced in onCreate by the intent's list, or by an empty list when the extra is missing.
     */
    private var cartItems = ArrayList<MenuItem>()
    private var isInCafeMode: Boolean = false
    private var totalAmount: Double = 0.0
    /**
     * The starting value is overwritten by calculateOrderTotal, which sets 0.0 for dine-in and
     * 40.0 for delivery.
     */
    private var deliveryCharge: Double = 40.0
    private var gstAmount: Double = 0.0
    private var itemTotal: Double = 0.0
    /**
     * Used only by sendOrderToTelegram: the token goes into the request URL path and the chat ID
     * into the form body.
     */
    private val TELEGRAM_BOT_TOKEN = "YOUR_TELEGRAM_BOT_TOKEN"
    private val TELEGRAM_CHAT_ID = "YOUR_TELEGRAM_CHAT_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get cafe mode from intent
        isInCafeMode = intent.getBooleanExtra("IS_IN_CAFE_MODE", false)

        // Preloads Razorpay Checkout while the form is being filled in, before Pay Now can be
        // tapped.
        Checkout.preload(applicationContext)

        // Get cart items from intent
        val items = intent.getParcelableArrayListExtra<MenuItem>("CART_ITEMS")
        // With no cart extra the screen still builds: in delivery mode the totals come out as item
        // total 0, GST 0 and total 40.
        cartItems = items ?: ArrayList()

        // Setup UI based on mode
        setupUIForMode()

        setupRecyclerView()
        // Must run in onCreate because startRazorpayPayment, placeOrder and the Telegram message
        // all read the fields it sets.
        calculateOrderTotal()
        setupPaymentMethodSelection()
    }

    private fun setupUIForMode() {
        if (isInCafeMode) {
            // Cafe mode - hide delivery location, show table number
            binding.deliveryLocationContainer.visibility = View.GONE
            binding.tableNumberContainer.visibility = View.VISIBLE
        } else {
            // Delivery mode - show delivery location, hide table number
            binding.deliveryLocationContainer.visibility = View.VISIBLE
            binding.tableNumberContainer.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        // Empty item callback: no add/subtract actions in checkout
        cartAdapter = CartAdapter(cartItems.toList()) { _, _ -> }
        binding.orderItemsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CheckoutActivity)
            adapter = cartAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Example in delivery mode with 2 × Rs.100 and 1 × Rs.50: itemTotal 250, GST 12.5, delivery
     * 40, total 302.5.
     */
    private fun calculateOrderTotal() {
        var total = 0.0
        for (item in cartItems) {
            total += item.price * item.quantity
        }

        itemTotal = total
        deliveryCharge = if (isInCafeMode) 0.0 else 40.0

        // Calculate GST (5%)
        gstAmount = total * 0.05

        totalAmount = total + deliveryCharge + gstAmount

        // Update UI
        binding.itemTotalTextView.text = "Rs. %.2f".format(itemTotal)
        binding.deliveryChargeTextView.text = "Rs. %.2f".format(deliveryCharge)
        binding.gstTextView.text = "Rs. %.2f".format(gstAmount)

        // Only the display is rounded to two decimals; the stored fields keep full precision and
        // are passed unrounded into the Order.
        binding.totalAmountTextView.text = "Rs. %.2f".format(totalAmount)
    }

    private fun setupPaymentMethodSelection() {
        // Show/hide Pay Now button based on payment method selection
        binding.paymentMethodRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Also runs once during setup, because the default COD check below is made after
                // this listener is attached, so the buttons start in the COD layout.
                R.id.codRadioButton -> {
                    binding.payNowButton.visibility = View.GONE
                    binding.placeOrderButton.visibility = View.VISIBLE
                }

                R.id.upiRadioButton -> {
                    binding.payNowButton.visibility = View.VISIBLE
                    binding.placeOrderButton.visibility = View.GONE
                }
            }
        }

        // Set default selection
        binding.paymentMethodRadioGroup.findViewById<RadioButton>(R.id.codRadioButton).isChecked =
            true

        // Both buttons validate first; Pay Now then hands off to Razorpay and places the order
        // only after onPaymentSuccess.
        binding.payNowButton.setOnClickListener {
            if (validateOrderInfo()) {
                startRazorpayPayment()
            }
        }

        binding.placeOrderButton.setOnClickListener {
            if (validateOrderInfo()) {
                placeOrder("COD")
            }
        }
    }

    private fun validateOrderInfo(): Boolean {
        val receiverMobile = binding.receiverMobileEditText.text.toString().trim()

        // Only the trimmed length is tested: 9 or 11 characters fail and exactly 10 pass.
        if (receiverMobile.isEmpty() || receiverMobile.length != 10) {
            Toast.makeText(this, "Please enter valid 10-digit mobile number", Toast.LENGTH_SHORT)
                .show()
            return false
        }

        // Validate based on mode
        if (isInCafeMode) {
            // Only the field that setupUIForMode shows for the current mode is required; the
            // hidden one is ignored.
            val tableNumber = binding.tableNumberEditText.text.toString().trim()
            if (tableNumber.isEmpty()) {
                Toast.makeText(this, "Please enter table number", Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            val deliveryLocation = binding.deliveryLocationEditText.text.toString().trim()
            if (deliveryLocation.isEmpty()) {
                Toast.makeText(this, "Please enter delivery location", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }

    /**
     * A new Checkout is built on each tap, so every Pay Now opens a separate payment attempt.
     */
    private fun startRazorpayPayment() {
        val checkout = Checkout()
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID") // Replace with your Razorpay key

        try {
            val options = JSONObject()
            options.put("name", "Burgerooh")
            options.put("description", "Order Payment")
            options.put("currency", "INR")
            // Razorpay takes the amount in paise as an integer, e.g. 302.5 becomes 30250.
            options.put("amount", (totalAmount * 100).roundToInt()) // Amount in paise
            options.put("prefill.email", "customer@example.com")
            // Sent untrimmed, while validateOrderInfo checked the trimmed value.
            options.put("prefill.contact", binding.receiverMobileEditText.text.toString())

            // Opening returns at once; the result arrives later through onPaymentSuccess or
            // onPaymentError, and only exceptions from building the options or opening land in the
            // catch below.
            checkout.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun placeOrder(paymentMethod: String, razorpayPaymentId: String? = null) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // Returns before anything is written, so nothing is saved for a signed-out user.
        if (currentUser == null) {
            Toast.makeText(this, "Please sign in to place an order", Toast.LENGTH_SHORT).show()
            return
        }
        // One order per tap: the button stays off until the write fails.
        binding.placeOrderButton.isEnabled = false

        // Get delivery/table location based on mode
        val deliveryLocation = if (isInCafeMode) {
            "Table ${binding.tableNumberEditText.text.toString().trim()}"
        } else {
            // In dine-in mode the stored location is the table number prefixed with "Table ", e.g.
            // "Table 7".
            binding.deliveryLocationEditText.text.toString().trim()
        }

        // Stored untrimmed, as entered.
        val receiverMobile = binding.receiverMobileEditText.text.toString()
        // One timestamp serves as both createdAt and updatedAt, so a new order shows both equal.
        val currentTime = System.currentTimeMillis()

        // Generate custom order ID
        OrderIdManager.generateOrderId { orderId ->
            // Convert cart items to order items
            val orderItems = cartItems.map {
                // Copies name, price, quantity and image URL of each cart line into the stored
                // order.
                OrderItem(
                    name = it.name,
                    price = it.price,
                    quantity = it.quantity,
                    imageUrl = it.imageUrl
                )
            }

            // The amounts come from the fields calculateOrderTotal set, not from a new sum; a user
            // with no display name is saved as "Guest".
            val order = Order(
                id = orderId,
                userId = currentUser.uid,
                customerName = currentUser.displayName ?: "Guest",
                items = orderItems,
                deliveryLocation = deliveryLocation,
                receiverMobile = receiverMobile,
                paymentMethod = paymentMethod,
                razorpayPaymentId = razorpayPaymentId,
                itemTotal = itemTotal,
                deliveryCharge = deliveryCharge,
                gstAmount = gstAmount,
                totalAmount = totalAmount,
                status = "pending",
                createdAt = currentTime,
                updatedAt = currentTime
            )

            val database = FirebaseDatabase.getInstance().reference

            // Use multi-location update for atomic operation
            val updates = hashMapOf<String, Any>(
                "orders/${orderId}" to order,
                "users/${currentUser.uid}/orders/${orderId}" to order
            )

            // Both paths hold the same Order, so the global list and the user's own list agree;
            // the Telegram message is sent only after this write succeeds.
            database.updateChildren(updates)
                .addOnSuccessListener {
                    // ✅ Send to Telegram immediately
                    sendOrderToTelegram(order)

                    Toast.makeText(
                        this,
                        "Order placed successfully! Order ID: $orderId",
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent(this, OrderSuccessActivity::class.java).apply {
                        putExtra("ORDER_ID", orderId)
                        // CLEAR_TASK with NEW_TASK removes this screen and everything below it, so
                        // Back cannot return to the paid cart.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    finish()
                }
                .addOnFailureListener { e ->
                    binding.placeOrderButton.isEnabled = true
                    // On failure nothing else changes: the user stays on the form with the same
                    // inputs and can tap again.
                    Toast.makeText(
                        this,
                        "Failed to place order: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }

    // Escapes characters that Telegram's legacy Markdown treats as formatting
    private fun escapeMarkdown(text: String): String =
        text.replace(Regex("([_*`\\[])"), "\\\\\$1")

    /**
     * Free-text fields are escaped for Markdown, e.g. "cafe_2" becomes "cafe\_2", so an underscore
     * does not start italics or break the parse.
     */
    private fun sendOrderToTelegram(order: Order) {
        val orderId = order.id
        val customerName = escapeMarkdown(order.customerName)
        val customerContact = escapeMarkdown(order.receiverMobile)
        val deliveryLocation = escapeMarkdown(order.deliveryLocation)

        // Format items — no emojis
        val itemsString = order.items.joinToString("\n") {
            "  - ${it.name} x${it.quantity} (Rs.${it.price * it.quantity})"
        }

        // Format amounts
        val itemTotalStr = String.format("%.2f", order.itemTotal)
        // All four amounts use two decimals, matching the on-screen format from
        // calculateOrderTotal.
        val deliveryChargeStr = String.format("%.2f", order.deliveryCharge)
        val gstStr = String.format("%.2f", order.gstAmount)
        val totalStr = String.format("%.2f", order.totalAmount)

        // Order type
        val orderType = if (isInCafeMode) "Dine-in" else "Delivery"

        // Create the valid inline keyboard JSON with a SINGLE row
        val inlineKeyboard = """
        {
            "inline_keyboard": [[
                {"text": "✅ Done", "callback_data": "done_${order.id}"}
            ]]
        }
    """.trimIndent()

        // Final formatted message
        val message = """
        ☕ *NEW ORDER* ☕
        
        🆔 *Order ID:* ${orderId} 
        👤 *Customer:* $customerName
        📱 *Contact:* $customerContact
        📍 *Location:* $deliveryLocation
        
        🛒 *Items:*
        $itemsString
        
        💰 *Payment:*
          Subtotal: Rs.$itemTotalStr
          $orderType: Rs.$deliveryChargeStr
          GST (5%): Rs.$gstStr
          *Total: Rs.$totalStr*
          Method: ${order.paymentMethod}
        
        ⏰ ${SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(order.createdAt))}
        
        [✅ Mark as Done](https://t.me/sample_orders_bot?start=done_${order.id})
    """.trimIndent()

        // This scope is not tied to the activity, so the request keeps running after finish() in
        // the success listener closes the screen.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // execute() blocks, which is why the call runs on the IO dispatcher rather than
                // the main thread.
                val client = OkHttpClient()

                val formBody = FormBody.Builder()
                    .add("chat_id", TELEGRAM_CHAT_ID)
                    .add("text", message)
                    .add("parse_mode", "Markdown")
                    .add("reply_markup", inlineKeyboard)
                    .build()

                val request = Request.Builder()
                    .url("https://api.telegram.org/bot$TELEGRAM_BOT_TOKEN/sendMessage")
                    .post(formBody)
                    .build()

                // use closes the response; a non-success status only logs the reply body, and the
                // order stays placed whatever Telegram returns.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Log.e("Telegram", "Failed to send order: ${response.body?.string()}")
                    }
                }
            } catch (e: Exception) {
                Log.e("Telegram", "Error sending order", e)
            }
        }
    }

    /**
     * The Razorpay payment ID is saved on the order with method "Online", so paid orders can be
     * matched to their payment.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        placeOrder("Online", razorpayPaymentId)
    }

    /**
     * No order is written on failure; the form stays as it was, and Pay Now can be tapped again.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Toast.makeText(this, "Payment Failed: $response", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the user data that Razorpay Checkout keeps for this app when the screen is
        // destroyed.
        Checkout.clearUserData(this)
    }
}
