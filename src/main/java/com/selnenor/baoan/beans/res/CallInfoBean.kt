package com.selnenor.baoan.beans.res

import android.os.Parcel
import android.os.Parcelable

/**
 * One voice call: who is on the other end and the call channel. callType 0 is a call this user
 * starts, 1 a call that comes in.
 */
data class CallInfoBean(
    val userHeader: String?,
    val phone: String?,
    val name: String?,
    val chanelId: String,
    val typeName: String,
    var callType: Int
) : Parcelable {
    /**
     * True when this user started the call.
     */
    val isCalling: Boolean
        get() = callType == 0

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userHeader)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(chanelId)
        parcel.writeString(typeName)
        parcel.writeInt(callType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallInfoBean> {
        override fun createFromParcel(parcel: Parcel): CallInfoBean {
            return CallInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<CallInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
