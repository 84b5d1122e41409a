/*
 * Describes one service that can be picked from a list: the picker shows its name, and it passes
 * between Android components as a Parcelable that writes and reads its eight fields in one fixed
 * order.
 */
package com.selnenor.baoan.beans.res

import android.os.Parcel
import android.os.Parcelable

import com.bigkoo.pickerview.model.IPickerViewData

data class GetServerBean(
    val name: String,
    val desc: String,
    val typeName: String,
    val sid: String,
    val costType: Int,
    val serverTimer: Int,
    val typePicUrl: String,
    val price: Double
) : IPickerViewData, Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and a null string makes
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun getPickerViewText(): String {
        return name
    }

    /**
     * Any field added here or moved must be matched at the same place in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(typeName)
        parcel.writeString(sid)
        parcel.writeInt(costType)
        parcel.writeInt(serverTimer)
        parcel.writeString(typePicUrl)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through CREATOR, and newArray returns an array of the given size
     * filled with nulls.
     */
    companion object CREATOR :
        Parcelable.Creator<GetServerBean> {
        override fun createFromParcel(parcel: Parcel): GetServerBean {
            return GetServerBean(parcel)
        }

        override fun newArray(size: Int): Array<GetServerBean?> {
            return arrayOfNulls(size)
        }
    }
}
