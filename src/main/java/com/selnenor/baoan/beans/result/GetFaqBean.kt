/*
 * Makes a FAQ entry Parcelable so it can travel between Android components in a Bundle or Intent.
 * The Parcel constructor and writeToParcel must keep the same sid, content, title order, or fields
 * swap silently.
 */
package com.selnenor.baoan.beans.result

import android.os.Parcel
import android.os.Parcelable

data class GetFaqBean(val sid: String, val content: String, val title: String) : Parcelable {
    /**
     * Each !! throws if the parcel yields a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(content)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR; newArray returns null slots for the caller
     * to fill.
     */
    companion object CREATOR : Parcelable.Creator<GetFaqBean> {
        override fun createFromParcel(parcel: Parcel): GetFaqBean {
            return GetFaqBean(parcel)
        }

        override fun newArray(size: Int): Array<GetFaqBean?> {
            return arrayOfNulls(size)
        }
    }
}
