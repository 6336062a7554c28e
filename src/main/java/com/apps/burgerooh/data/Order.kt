/*
 * Every property has a default, so Kotlin generates a no-argument constructor, which Firebase's
 * getValue needs to build these classes from snapshots. id is a var because readers overwrite it
 * with the snapshot key.
 */
package com.apps.burgerooh.data

/** An order as it is stored under orders/{id} and users/{uid}/orders/{id}. */
data class Order(
    var id: String = "",
    val userId: String = "",
    val customerName: String = "",
    val items: List<OrderItem> = emptyList(),
    val deliveryLocation: String = "",
    val receiverMobile: String = "",
    val paymentMethod: String = "",
    val razorpayPaymentId: String? = null,
    val itemTotal: Double = 0.0,
    val deliveryCharge: Double = 0.0,
    val gstAmount: Double = 0.0,
    val totalAmount: Double = 0.0,
    val status: String = "",
    val createdAt: Long = 0,
    val updatedAt: Long = 0
)

data class OrderItem(
    val name: String = "",
    val price: Double = 0.0,
    val quantity: Int = 0,
    val imageUrl: String = ""
)
