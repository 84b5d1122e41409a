package com.selnenor.baoan.beans.res

import android.os.Parcel
import android.os.Parcelable

import com.bigkoo.pickerview.e.a_2

data class GetServerBean(
    val Name: String,
    val Desc: String,
    val TypeName: String,
    val Sid: String,
    val CostType: Int,
    val ServerTimer: Int,
    val TypePicUrl: String,
    val Price: Double
) : a_2, Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. Changing the order on either side
     * makes values land in the wrong fields. The !! throws if a string read back is null.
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

    /**
     * Name is the text returned for this entry.
     */
    override fun getPickerViewText(): String {
        return Name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(Desc)
        parcel.writeString(TypeName)
        parcel.writeString(Sid)
        parcel.writeInt(CostType)
        parcel.writeInt(ServerTimer)
        parcel.writeString(TypePicUrl)
        parcel.writeDouble(Price)
    }

    /**
     * Zero means no special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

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
