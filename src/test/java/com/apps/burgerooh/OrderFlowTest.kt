/*
 * Follows an order from cart to stored record. It covers the cart screen's totals and checkout
 * intent, CheckoutActivity's charges and validation, cash and online payment, the success and
 * detail screens, and the order id fallback. CheckoutActivity is built straight from an intent
 * carrying the cart items and the cafe-mode flag, so those tests skip MainActivity. Orders are
 * checked by reading them back from the database. The counter is empty at the start of each test,
 * so the first order gets id 10001.
 */
package com.apps.burgerooh

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.apps.burgerooh.Adapters.MenuItem
import com.apps.burgerooh.ViewModels.CartViewModel
import com.apps.burgerooh.data.Order
import com.apps.burgerooh.data.OrderItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OrderFlowTest : AppTestBase() {
    /**
     * These prices drive the totals below: two burgers at 99.0 and one shake at 119.0 come to
     * 317.00.
     */
    private val burger = MenuItem(1, "Spicy Paneer Burger", "", 99.0, "")
    private val shake = MenuItem(95, "Strawberry Shakes", "", 119.0, "")

    /**
     * The items go in as a parcelable list extra. The cafe flag decides whether the screen asks
     * for a delivery location or a table number.
     */
    private fun checkout(cafe: Boolean, vararg items: MenuItem) = Robolectric.buildActivity(
        CheckoutActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putParcelableArrayListExtra("CART_ITEMS", arrayListOf(*items))
            .putExtra("IS_IN_CAFE_MODE", cafe)
    ).setup().get()

    /**
     * The same text goes into both the location field and the table field, so one helper serves
     * either mode.
     */
    private fun fill(activity: CheckoutActivity, mobile: String, place: String) {
        activity.findViewById<EditText>(R.id.receiverMobileEditText).setText(mobile)
        activity.findViewById<EditText>(R.id.deliveryLocationEditText).setText(place)
        activity.findViewById<EditText>(R.id.tableNumberEditText).setText(place)
    }

    /**
     * Signs in u1, whose id is the path under users/ where each order is copied.
     */
    private fun signIn() = FirebaseAuth.getInstance().signIn(FirebaseUser("u1", "Asha", "asha@example.com"))

    @Test
    fun cartTotalsAndChangesQuantitiesThenChecksOut() {
        val activity = launchMain().get()
        val cartModel = ViewModelProvider(activity)[CartViewModel::class.java]
        cartModel.addToCart(burger, 2)
        cartModel.addToCart(shake, 1)
        val root = navigate(activity, R.id.cartFragment).requireView()
        // 2 × 99 + 119 = 317.00. One more burger gives 3 × 99 + 119 = 416.00.
        assertEquals("Total: Rs: 317.00", text(root, R.id.totalPriceTextView))
        val list = root.findViewById<RecyclerView>(R.id.cartRecyclerView)

        rows(list)[0].findViewById<View>(R.id.btnIncreaseCartItem).performClick()
        assertEquals("3", text(rows(list)[0], R.id.cartItemQuantity))
        assertEquals("Total: Rs: 416.00", text(root, R.id.totalPriceTextView))
        // Lowering the shake from 1 removes its row instead of leaving it at zero.
        rows(list)[1].findViewById<View>(R.id.btnDecreaseCartItem).performClick()
        assertEquals(listOf("Spicy Paneer Burger"), rows(list).map { text(it, R.id.cartItemName) })

        root.findViewById<View>(R.id.checkoutButton).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        // No range check has run in this test, and the checkout intent carries cafe mode on. It
        // also carries the cart as it stands, which is three burgers.
        assertTrue(intent.getBooleanExtra("IS_IN_CAFE_MODE", false))
        assertEquals(listOf(burger.copy(quantity = 3)), intent.getParcelableArrayListExtra<MenuItem>("CART_ITEMS"))

        rows(list)[0].findViewById<View>(R.id.btnDecreaseCartItem).performClick()
        // Quantity 0 empties the cart, which hides the checkout button and shows the empty-cart
        // animation. The animation's composition loads asynchronously, so the test polls for it.
        cartModel.updateItemQuantity(burger.id, 0)
        idle()
        assertEquals(View.GONE, root.findViewById<View>(R.id.checkoutButton).visibility)
        val emptyCart = root.findViewById<LottieAnimationView>(R.id.emptyCartTextView)
        assertEquals(View.VISIBLE, emptyCart.visibility)
        assertTrue(waitUntil { emptyCart.composition != null })
    }

    @Test
    fun checkoutTotalsForDeliveryAndForTheCafe() {
        val delivery = checkout(false, burger.copy(quantity = 2), shake)
        // Item total 317.00 plus delivery 40.00 plus GST of 5% on the items, 15.85, gives 372.85.
        assertEquals("Rs. 317.00", text(delivery.window.decorView, R.id.itemTotalTextView))
        assertEquals("Rs. 40.00", text(delivery.window.decorView, R.id.deliveryChargeTextView))
        assertEquals("Rs. 15.85", text(delivery.window.decorView, R.id.gstTextView))
        assertEquals("Rs. 372.85", text(delivery.window.decorView, R.id.totalAmountTextView))
        assertEquals(View.VISIBLE, delivery.findViewById<View>(R.id.deliveryLocationContainer).visibility)
        assertEquals(View.GONE, delivery.findViewById<View>(R.id.tableNumberContainer).visibility)

        val cafe = checkout(true, burger.copy(quantity = 2), shake)
        // In cafe mode there is no delivery charge, so 317.00 + 15.85 = 332.85. The table field
        // takes the place of the location field.
        assertEquals("Rs. 0.00", text(cafe.window.decorView, R.id.deliveryChargeTextView))
        assertEquals("Rs. 332.85", text(cafe.window.decorView, R.id.totalAmountTextView))
        assertEquals(View.GONE, cafe.findViewById<View>(R.id.deliveryLocationContainer).visibility)
        assertEquals(View.VISIBLE, cafe.findViewById<View>(R.id.tableNumberContainer).visibility)
    }

    @Test
    fun checkoutRefusesMissingOrWrongDetails() {
        // Fills both fields, taps place order and returns the latest toast. The toast names the
        // first check that failed.
        fun tryOrder(activity: CheckoutActivity, mobile: String, place: String): String? {
            fill(activity, mobile, place)
            activity.findViewById<View>(R.id.placeOrderButton).performClick()
            idle()
            return lastToast()
        }
        val delivery = checkout(false, burger)
        // The mobile number must have exactly 10 digits, so empty and 9-digit values are refused.
        // The location is checked next, and sign-in only after both fields pass.
        assertEquals("Please enter valid 10-digit mobile number", tryOrder(delivery, "", "Lane 4"))
        assertEquals("Please enter valid 10-digit mobile number", tryOrder(delivery, "987654321", "Lane 4"))
        assertEquals("Please enter delivery location", tryOrder(delivery, "9876543210", ""))
        assertEquals("Please sign in to place an order", tryOrder(delivery, "9876543210", "Lane 4"))
        val cafe = checkout(true, burger)
        // A table number of a single space counts as missing, so blank input is refused as well as
        // empty input.
        assertEquals("Please enter table number", tryOrder(cafe, "9876543210", " "))
        // None of the refused attempts wrote anything under orders.
        assertFalse(read("orders").exists())
    }

    @Test
    fun cashOnDeliveryWritesTheOrderUnderBothPathsAndOpensSuccess() {
        signIn()
        val activity = checkout(true, burger.copy(quantity = 2))
        fill(activity, "9876543210", "7")
        activity.findViewById<View>(R.id.placeOrderButton).performClick()
        // The button is already disabled at the tap, before any posted work runs.
        assertFalse(activity.findViewById<View>(R.id.placeOrderButton).isEnabled)
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderSuccessActivity::class.java.name, started.component?.className)
        // With an empty counter the first id is 10001. The checkout screen finishes once it has
        // opened the success screen.
        assertEquals("10001", started.getStringExtra("ORDER_ID"))
        assertTrue(activity.isFinishing)
        val order = read("orders/10001").getValue(Order::class.java)!!
        // The same order is written under orders/ and under the user's own orders.
        assertEquals(order, read("users/u1/orders/10001").getValue(Order::class.java))
        // Cafe orders store the location as Table followed by the number. Here the subtotal is
        // 198, GST is 9.9 and the total is 207.9, with no delivery charge.
        assertEquals("Table 7", order.deliveryLocation)
        assertEquals("COD", order.paymentMethod)
        assertEquals(listOf(OrderItem("Spicy Paneer Burger", 99.0, 2, "")), order.items)
        assertEquals(207.9, order.totalAmount, 0.001)
        // Sending the order to Telegram logs an error in this environment. The success screen was
        // already started, so that failure leaves the stored order in place.
        assertTrue(waitUntil { ShadowLog.getLogsForTag("Telegram").any { it.msg == "Error sending order" } })

        // The next order, in delivery mode, takes the following id from the counter, 10002.
        val second = checkout(false, shake)
        fill(second, "9876543210", "Lane 4")
        second.findViewById<View>(R.id.placeOrderButton).performClick()
        idle()
        assertEquals("10002", shadowOf(second).nextStartedActivity.getStringExtra("ORDER_ID"))
    }

    @Test
    fun payNowUnpaidFailsAndPaidWritesAnOnlineOrder() {
        signIn()
        val activity = checkout(false, shake)
        fill(activity, "9876543210", "Lane 4")
        // Choosing UPI makes the pay now button visible.
        activity.findViewById<View>(R.id.upiRadioButton).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payNowButton).visibility)
        // With no payment id reported, the payment fails with a toast and no order is written.
        activity.findViewById<View>(R.id.payNowButton).performClick()
        idle()
        assertTrue(lastToast()!!.startsWith("Payment Failed"))
        assertFalse(read("orders").exists())

        // Once Checkout reports this id, the same button writes order 10001 marked Online and
        // stores the payment id.
        Checkout.paymentIdForTests = "pay_123"
        activity.findViewById<View>(R.id.payNowButton).performClick()
        idle()
        val order = read("orders/10001").getValue(Order::class.java)!!
        assertEquals("Online", order.paymentMethod)
        assertEquals("pay_123", order.razorpayPaymentId)
    }

    @Test
    fun orderSuccessShowsIdAndLeadsToDetailsOrHome() {
        val success = Robolectric.buildActivity(OrderSuccessActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity::class.java).putExtra("ORDER_ID", "10001")
        ).setup().get()
        // The id extra is shown after an Order ID prefix. The animation loads asynchronously,
        // hence the poll.
        assertEquals("Order ID: 10001", text(success.window.decorView, R.id.orderIdTextView))
        assertTrue(waitUntil { success.findViewById<LottieAnimationView>(R.id.lottieAnimationView).composition != null })
        // View details passes the same id on to OrderDetailActivity. Back to home starts
        // MainActivity and finishes this screen.
        success.findViewById<View>(R.id.viewOrderDetailsButton).performClick()
        val details = shadowOf(success).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, details.component?.className)
        assertEquals("10001", details.getStringExtra("ORDER_ID"))
        success.findViewById<View>(R.id.backToHomeButton).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity.component?.className)
        assertTrue(success.isFinishing)
    }

    @Test
    fun orderDetailShowsAStoredOrderAndFinishesForAnUnknownOne() {
        // The constructor's first value is x, yet the screen below shows 10005, which is the
        // database key passed as ORDER_ID.
        val order = Order("x", "u1", "Asha", listOf(OrderItem("cold coffee", 99.0, 2, "")), "Lane 4",
            "9876543210", "COD", null, 198.0, 40.0, 9.9, 247.9, "pending", 1_700_000_000_000, 1_700_000_000_000)
        FirebaseDatabase.getInstance().getReference("orders/10005").setValue(order)
        // The idle after setup lets the database read arrive before the views are checked.
        fun open(id: String?) = Robolectric.buildActivity(OrderDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("ORDER_ID", id)
        ).setup().get().also { idle() }

        val detail = open("10005")
        val root = detail.window.decorView
        assertEquals("10005", text(root, R.id.tvOrderId))
        assertEquals("Asha", text(root, R.id.tvCustomerName))
        assertEquals("Lane 4", text(root, R.id.tvDeliveryLocation))
        assertEquals("9876543210", text(root, R.id.tvMobile))
        assertEquals("COD", text(root, R.id.tvPaymentMethod))
        // Amounts are shown with the rupee sign and two decimals, so 247.9 becomes ₹247.90.
        assertEquals("₹247.90", text(root, R.id.tvTotalAmount))
        assertEquals("₹40.00", text(root, R.id.tvDeliveryCharge))
        assertEquals(listOf("cold coffee"), rows(root.findViewById(R.id.rvOrderItems)).map { text(it, R.id.tvProductName) })
        detail.findViewById<View>(R.id.backButton).performClick()
        assertTrue(detail.isFinishing)

        // An id with no stored order shows a toast and finishes. A missing extra also finishes,
        // with a different toast.
        val unknown = open("99999")
        assertEquals("Order not found", lastToast())
        assertTrue(unknown.isFinishing)
        assertTrue(open(null).isFinishing)
        assertEquals("Order ID not available", lastToast())
    }

    @Test
    fun orderIdFallsBackWhenTheCounterTransactionFails() {
        // A string where the number should be makes the counter transaction fail.
        FirebaseDatabase.getInstance().getReference("orderCounter").setValue("not a number")
        var id: String? = null
        // The callback still receives an id, here a value above 100000. The counter keeps its
        // string and no order is written.
        OrderIdManager.generateOrderId { id = it }
        idle()
        assertTrue(id!!.toLong() > 100000)
        assertEquals("not a number", read("orderCounter").getValue(String::class.java))
        assertNull(read("orders").getValue(Any::class.java))
    }
}
