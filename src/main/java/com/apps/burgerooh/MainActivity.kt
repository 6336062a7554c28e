/*
 * Runs the main screen behind a connectivity check: it first shows a no-internet layout, checks
 * the network after a delay, and only then swaps in the drawer-and-bottom-navigation layout and
 * starts auth, messaging and location services. The binding, auth, location client and loading
 * dialog exist only after initializeMainApp runs, so the early connectivity methods use the first
 * layout's views and everything else assumes the second. A switch picks delivery or in-cafe;
 * turning it on runs a permission request, a last-known-location lookup and a distance check
 * against fixed coordinates, and each failure path turns it back off. One main-thread handler
 * sequences the delayed connectivity steps and the timed dismissal of the loading dialog, and
 * onDestroy clears it.
 */
package com.apps.burgerooh

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.apps.burgerooh.Fragments.LoadingDialog
import com.apps.burgerooh.databinding.ActivityMainBinding
import com.apps.burgerooh.objects.NetworkUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity() {
    // Constants
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores isWelcomeDialogShown and onCreate
         * reads it back.
         */
        private const val WELCOME_DIALOG_SHOWN_KEY = "welcome_dialog_shown"
        private const val NOTIFICATION_PERMISSION_CODE = 1001
        private const val TAG = "MainActivity"
    }

    // Location Constants
    private val RESTAURANT_LAT = 28.698668
    /**
     * Together with the latitude above, this is the fixed point that checkDeliveryRange measures
     * the user's distance from.
     */
    private val RESTAURANT_LONG = 77.206001
    /**
     * Radius in meters; checkDeliveryRange counts a distance equal to it as inside, so 100.0 m
     * passes and 100.1 m does not.
     */
    private val DELIVERY_RADIUS_METERS = 100

    // UI Components
    private lateinit var binding: ActivityMainBinding
    /**
     * progressBar, tvStatus and btnRetry come from the initial connectivity layout; after
     * initializeMainApp replaces the content view they are no longer on screen.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var tvStatus: TextView
    private lateinit var btnRetry: Button
    /**
     * Created in initializeMainApp; showLoaderWithMinimumTime assumes it exists, while
     * onSaveInstanceState and onDestroy check isInitialized before dismissing it.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * The dismiss task most recently posted by showLoaderWithMinimumTime, kept so the next call
     * can cancel it.
     */
    private var loadingRunnable: Runnable? = null
    /**
     * Bound to the main looper, so every delayed step posted here runs on the UI thread and may
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Firebase & Services
    private var auth: FirebaseAuth? = null
    /**
     * Created in onCreate before the first onStart, so onStart and onStop can always reference it;
     * it only refreshes the user labels.
     */
    private lateinit var authStateListener: FirebaseAuth.AuthStateListener
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // State Variables
    private var isWelcomeDialogShown = false
    /**
     * Set true by a finished range check and cleared by resetDeliveryStatus.
     */
    private var isLocationChecked = false
    /**
     * Read by isDeliveryAvailable; only checkDeliveryRange sets it true.
     */
    private var isInDeliveryRange = false

    /**
     * Both launchers are registered as field initializers, which meets the rule that
     * registerForActivityResult be called before the activity is started.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Granted: go straight to the location lookup.
            getCurrentLocation()
        } else {
            // Denied: warn and flip the switch back to in-cafe.
            handleLocationPermissionDenied()
        }
    }

    /**
     * Receives the result of the POST_NOTIFICATIONS request that checkNotificationPermission
     * launches on newer platform versions.
     */
    private val notificationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Only a grant starts the token fetch and topic subscription; a denial skips messaging
            // setup for this launch.
            initializeFirebaseMessaging()
        } else {
            Toast.makeText(this, "Notification permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // auth stays null until initializeMainApp runs, so the first onStart attaches nothing;
        // initializeMainApp attaches the listener when it sets auth.
        auth?.addAuthStateListener(authStateListener)
    }

    /**
     * Pairs with onStart so the listener is attached only while the activity is visible; does
     * nothing before auth is set.
     */
    override fun onStop() {
        super.onStop()
        auth?.removeAuthStateListener(authStateListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated activity has a bundle; a fresh launch keeps the false default, so the
        // welcome dialog shows.
        if (savedInstanceState != null) {
            isWelcomeDialogShown = savedInstanceState.getBoolean(WELCOME_DIALOG_SHOWN_KEY, false)
        }

        // Starts on the connectivity layout; the main layout is inflated later in
        // initializeMainApp.
        setContentView(R.layout.activity_no_internet_initial)

        progressBar = findViewById(R.id.progressBar)
        tvStatus = findViewById(R.id.tvStatus)
        btnRetry = findViewById(R.id.btnRetryConnection)

        // Retry reruns the whole delayed check, and showLoading hides the button again while it
        // runs.
        btnRetry.setOnClickListener {
            checkInternetConnection()
        }
        // Built here rather than in initializeMainApp so that onStart and onStop always find it
        // initialized.
        authStateListener = FirebaseAuth.AuthStateListener {
            updateUserInfo()
        }

        // Starts the delayed chain checkInternetConnection, then onInternetAvailable, then
        // initializeMainApp.
        checkInternetConnection()
        // Runs right away, whatever the connectivity result turns out to be.
        initializeOrderCounter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisting the flag keeps a rotation after the user pressed OK from showing the dialog
        // again.
        outState.putBoolean(WELCOME_DIALOG_SHOWN_KEY, isWelcomeDialogShown)
        // The dialog only exists once the main app has been initialized
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Seeds the order counter node with a single read, writing OrderIdManager.STARTING_ID only
     * when the node does not exist yet, so this method never overwrites an existing count.
     */
    private fun initializeOrderCounter() {
        val counterRef = FirebaseDatabase.getInstance().reference.child(OrderIdManager.ORDER_COUNTER_NODE)

        counterRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!snapshot.exists()) {
                    counterRef.setValue(OrderIdManager.STARTING_ID)
                }
            }

            // A failed or denied read leaves the counter untouched and is only logged.
            override fun onCancelled(error: DatabaseError) {
                Log.e("OrderCounter", "Failed to initialize counter: ${error.message}")
            }
        })
    }

    /**
     * Shows the spinner, then waits 1500 ms before checking, so the checking text stays visible
     * for at least that long.
     */
    private fun checkInternetConnection() {
        showLoading()

        handler.postDelayed({
            // Decided once per call; with no network nothing re-checks on its own and the user
            // must press retry.
            if (NetworkUtils.isInternetAvailable(this)) {
                onInternetAvailable()
            } else {
                onNoInternet()
            }
        }, 1500)
    }

    /**
     * Success path: hide the spinner, show a status message for 1000 ms, then build the main UI,
     * about 2500 ms after the check started.
     */
    private fun onInternetAvailable() {
        progressBar.visibility = View.GONE
        tvStatus.text = "Internet connected! Loading app..."

        handler.postDelayed({
            initializeMainApp()
        }, 1000)
    }

    /**
     * Failure path leaves the connectivity layout on screen and exposes the retry button.
     */
    private fun onNoInternet() {
        progressBar.visibility = View.GONE
        tvStatus.text = "No internet connection"
        btnRetry.visibility = View.VISIBLE

        Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_LONG).show()
    }

    /**
     * Puts the connectivity layout back into its checking state, hiding the retry button between
     * attempts.
     */
    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        btnRetry.visibility = View.GONE
        tvStatus.text = "Checking internet connection..."
    }

    /**
     * Replaces the connectivity layout with the main one; binding, auth, fusedLocationClient and
     * loadingDialog must be set before the setup calls below, which all read them.
     */
    private fun initializeMainApp() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth = FirebaseAuth.getInstance()
        // Attached here because the onStart that already ran saw auth as null.
        auth?.addAuthStateListener(authStateListener)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        loadingDialog = LoadingDialog(this)
        // Setup all components
        setupBackPressHandler()
        setupNavigation()
        setupUiListeners()
        // Update user info
        updateUserInfo()
        updateNavHeader()
        checkNotificationPermission()
        // The switch's starting state comes from the layout; if it starts on delivery, the
        // location check runs now, since the change listener only reacts to later toggles.
        if (binding.switch3.isChecked) {
            checkLocationPermission()
        }
        // Skipped after recreation once OK was pressed.
        if (!isWelcomeDialogShown) {
            showWelcomeDialog()
        }
    }

    /**
     * Builds a notice that can only be closed with OK, which also records that it was seen.
     */
    private fun showWelcomeDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("We're Sorry!")
            .setMessage("Welcome to Burgerooh! Unfortunately, our delivery facility is currently not available. You can still enjoy our delicious burgers by visiting our cafe. We apologize for any inconvenience this may cause.")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                // Set only here; setCancelable(false) blocks back presses and outside taps, so OK
                // is the path that marks the dialog seen.
                isWelcomeDialogShown = true
            }
            .setCancelable(false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // The button and text views are styled in the show listener because they are only
        // available once the dialog is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.green))
            val titleView = dialog.findViewById<TextView>(android.R.id.title)
            titleView?.setTextColor(Color.BLACK)
            val messageView = dialog.findViewById<TextView>(android.R.id.message)
            messageView?.setTextColor(Color.BLACK)
        }
        dialog.show()
    }

    /**
     * On TIRAMISU and later, posting notifications needs a runtime grant; on older versions no
     * request is made and messaging starts directly.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                initializeFirebaseMessaging()
            } else {
                // The answer arrives in notificationPermissionRequest.
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            initializeFirebaseMessaging()
        }
    }

    /**
     * Fetches the messaging token, caches it in the fcm_prefs preferences under fcm_token and
     * passes it to sendTokenToServer, and separately subscribes to the all topic; both calls are
     * asynchronous and their listeners run later.
     */
    private fun initializeFirebaseMessaging() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure nothing is cached and sendTokenToServer is not called.
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                val token = task.result
                Log.d(TAG, "FCM Token: $token")
                getSharedPreferences("fcm_prefs", MODE_PRIVATE)
                    .edit()
                    .putString("fcm_token", token)
                    .apply()
                sendTokenToServer(token!!)
            }
            FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "Subscribed to 'all' topic")
                    } else {
                        Log.w(TAG, "Subscribe to 'all' topic failed")
                    }
                }
        } catch (e: Exception) {
            // Catches only exceptions thrown while starting the calls; failures inside the tasks
            // reach their listeners instead.
            Log.e(TAG, "Firebase initialization error: ${e.message}")
        }
    }

    /**
     * Logs the token and, when a user is signed in, that user's uid; with no user it returns after
     * the first log line, and the method does nothing besides logging.
     */
    private fun sendTokenToServer(token: String) {
        Log.d(TAG, "FCM Token to server: $token")
        val user = auth?.currentUser ?: return
        Log.d(TAG, "Store token for user: ${user.uid}")
    }

    /**
     * Fills the drawer header name and email plus the main layout's name label from the current
     * user, or guest text when signed out; does nothing while auth is null. Runs again on every
     * auth state change.
     */
    private fun updateUserInfo() {
        auth?.let { auth ->
            val user = auth.currentUser
            val headerView = binding.navView.getHeaderView(0)
            val userNameHeader = headerView.findViewById<TextView>(R.id.textView)
            val userEmail = headerView.findViewById<TextView>(R.id.textView2)
            val nameTextView = findViewById<TextView>(R.id.name)
            if (user != null) {
                // A user without a display name shows as User, so the main label reads "User !!".
                val displayName = user.displayName ?: "User"
                userNameHeader.text = displayName
                userEmail.text = user.email ?: "No email available"
                nameTextView.text = "$displayName !!"
            } else {
                userNameHeader.text = "Guest"
                userEmail.text = "Not signed in"
                nameTextView.text = "Guest !!"
            }
        }
    }

    /**
     * Writes the same two header fields as updateUserInfo, without touching the main name label.
     */
    private fun updateNavHeader() {
        auth?.let { auth ->
            val user = auth.currentUser
            val headerView = binding.navView.getHeaderView(0)
            val userNameHeader = headerView.findViewById<TextView>(R.id.textView)
            val userEmail = headerView.findViewById<TextView>(R.id.textView2)
            if (user != null) {
                userNameHeader.text = user.displayName ?: "User"
                userEmail.text = user.email ?: "No email available"
            } else {
                userNameHeader.text = "Guest"
                userEmail.text = "Not signed in"
            }
        }
    }

    /**
     * Registered with this activity as lifecycle owner, so the dispatcher drops the callback when
     * the activity is destroyed.
     */
    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    // Disabling this callback first makes the re-dispatched back press go to the
                    // next handler or to the default finish, instead of looping back here. It is
                    // enabled again so that later presses still close an open drawer.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /**
     * Needs the main layout in place, since findNavController looks up the nav host in the current
     * content view. Every destination change shows the loader for at least 500 ms, including the
     * current destination, which the listener is told about as soon as it is added.
     */
    private fun setupNavigation() {
        val navController = findNavController(R.id.fragmentContainerView4)
        val bottomNav: BottomNavigationView = binding.bottomNavigationView2

        // Setup bottom navigation with the nav controller
        bottomNav.setupWithNavController(navController)

        // Setup destination change listener for loader
        navController.addOnDestinationChangedListener { _, _, _ ->
            showLoaderWithMinimumTime(500)
        }
    }

    /**
     * Wires the hamburger, drawer items, delivery switch and header close button; colors are set
     * once here because the change listener only covers later toggles.
     */
    private fun setupUiListeners() {
        binding.hamburger.setOnClickListener { toggleDrawer() }
        binding.navView.setNavigationItemSelectedListener { item ->
            handleNavigationItemSelected(item.itemId)
            // The drawer closes after any item, even ids handleNavigationItemSelected ignores;
            // returning true marks the item as handled.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
        updateTextColors(binding.switch3.isChecked, binding.deliveryText, binding.inCafeText)
        // Turning the switch on (delivery) starts the permission and location check. Turning it
        // off (in cafe) clears the stored range result.
        binding.switch3.setOnCheckedChangeListener { _, isChecked ->
            updateTextColors(isChecked, binding.deliveryText, binding.inCafeText)
            if (isChecked) {
                checkLocationPermission()
            } else {
                resetDeliveryStatus()
            }
        }
        // Header 0 is the first header view of the navigation drawer.
        val headerView = binding.navView.getHeaderView(0)
        val closeButton = headerView.findViewById<ImageButton>(R.id.btnCloseDrawer)
        closeButton.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }


    /**
     * With the grant, look up the location; if the user denied before and a rationale is due,
     * toast and then ask; otherwise ask directly. Answers come back through
     * locationPermissionRequest.
     */
    private fun checkLocationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                getCurrentLocation()
            }
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showLocationPermissionExplanation()
            }
            else -> {
                locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    private fun showLocationPermissionExplanation() {
        Toast.makeText(
            this,
            "Location permission is required to check if you're within our delivery area",
            Toast.LENGTH_LONG
        ).show()
        // Asks right after the toast instead of waiting, so the system prompt appears while the
        // toast is still showing.
        locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Setting isChecked to false fires the switch's change listener when it was on, which also
     * recolors and calls resetDeliveryStatus.
     */
    private fun handleLocationPermissionDenied() {
        Toast.makeText(
            this,
            "Delivery availability cannot be checked without location permission",
            Toast.LENGTH_LONG
        ).show()
        binding.switch3.isChecked = false
        updateTextColors(false, binding.deliveryText, binding.inCafeText)
    }

    /**
     * Returns silently without the grant. Otherwise shows the loader for at least 1000 ms and asks
     * the fused provider for its last known location, which can be null when none is cached; the
     * result arrives asynchronously.
     */
    private fun getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        showLoaderWithMinimumTime(1000)
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    checkDeliveryRange(location)
                } else {
                    handleLocationUnavailable()
                }
            }
            .addOnFailureListener { exception ->
                handleLocationError(exception)
            }
    }

    /**
     * Measures the straight-line distance in meters with Location.distanceTo. For example, 80 m
     * gives distanceInKm 0.08, in range because 80 <= 100, and the message shows 0 km after
     * rounding; 2600 m gives 2.6, out of range, shown as 3 km.
     */
    private fun checkDeliveryRange(userLocation: Location) {
        val restaurantLocation = Location("").apply {
            latitude = RESTAURANT_LAT
            longitude = RESTAURANT_LONG
        }

        val distanceInMeters = userLocation.distanceTo(restaurantLocation)
        val distanceInKm = distanceInMeters / 1000

        isInDeliveryRange = distanceInMeters <= DELIVERY_RADIUS_METERS
        // When out of range, the switch change below runs resetDeliveryStatus, which clears this
        // flag again.
        isLocationChecked = true

        val message = if (isInDeliveryRange) {
            "You're within delivery range (${distanceInKm.roundToInt()} km away)"
        } else {
            "You're ${distanceInKm.roundToInt()} km away - outside our delivery range"
        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

        // Out of range forces in-cafe mode; in range leaves the switch on, so isDeliveryAvailable
        // returns true.
        if (!isInDeliveryRange) {
            binding.switch3.isChecked = false
            updateTextColors(false, binding.deliveryText, binding.inCafeText)
        }
    }

    /**
     * A null last location falls back to in-cafe, the same way a denial does.
     */
    private fun handleLocationUnavailable() {
        Toast.makeText(
            this,
            "Couldn't determine your location. Please try again later.",
            Toast.LENGTH_LONG
        ).show()
        binding.switch3.isChecked = false
        updateTextColors(false, binding.deliveryText, binding.inCafeText)
    }

    private fun handleLocationError(exception: Exception) {
        Toast.makeText(
            this,
            "Error getting location: ${exception.localizedMessage}",
            Toast.LENGTH_LONG
        ).show()
        binding.switch3.isChecked = false
        updateTextColors(false, binding.deliveryText, binding.inCafeText)
    }

    /**
     * Called when the switch turns off, so a later switch-on needs a fresh range check before
     * isDeliveryAvailable can return true.
     */
    private fun resetDeliveryStatus() {
        isLocationChecked = false
        isInDeliveryRange = false
    }

    private fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Ids not listed here do nothing.
     */
    private fun handleNavigationItemSelected(itemId: Int) {
        when (itemId) {
            R.id.yourOrder -> navigateToActivity(yourOrderActivity::class.java)
            R.id.nav_rate_us -> openPlayStoreForRating()
            R.id.nav_share -> shareApp()
            R.id.feedback -> navigateToActivity(FeedbackListActivity::class.java)
        }
    }

    private fun navigateToActivity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    /**
     * The market scheme opens the store app; when no app handles it, startActivity throws
     * ActivityNotFoundException and the store's web page opens instead.
     */
    private fun openPlayStoreForRating() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Sends a plain-text link to this app's store page, built from packageName, through the system
     * chooser.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "Check out this awesome app: https://play.google.com/store/apps/details?id=$packageName")
        }
        startActivity(Intent.createChooser(shareIntent, "Share App Via"))
    }

    /**
     * Shows the chosen side in green and the other in black: checked makes delivery green and
     * in-cafe black, unchecked the reverse.
     */
    private fun updateTextColors(
        isChecked: Boolean,
        deliveryText: TextView,
        inCafeText: TextView
    ) {
        val green = resources.getColor(R.color.green, theme)
        val black = resources.getColor(R.color.black, theme)
        if (isChecked) {
            inCafeText.setTextColor(black)
            deliveryText.setTextColor(green)
        } else {
            deliveryText.setTextColor(black)
            inCafeText.setTextColor(green)
        }
    }

    /**
     * Checked is the delivery side. Because binding is lateinit, calling this before
     * initializeMainApp throws.
     */
    fun isSwitchOnRightSide(): Boolean {
        return binding.switch3.isChecked
    }

    /**
     * Like isSwitchOnRightSide, this throws if called before initializeMainApp sets binding.
     */
    fun isDeliveryAvailable(): Boolean {
        // Unchecked means true no matter what the range check found. Checked needs the last range
        // check to have passed. resetDeliveryStatus clears that result whenever the switch is
        // turned off.
        return !binding.switch3.isChecked || isInDeliveryRange
    }

    /**
     * Shows the dialog and schedules its dismissal, first canceling any earlier pending dismissal,
     * so the latest call decides when it closes: a 500 ms call at 0 ms followed by a 1000 ms call
     * at 300 ms closes it at 1300 ms.
     */
    private fun showLoaderWithMinimumTime(minimumTimeMillis: Long = 500) {
        loadingRunnable?.let { handler.removeCallbacks(it) }
        loadingDialog.show()
        val dismissRunnable = Runnable {
            loadingDialog.dismiss()
        }
        handler.postDelayed(dismissRunnable, minimumTimeMillis)
        loadingRunnable = dismissRunnable
    }

    /**
     * Shows the loader, then replaces whatever fragment the container holds, using fades for
     * enter, exit, pop enter and pop exit.
     */
    fun replaceFragmentWithLoader(fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) {
        showLoaderWithMinimumTime()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            // An unnamed back stack entry, so a back press reverses this replacement.
            transaction.addToBackStack(null)
        }
        // commit schedules the transaction, which runs on a later pass of the main thread.
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending dismiss and connectivity steps stops them from running against a
        // destroyed activity. Dismissing the dialog keeps its window from leaking.
        handler.removeCallbacksAndMessages(null)
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }
}
