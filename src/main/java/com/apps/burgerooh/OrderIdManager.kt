/*
 * Hands out sequential order numbers by atomically incrementing a shared counter node in Firebase
 * Realtime Database, and reports the result through a callback. If the transaction fails or does
 * not commit, a millisecond timestamp string is passed instead.
 */
package com.apps.burgerooh

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

object OrderIdManager {
    const val ORDER_COUNTER_NODE = "orderCounter"
    const val STARTING_ID = 10000  // Starting order number

    fun generateOrderId(callback: (String) -> Unit) {
        val counterRef = FirebaseDatabase.getInstance().reference.child(ORDER_COUNTER_NODE)

        counterRef.runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // An absent counter counts as STARTING_ID, so the first id issued is 10001. The
                // handler may rerun on retries, so it derives the next value only from the data it
                // is given.
                val currentValue = currentData.getValue(Int::class.java) ?: STARTING_ID
                val nextValue = currentValue + 1
                currentData.value = nextValue
                return Transaction.success(currentData)
            }

            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) {
                if (error != null || !committed) {
                    // If transaction failed, use fallback method
                    callback(generateFallbackOrderId())
                } else {
                    // The committed snapshot holds the number just written, e.g. 10042 after
                    // 10041. If it is empty, 10001 is used.
                    val orderNumber = currentData?.getValue(Int::class.java)?.toString()
                        ?: (STARTING_ID + 1).toString()
                    callback(orderNumber)
                }
            }
        })
    }

    // Fallback method in case Firebase fails
    private fun generateFallbackOrderId(): String {
        // The whole millisecond clock, thirteen digits, lies far above the counter's numbers.
        return System.currentTimeMillis().toString()
    }
}
