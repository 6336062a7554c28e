/*
 * Shows one stored order. The activity takes an order key from its launching intent and reads that
 * child of the orders node once. It then fills the layout's text views and item list from the
 * resulting Order. Control passes from onCreate to loadOrderDetails, whose callback either calls
 * displayOrderDetails or closes the screen with a toast. It closes when the key is missing,
 * nothing is stored under it, or the read is cancelled.
 */
package com.apps.burgerooh

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.burgerooh.Adapters.OrderItemAdapter
import com.apps.burgerooh.data.Order
import com.apps.burgerooh.databinding.ActivityOrderDetailBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOrderDetailBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var ordersRef: DatabaseReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize Firebase
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        ordersRef = database.getReference("orders")

        // Get order ID from intent
        val orderId = intent.getStringExtra("ORDER_ID") ?: run {
            Toast.makeText(this, "Order ID not available", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Setup back button
        setupBackButton()

        // Load order details
        loadOrderDetails(orderId)
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadOrderDetails(orderId: String) {
        // A single-value read fetches the order once and keeps no listener, so later changes to
        // the node are not reflected on screen.
        ordersRef.child(orderId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // getValue yields null when nothing is stored under this key, which is handled as
                // a missing order.
                val order = snapshot.getValue(Order::class.java)
                if (order != null) {
                    // The id comes from the child key, so the screen shows the key that was
                    // requested, whatever id field the stored value holds.
                    order.id = orderId
                    displayOrderDetails(order)
                } else {
                    Toast.makeText(this@OrderDetailActivity, "Order not found", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@OrderDetailActivity,
                    "Failed to load order: ${error.message}",
                    Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    private fun displayOrderDetails(order: Order) {
        // Basic order info
        binding.tvOrderId.text = order.id
        // createdAt is read as epoch milliseconds, and the pattern uses a 12-hour clock: a quarter
        // past two in the afternoon shows as 02:15 PM.
        binding.tvDate.text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            .format(Date(order.createdAt))

        // Customer info
        binding.tvCustomerName.text = order.customerName
        binding.tvDeliveryLocation.text = order.deliveryLocation
        binding.tvMobile.text = order.receiverMobile
        binding.tvPaymentMethod.text = order.paymentMethod

        // Order summary
        binding.tvItemTotal.text = "₹${"%.2f".format(order.itemTotal)}"
        binding.tvDeliveryCharge.text = "₹${"%.2f".format(order.deliveryCharge)}"
        binding.tvGst.text = "₹${"%.2f".format(order.gstAmount)}"
        binding.tvTotalAmount.text = "₹${"%.2f".format(order.totalAmount)}"

        // Order items
        binding.rvOrderItems.layoutManager = LinearLayoutManager(this)
        binding.rvOrderItems.adapter = OrderItemAdapter(order.items)
    }
}
