/*
 * Drives MainActivity through Robolectric on the shared base. Before each test the base signs out,
 * empties the database, clears the payment result and turns the network on. Most tests start with
 * launchMain, which idles 2600 ms so that both stages of the connectivity check finish. They then
 * act on views and advance the main looper with idle, or with frames where an animation has to
 * move on. Results are read back with read for the database, lastToast for toasts and the shadow's
 * next started intent for new screens. ShadowDialog keeps every dialog shown during a test, so
 * counts taken from it are cumulative.
 */
package com.apps.burgerooh

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.apps.burgerooh.Fragments.HomeFragment
import com.apps.burgerooh.Fragments.MenuFragment
import com.apps.burgerooh.Fragments.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {
    /**
     * Reads the counter that the app seeds at start. In a database the base has emptied, it comes
     * back as 10000.
     */
    private fun readCounter() = read("orderCounter").getValue(Int::class.java)

    /**
     * Only AlertDialogs are counted here. The welcome test expects exactly one of them, while the
     * loader is found elsewhere with the opposite filter.
     */
    private fun welcomeDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    @Test
    fun startPassesConnectivityCheckAndShowsMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val status = controller.get().findViewById<TextView>(R.id.tvStatus)
        // Right after setup the check has not finished, so the status shows its first text. It
        // reports success 1500 ms later, and the main screen is inflated 1000 ms after that.
        // launchMain covers these 2500 ms with 2600.
        assertEquals("Checking internet connection...", status.text.toString())
        idle(1500)
        assertEquals("Internet connected! Loading app...", status.text.toString())
        idle(1000)
        val activity = controller.get()
        assertNotNull(activity.findViewById(R.id.bottomNavigationView2))
        // The base signs everyone out, so the greeting falls back to the guest text.
        assertEquals("Guest !!", activity.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(10000, readCounter())
    }

    @Test
    fun existingOrderCounterIsNotOverwritten() {
        // This value is written before launch, so the start-up seeding finds it already present
        // and must keep 10042 instead of resetting it to 10000.
        FirebaseDatabase.getInstance().getReference("orderCounter").setValue(10042)
        launchMain()
        assertEquals(10042, readCounter())
    }

    @Test
    fun offlineShowsRetryAndRetryAfterConnectingReachesMainScreen() {
        setOnline(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no internet capability the check fails after about 1.5 s. It sets the status, shows
        // a toast and makes the retry button visible.
        idle(1600)
        assertEquals("No internet connection", activity.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("Please connect to the internet", lastToast())
        val retry = activity.findViewById<View>(R.id.btnRetryConnection)
        assertEquals(View.VISIBLE, retry.visibility)

        // Network access returns before the tap, so the retried check passes and the same activity
        // reaches the main screen 2600 ms later.
        setOnline(true)
        retry.performClick()
        idle(2600)
        assertNotNull(activity.findViewById(R.id.bottomNavigationView2))
    }

    @Test
    fun welcomeDialogShowsOnceAndNotAgainAfterRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Recreating after 1000 ms interrupts the connectivity check. The new instance runs its
        // own check and must still show the dialog exactly once.
        idle(1000)
        controller.recreate()
        idle(2600)
        val dialog = welcomeDialogs().single()
        assertTrue(dialog.isShowing)
        // After the dialog is confirmed, the next recreation reaches the main screen. The
        // shown-dialog list still holds only the one AlertDialog, so it was not shown again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        controller.recreate()
        idle(2600)
        assertNotNull(controller.get().findViewById(R.id.bottomNavigationView2))
        assertEquals(1, welcomeDialogs().size)
    }

    /** Robolectric draws no frames by itself; a drawn frame moves the drawer's animation on. */
    private fun frames(view: View, millis: Long) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each step idles 16 ms and then draws one frame. 1000 ms gives 62 draws, enough for the
        // drawer's open or close animation to settle.
        repeat((millis / 16).toInt()) {
            idle(16)
            view.rootView.draw(canvas)
        }
    }

    @Test
    fun hamburgerOpensDrawerAndBackClosesItFirst() {
        val activity = launchMain().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.findViewById<View>(R.id.hamburger).performClick()
        frames(drawer, 1000)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The close button belongs to the navigation header view, not to the activity layout, so
        // it is reached through getHeaderView(0).
        activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<View>(R.id.btnCloseDrawer).performClick()
        frames(drawer, 1000)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        activity.findViewById<View>(R.id.hamburger).performClick()
        frames(drawer, 1000)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // Back with the drawer open only closes the drawer, and the activity must not finish.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(drawer, 1000)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)

        navigate(activity, R.id.menuFragment)
        // From the menu screen, back returns to HomeFragment instead of leaving the app. On Home
        // with the drawer open, back again only closes the drawer.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(600)
        assertTrue(currentScreen(activity) is HomeFragment)
        activity.findViewById<View>(R.id.hamburger).performClick()
        frames(drawer, 1000)
        activity.onBackPressedDispatcher.onBackPressed()
        frames(drawer, 1000)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bottomBarMenuShowsMenuFragmentBehindTheLoader() {
        val activity = launchMain().get()
        // This extra idle lets the loader from the previous screen change close before the menu is
        // selected.
        idle(600)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView2).selectedItemId = R.id.menuFragment
        // A zero-length idle runs only what is due now. The fragment has already switched while
        // the loader is still up, and the loader closes within the next 500 ms.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView4) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MenuFragment)
        val loader = ShadowDialog.getShownDialogs().last { it !is AlertDialog }
        assertTrue(loader.isShowing)
        idle(500)
        assertFalse(loader.isShowing)

        // Calling the helper directly shows the same loader object again at once. After the posted
        // work runs, the container holds the new fragment itself instead of the navigation host.
        activity.replaceFragmentWithLoader(SearchFragment(), R.id.fragmentContainerView4)
        assertTrue(loader.isShowing)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView4) is SearchFragment)
    }

    @Test
    fun drawerItemsStartTheirScreens() {
        val activity = launchMain().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Runs the drawer item's action and returns the intent it started. The shadow removes that
        // intent from its queue, so each call sees only its own.
        fun choose(id: Int): Intent {
            menu.performIdentifierAction(id, 0)
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(yourOrderActivity::class.java.name, choose(R.id.yourOrder).component?.className)
        assertEquals(FeedbackListActivity::class.java.name, choose(R.id.feedback).component?.className)
        // Rate us opens the store page through a market URI. Share wraps a send intent in a
        // chooser whose text ends with the store details path.
        assertEquals("market://details?id=com.apps.burgerooh", choose(R.id.nav_rate_us).data.toString())
        val share = choose(R.id.nav_share)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.apps.burgerooh"))
    }

    /**
     * Setting false and then true makes sure the change listener sees the switch turning on.
     * Setting a CompoundButton to the value it already has does not notify listeners.
     */
    private fun switchToDeliveryCheck(activity: Activity): SwitchCompat {
        val switch = activity.findViewById<SwitchCompat>(R.id.switch3)
        switch.isChecked = false
        switch.isChecked = true
        return switch
    }

    @Test
    fun deniedLocationPermissionTurnsSwitchOffWithToast() {
        val activity = launchMain().get()
        val switch = switchToDeliveryCheck(activity)
        val request = shadowOf(activity).lastRequestedPermission
        // Only fine location is requested. The denial is fed back through the activity's result
        // callback with the same request code.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertFalse(switch.isChecked)
        assertEquals("Delivery availability cannot be checked without location permission", lastToast())
        // isDeliveryAvailable still returns true after the denial, so a refused check does not
        // mark delivery unavailable.
        assertTrue(activity.isDeliveryAvailable())
    }

    @Test
    fun rangeCheckUsesLastKnownLocation() {
        // Permission is granted up front, so turning the switch on reads the last known GPS
        // location without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launchMain().get()
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        fun checkFrom(latitude: Double?): SwitchCompat {
            // A null latitude clears the GPS fix. Otherwise a fix with the same longitude is set
            // each time, so only the latitude changes the distance.
            locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, latitude?.let {
                Location(LocationManager.GPS_PROVIDER).apply { this.latitude = it; longitude = 77.206001 }
            })
            val switch = switchToDeliveryCheck(activity)
            // The 1000 ms idle lets the range check finish and update both the switch and the
            // toast.
            idle(1000)
            return switch
        }
        assertFalse(checkFrom(null).isChecked)
        assertEquals("Couldn't determine your location. Please try again later.", lastToast())
        // From latitude 28.69870 the distance shows as 0 km, so the switch stays on and delivery
        // is available. About 0.081 degrees further north the distance is 9 km, which is out of
        // range, and the switch is turned back off.
        assertTrue(checkFrom(28.69870).isChecked)
        assertEquals("You're within delivery range (0 km away)", lastToast())
        assertTrue(activity.isDeliveryAvailable())
        assertFalse(checkFrom(28.7795).isChecked)
        assertEquals("You're 9 km away - outside our delivery range", lastToast())
    }

    @Test
    fun signInWhileMainScreenShowsUpdatesGreetingAndHeader() {
        val activity = launchMain().get()
        // The user signs in while the main screen is already showing. The greeting and the drawer
        // header must update without a relaunch.
        FirebaseAuth.getInstance().signIn(FirebaseUser("u1", "Asha", "asha@example.com"))
        idle()
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Asha !!", activity.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Asha", header.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals("asha@example.com", header.findViewById<TextView>(R.id.textView2).text.toString())
        // After sign-out only the header is checked. It falls back to the guest name and the
        // signed-out text.
        FirebaseAuth.getInstance().signOut()
        idle()
        assertEquals("Guest", header.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals("Not signed in", header.findViewById<TextView>(R.id.textView2).text.toString())
    }

    @Test
    fun grantedNotificationPermissionCachesTokenAndSubscribesToAll() {
        // The permission is already granted, so start-up needs no request. The token is stored
        // asynchronously, so the test polls for up to 20 s.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launchMain()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fcm_prefs", 0)
        assertTrue(waitUntil { prefs.getString("fcm_token", null) != null })
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.msg == "Subscribed to 'all' topic" })
    }

    @Test
    fun sessionManagerSavesReadsAndClearsLoginState() {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        session.saveLoginState(true, "u1", "9876543210", "asha@example.com", "Asha")
        // Passing only the name updates it and keeps the id, phone and email from the earlier
        // call, as the re-read below shows.
        session.saveLoginState(true, name = "Asha K")
        // A fresh instance reads the values back from storage, so the check does not depend on
        // in-memory state.
        val reread = SessionManager(RuntimeEnvironment.getApplication())
        assertTrue(reread.isLoggedIn())
        assertEquals("u1", reread.getUserId())
        assertEquals("9876543210", reread.getUserPhone())
        assertEquals("asha@example.com", reread.getUserEmail())
        assertEquals("Asha K", reread.getUserName())
        // Clearing through one instance shows up in the other, because both use the same stored
        // preferences.
        reread.clearSession()
        assertFalse(session.isLoggedIn())
        assertNull(session.getUserId())
    }
}
