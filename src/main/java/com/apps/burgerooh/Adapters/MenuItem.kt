/*
 * MenuItem travels between components as a Parcelable: writeToParcel writes its six fields in a
 * fixed order and createFromParcel reads them back in that same order.
 */
package com.apps.burgerooh.Adapters

import android.os.Parcel
import android.os.Parcelable

/** A dish of the menu, and a line of the cart with its quantity. */
data class MenuItem(
    val id: Int,
    val name: String,
    val description: String,
    val price: Double,
    val imageUrl: String,
    val quantity: Int = 1
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeDouble(price)
        parcel.writeString(imageUrl)
        parcel.writeInt(quantity)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MenuItem> {
        /**
         * Reads must follow writeToParcel's order exactly; a string read back as null fails the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel) = MenuItem(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
            parcel.readDouble(), parcel.readString()!!, parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MenuItem>(size)
    }
}
