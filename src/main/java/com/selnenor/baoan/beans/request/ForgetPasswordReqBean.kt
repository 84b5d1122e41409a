/*
 * Holds the four strings of a password reset and makes them Parcelable, so they can travel in an
 * Android Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.selnenor.baoan.beans.request

import android.os.Parcel
import android.os.Parcelable

data class ForgetPasswordReqBean(
    val PNum: String,
    val Sms: String,
    val SmsSerialNo: String,
    var Password: String
): Parcelable{
    /**
     * Reads fields in the order writeToParcel wrote them; !! throws if any was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PNum)
        parcel.writeString(Sms)
        parcel.writeString(SmsSerialNo)
        parcel.writeString(Password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ForgetPasswordReqBean>{
        override fun createFromParcel(parcel: Parcel): ForgetPasswordReqBean {
            return ForgetPasswordReqBean(parcel)
        }

        override fun newArray(size: Int): Array<ForgetPasswordReqBean?> {
            return arrayOfNulls(size)
        }

    }
}
