/*
 * Carries a third-party registration request, the plain registration bean's five strings plus Sid
 * and an Int Type, and moves it through an Android Parcel in one fixed field order.
 */
package com.selnenor.baoan.beans.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Discription:三方注册
 */
data class RegisterThReqBean(
        val PNum: String,
        val CounstrySid: String,
        val Sms: String,
        var Password: String,
        val SmsSerialNo: String,
        val Sid: String,
        val Type: Int
) : Parcelable {
    /**
     * Reads six strings, then one Int, mirroring writeToParcel; reordering either side mixes up
     * fields, and a null string throws via !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PNum)
        parcel.writeString(CounstrySid)
        parcel.writeString(Sms)
        parcel.writeString(Password)
        parcel.writeString(SmsSerialNo)
        parcel.writeString(Sid)
        parcel.writeInt(Type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Static CREATOR the Android framework looks up to rebuild instances; newArray yields nulls.
     */
    companion object CREATOR : Parcelable.Creator<RegisterThReqBean> {
        override fun createFromParcel(parcel: Parcel): RegisterThReqBean {
            return RegisterThReqBean(parcel)
        }

        override fun newArray(size: Int): Array<RegisterThReqBean?> {
            return arrayOfNulls(size)
        }
    }
}
