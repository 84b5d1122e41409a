/*
 * Carries one nearby-address entry and makes it Parcelable: writeToParcel writes its six fields,
 * and CREATOR rebuilds an entry through the Parcel constructor, which reads them back in the same
 * order.
 */
package com.selnenor.baoan.beans.js

import android.os.Parcel
import android.os.Parcelable

/**
 * Desc: Web页面调用获取周边地址JS，返回所需的bean对象
 */
data class NearAddressBeanData(val Lat: Double, val Lng: Double, val Address: String, val Name: String, val Id: String, val Distance: Int): Parcelable {
    /**
     * Reads must mirror writeToParcel's order exactly, and a null string read throws at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(Lat)
        parcel.writeDouble(Lng)
        parcel.writeString(Address)
        parcel.writeString(Name)
        parcel.writeString(Id)
        parcel.writeInt(Distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable framework looks for the member named CREATOR, and newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<NearAddressBeanData> {
        override fun createFromParcel(parcel: Parcel): NearAddressBeanData {
            return NearAddressBeanData(parcel)
        }

        override fun newArray(size: Int): Array<NearAddressBeanData?> {
            return arrayOfNulls(size)
        }
    }
}
