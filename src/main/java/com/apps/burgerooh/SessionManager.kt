/*
 * Keeps the login state and basic user details in a private SharedPreferences file. saveLoginState
 * writes them, the getters read them back, and clearSession wipes every key.
 */
package com.apps.burgerooh

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("HopAppPrefs", Context.MODE_PRIVATE)

    companion object {
        const val USER_LOGGED_IN = "user_logged_in"
        const val USER_ID = "user_id"
        const val USER_PHONE = "user_phone"  // Key for phone number
        const val USER_EMAIL = "user_email"
        const val USER_NAME = "user_name"
    }

    fun saveLoginState(
        isLoggedIn: Boolean,
        userId: String? = null,
        phone: String? = null,
        email: String? = null,
        name: String? = null
    ) {
        // Null arguments leave earlier stored values untouched, so saveLoginState(false) alone
        // keeps the old id and contact details while clearSession removes them. apply writes
        // asynchronously.
        prefs.edit().apply {
            putBoolean(USER_LOGGED_IN, isLoggedIn)
            userId?.let { putString(USER_ID, it) }
            phone?.let { putString(USER_PHONE, it) }
            email?.let { putString(USER_EMAIL, it) }
            name?.let { putString(USER_NAME, it) }
            apply()
        }
    }

    /**
     * Absent keys read as false or null.
     */
    fun isLoggedIn() = prefs.getBoolean(USER_LOGGED_IN, false)
    fun getUserId() = prefs.getString(USER_ID, null)
    fun getUserPhone() = prefs.getString(USER_PHONE, null)
    fun getUserEmail() = prefs.getString(USER_EMAIL, null)
    fun getUserName() = prefs.getString(USER_NAME, null)

    fun clearSession() {
        prefs.edit().clear().apply()
    }
}
