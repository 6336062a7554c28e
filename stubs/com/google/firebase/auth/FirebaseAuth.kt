// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here). Nobody is signed in
// unless a test's own call to signIn signs a user in; listeners hear of each change.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper

class FirebaseUser(val uid: String, val displayName: String?, val email: String?)

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    var currentUser: FirebaseUser? = null
        private set
    private val listeners = mutableListOf<AuthStateListener>()

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        // Like the real client, a new listener hears the current state once.
        Handler(Looper.getMainLooper()).post { if (listener in listeners) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    /** For tests only: signs the given user in. */
    fun signIn(user: FirebaseUser) = change(user)

    fun signOut() = change(null)

    private fun change(user: FirebaseUser?) {
        currentUser = user
        listeners.toList().forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
