/*
 * Holds five strings for a registration request, with Password left mutable, and writes them to an
 * Android Parcel and reads them back in one fixed field order.
 */
package com.selnenor.baoan.beans.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Discription:注册
 */
data class RegisterReqBean(
        val PNum: String,
        val CounstrySid: String,
        val Sms: String,
        var Password: String,
        val SmsSerialNo: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string in the parcel
     * makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PNum)
        parcel.writeString(CounstrySid)
        parcel.writeString(Sms)
        parcel.writeString(Password)
        parcel.writeString(SmsSerialNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparcelling; newArray returns an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<RegisterReqBean> {
        override fun createFromParcel(parcel: Parcel): RegisterReqBean {
            return RegisterReqBean(parcel)
        }

        override fun newArray(size: Int): Array<RegisterReqBean?> {
            return arrayOfNulls(size)
        }
    }
}
