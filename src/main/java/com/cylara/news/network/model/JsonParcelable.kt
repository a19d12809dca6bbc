package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.cylara.news.network.BaseApiClient

/**
 * A model that crosses a Bundle as the JSON it was read from: the class name, then its fields as
 * the API's Gson writes them.
 */
abstract class JsonParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        dest.writeString(BaseApiClient.gson.toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JsonParcelable> {
            override fun createFromParcel(source: Parcel): JsonParcelable {
                val type = Class.forName(source.readString()!!)
                return BaseApiClient.gson.fromJson(source.readString(), type) as JsonParcelable
            }

            override fun newArray(size: Int) = arrayOfNulls<JsonParcelable>(size)
        }
    }
}
