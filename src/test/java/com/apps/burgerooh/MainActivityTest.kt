package com.apps.burgerooh

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTestBase() {
    @Test
    fun startPassesConnectivityCheckAndShowsMainScreen() {
        val activity = Robolectric_buildStart()
        assertNotNull(activity.findViewById(R.id.bottomNavigationView2))
        assertEquals("Guest !!", activity.findViewById<TextView>(R.id.name).text.toString())
    }

    private fun Robolectric_buildStart() = launchMain().get()
}
