/*
 * Lists the orders through OrderHistoryAdapter and opens OrderDetailActivity with the order's key
 * when one is tapped. When no user is signed in or there are no orders, showMessage replaces the
 * list with a text; a failed read only raises a toast and leaves the screen as it was.
 */
package com.apps.burgerooh

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.Adapters.OrderHistoryAdapter
import com.apps.burgerooh.data.Order
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** The signed-in user's orders, newest first, read once from users/{uid}/orders. */
class yourOrderActivity : AppCompatActivity() {
    /**
     * Both views are assigned in onCreate before any path can reach showMessage.
     */
    private lateinit var ordersRecyclerView: RecyclerView
    private lateinit var tvNoOrders: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_order)
        ordersRecyclerView = findViewById(R.id.ordersRecyclerView)
        tvNoOrders = findViewById(R.id.tvNoOrders)
        ordersRecyclerView.layoutManager = LinearLayoutManager(this)

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            showMessage("Please sign in to see your orders")
            // Returning here skips the query, since the path needs the user's uid.
            return
        }
        FirebaseDatabase.getInstance().getReference("users/${user.uid}/orders")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val orders = snapshot.children.mapNotNull { child ->
                        child.getValue(Order::class.java)?.also { it.id = child.key ?: it.id }
                    }.sortedByDescending { it.createdAt }
                    if (orders.isEmpty()) {
                        showMessage("No orders yet")
                    } else {
                        // The adapter is attached only when at least one order exists; the tapped
                        // order's id goes out as the ORDER_ID extra.
                        ordersRecyclerView.adapter = OrderHistoryAdapter(orders) { order ->
                            startActivity(Intent(this@yourOrderActivity, OrderDetailActivity::class.java)
                                .putExtra("ORDER_ID", order.id))
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(this@yourOrderActivity, "Failed to load orders: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun showMessage(message: String) {
        ordersRecyclerView.visibility = View.GONE
        tvNoOrders.visibility = View.VISIBLE
        tvNoOrders.text = message
    }
}
