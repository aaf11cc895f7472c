/*
 * Holds a photo's tag list and makes it Parcelable by writing the whole list as one Gson JSON
 * string, then parsing that string back on read.
 */
package io.galnovio.core.photowall.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class Metadata() : Parcelable {

    @SerializedName("tags")
    var tags: List<String?>? = null

    constructor(parcel: Parcel) : this() {
        // The TypeToken keeps the generic List<String?> type for Gson; a null list is written as
        // the JSON text null and comes back as null.
        tags = Gson().fromJson(
            parcel.readString(), object : TypeToken<List<String?>?>() {}.type
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val gson = Gson()
        parcel.writeString(gson.toJson(tags))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            return Metadata(parcel)
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
