package com.apps.burgerooh.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.apps.burgerooh.Adapters.MenuItem

/** The cart, one line per dish id, shared by the activity's fragments. */
class CartViewModel : ViewModel() {
    private val items = MutableLiveData<List<MenuItem>>(emptyList())
    val cartItems: LiveData<List<MenuItem>> = items

    /** Adds the dish; a dish already in the cart gets its quantity raised instead. */
    fun addToCart(item: MenuItem, quantity: Int) {
        val current = items.value.orEmpty()
        val existing = current.find { it.id == item.id }
        items.value = if (existing == null) {
            current + item.copy(quantity = quantity)
        } else {
            current.map { if (it.id == item.id) it.copy(quantity = it.quantity + quantity) else it }
        }
    }

    /** Sets the quantity of the dish with this id; 0 or less takes it out of the cart. */
    fun updateItemQuantity(itemId: Int, quantity: Int) {
        val current = items.value.orEmpty()
        items.value = if (quantity <= 0) {
            current.filter { it.id != itemId }
        } else {
            current.map { if (it.id == itemId) it.copy(quantity = quantity) else it }
        }
    }
}
