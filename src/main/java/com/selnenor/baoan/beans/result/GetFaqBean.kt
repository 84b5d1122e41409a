package com.selnenor.baoan.beans.result

import android.os.Parcel
import android.os.Parcelable

data class GetFaqBean(val Sid: String, val Content: String, val Title: String) : Parcelable {
    /**
     * Reads Sid, Content, Title in the write order; !! throws if a null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * This write order must match the read order in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Sid)
        parcel.writeString(Content)
        parcel.writeString(Title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFaqBean> {
        override fun createFromParcel(parcel: Parcel): GetFaqBean {
            return GetFaqBean(parcel)
        }

        override fun newArray(size: Int): Array<GetFaqBean?> {
            return arrayOfNulls(size)
        }
    }
}
