/*
 * Robolectric tests of the orders and feedback screens, each reached through the main screen's
 * navigation drawer and fed by the in-memory Firebase Auth and Realtime Database stubs. Each test
 * signs a user in or leaves nobody signed in, writes records under database paths, and opens a
 * screen with openFromDrawer or by building it directly. It then checks the rows and texts the
 * screen shows, using the inherited rows, text and idle helpers.
 */
package com.apps.burgerooh

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.data.Feedback
import com.apps.burgerooh.data.Order
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersAndFeedbackTest : AppTestBase() {
    /** Opens a drawer item on the main screen and starts the screen it asks for. */
    private fun openFromDrawer(item: Int): android.app.Activity {
        val main = launchMain().get()
        // This fires the drawer item as if it were tapped, and the test expects the main screen to
        // answer by starting another activity.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // Robolectric only records the started intent and does not run the activity, so the next
        // line builds that activity by its class name from the same intent, which keeps its
        // extras.
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<android.app.Activity>
        // idle() runs the callbacks that the database and auth stubs post to the main looper, so
        // the list is filled before anything is asserted.
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    @Test
    fun yourOrdersListsTheUsersOrdersAndOpensOne() {
        FirebaseAuth.getInstance().signIn(FirebaseUser("u1", "Asha", "asha@example.com"))
        val orders = FirebaseDatabase.getInstance().getReference("users/u1/orders")
        // The createdAt values 1000 and 2000 make 10002 the newer order, and the expected list
        // puts it first.
        orders.child("10001").setValue(Order("10001", "u1", totalAmount = 207.9, status = "pending", createdAt = 1_000))
        orders.child("10002").setValue(Order("10002", "u1", totalAmount = 124.95, status = "delivered", createdAt = 2_000))
        // This order is stored under u2's path, so u1's screen must not list it, and the assertion
        // below expects only two rows.
        FirebaseDatabase.getInstance().getReference("users/u2/orders/10003").setValue(Order("10003", "u2"))

        val screen = openFromDrawer(R.id.yourOrder)
        val list = rows(screen.findViewById(R.id.ordersRecyclerView))
        assertEquals(listOf("Order ID: 10002", "Order ID: 10001"), list.map { text(it, R.id.orderIdTextView) })
        assertEquals("₹124.95", text(list[0], R.id.orderAmountTextView))
        assertEquals("delivered", text(list[0], R.id.orderStatusTextView))
        // The second row is order 10001, so the detail intent must carry that id.
        list[1].performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component?.className)
        // The order id reaches the detail screen as the ORDER_ID string extra.
        assertEquals("10001", detail.getStringExtra("ORDER_ID"))
    }

    @Test
    fun yourOrdersSaysSoWhenNobodyIsSignedInOrThereAreNoOrders() {
        // This test calls signIn only after this point, so the screen is expected to show the
        // sign-in prompt in place of a list.
        val guest = openFromDrawer(R.id.yourOrder)
        assertEquals(View.VISIBLE, guest.findViewById<View>(R.id.tvNoOrders).visibility)
        assertEquals("Please sign in to see your orders", text(guest.window.decorView, R.id.tvNoOrders))

        FirebaseAuth.getInstance().signIn(FirebaseUser("u9", "Ravi", null))
        // This builds the screen directly without the drawer; u9 has no orders stored, so the
        // empty message shows and the list is hidden.
        val empty = Robolectric.buildActivity(yourOrderActivity::class.java).setup().get().also { idle() }
        assertEquals("No orders yet", text(empty.window.decorView, R.id.tvNoOrders))
        assertEquals(View.GONE, empty.findViewById<View>(R.id.ordersRecyclerView).visibility)
    }

    @Test
    fun feedbackListShowsTheStoredEntries() {
        val feedback = FirebaseDatabase.getInstance().getReference("feedback")
        // Key order (a, b) and timestamp order both put Asha before Ravi, so the expected row
        // order holds under either sort.
        feedback.child("a").setValue(Feedback("Asha", "Great burgers", 4.5f, 1_700_000_000_000))
        feedback.child("b").setValue(Feedback("Ravi", "Too spicy", 2f, 1_700_000_100_000))

        val list = rows(openFromDrawer(R.id.feedback).findViewById(R.id.feedbackRecyclerView))
        assertEquals(listOf("Asha", "Ravi"), list.map { text(it, R.id.userNameTextView) })
        assertEquals("Too spicy", text(list[1], R.id.feedbackTextView))
        // The 4.5f rating is stored as the Double 4.5 and read back as a Float, and the RatingBar
        // shows it unchanged.
        assertEquals(4.5f, list[0].findViewById<RatingBar>(R.id.ratingBarItem).rating)
    }
}
