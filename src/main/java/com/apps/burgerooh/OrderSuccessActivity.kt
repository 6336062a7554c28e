/*
 * Confirms a placed order by playing the Lottie animation once and showing a shortened order id.
 * Its buttons open OrderDetailActivity with the full id or return to MainActivity.
 */
package com.apps.burgerooh

import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.apps.burgerooh.databinding.ActivityOrderSuccessBinding
import androidx.appcompat.app.AppCompatActivity

class OrderSuccessActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrderSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup animation
        binding.lottieAnimationView.apply {
            repeatCount = 0
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }

        // Get order details from intent
        val orderId = intent.getStringExtra("ORDER_ID") ?: ""

        // Display order ID
        binding.orderIdTextView.text = "Order ID: ${orderId.take(8).uppercase()}"

        // Set up button listeners
        binding.viewOrderDetailsButton.setOnClickListener {
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("ORDER_ID", orderId)
            startActivity(intent)
        }

        binding.backToHomeButton.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP drops activities above an existing MainActivity in the task, and finish
            // closes this screen too.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }
}
