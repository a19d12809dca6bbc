/*
 * Carries two optional URLs and a deep-link flag through parcels; createFromParcel reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.cylara.news.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BranchParams(val branchUrl: String?, val navUrl: String?) : Parcelable {

    /**
     * Declared outside the constructor, so equals and copy ignore it; it is parcelled as one byte.
     */
    var deepLinked = false

    companion object CREATOR : Parcelable.Creator<BranchParams> {
        override fun createFromParcel(parcel: Parcel) =
            BranchParams(
                parcel.readString(),
                parcel.readString(),
            ).apply { deepLinked = parcel.readByte() != 0.toByte() }

        override fun newArray(size: Int): Array<BranchParams?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(branchUrl)
            it.writeString(navUrl)
            it.writeByte(if (deepLinked) 1 else 0)
        }
    }
}
