/*
 * Holds one photo-wall entry as a Gson-mapped FormsEntity and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order: id,
 * photo, four longs, metadata and nbLikes as JSON strings, type, then moderation as one byte.
 * nbLikes may hold either a plain number or a JSON object that maps to IncrementType, and equals
 * handles both shapes.
 */
package io.galnovio.core.photowall.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.galnovio.ds.forms.bean.FormsEntity
import io.galnovio.ds.forms.bean.IncrementType

class PhotoWall() : FormsEntity(), Parcelable {

    @SerializedName("id") var id: String? = null

    @SerializedName("photo") var photo: String? = null

    @SerializedName("photo_date") var photoDate: Long? = null

    @SerializedName("userId") var userId: Long? = null

    @SerializedName("sectionId") var sectionId: Long? = null

    @SerializedName("spaceId") var spaceId: Long? = null

    @SerializedName("metadata") var metadata: Metadata? = null

    @SerializedName("nbLikes") var nbLikes: Any? = null

    @SerializedName("type") var type: String? = null

    @SerializedName("moderation") var moderation: Boolean = false

    constructor(parcel: Parcel) : this() {
        val gson = Gson()
        id = parcel.readString()
        photo = parcel.readString()
        // Null longs were written as -1, so -1 is read back as null.
        photoDate = parcel.readLong().takeIf { it != -1L }
        userId = parcel.readLong().takeIf { it != -1L }
        sectionId = parcel.readLong().takeIf { it != -1L }
        spaceId = parcel.readLong().takeIf { it != -1L }
        metadata = gson.fromJson(parcel.readString(), Metadata::class.java)
        // Gson reads the JSON into Any, so a number comes back as a Double and an object comes
        // back as a map.
        nbLikes = gson.fromJson(parcel.readString(), Any::class.java)
        type = parcel.readString()
        moderation = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val gson = Gson()
        parcel.writeString(id)
        parcel.writeString(photo)
        // -1 stands for null here, so a real value of -1 is also read back as null.
        parcel.writeLong(photoDate ?: -1)
        parcel.writeLong(userId ?: -1)
        parcel.writeLong(sectionId ?: -1)
        parcel.writeLong(spaceId ?: -1)
        // Null metadata is written as an empty JSON object, so reading it back gives a Metadata
        // with null tags rather than null.
        parcel.writeString(if (metadata == null) "{}" else gson.toJson(metadata) ?: "{}")
        // For a null count, Gson parses "{}" into an empty map on read, so nbLikes does not come
        // back as null.
        parcel.writeString(if (nbLikes == null) "{}" else gson.toJson(nbLikes) ?: "{}")
        parcel.writeString(type)
        parcel.writeByte(if (moderation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun entityName(): String {
        return "photo_wall"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PhotoWall

        // Likes are compared only when this object's nbLikes is set; two Doubles compare by value,
        // otherwise both sides must convert to IncrementType with equal emiter and total.
        var likesAreEqual = true
        if (nbLikes != null) {
            likesAreEqual =
                if (nbLikes is Double && other.nbLikes is Double) (nbLikes as Double) == (other.nbLikes as Double)
                else {
                    val inc1 = getIncrementalNbLike()
                    val inc2 = other.getIncrementalNbLike()
                    inc1 != null && inc2 != null &&
                            inc1.emiter == inc2.emiter &&
                            inc1.total == inc2.total
                }
        }
        // sectionId, spaceId and metadata take no part in equality.
        return id == other.id &&
                photoDate == other.photoDate &&
                photo == other.photo &&
                userId == other.userId &&
                likesAreEqual &&
                type == other.type &&
                moderation == other.moderation
    }

    /**
     * Passes nbLikes through a JSON tree so that a map parsed by Gson can be rebound to the
     * IncrementType class.
     */
    private fun getIncrementalNbLike(): IncrementType? {
        // Returns null if nbLikes is a number or other non-object value.
        val tmpJson = gson.toJsonTree(nbLikes).takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return gson.fromJson(tmpJson, IncrementType::class.java)
    }

    /**
     * Hashes only fields that equals always compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (photoDate?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + moderation.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoWall(id=$id, photo=$photo, photoDate=$photoDate, userId=$userId, " +
                "sectionId=$sectionId, spaceId=$spaceId, metadata=$metadata, nbLikes=$nbLikes, " +
                "type=$type, moderation=$moderation)"
    }

    companion object CREATOR : Parcelable.Creator<PhotoWall> {
        /**
         * Shared instance used by getIncrementalNbLike; the parcel methods create their own.
         */
        val gson = Gson()
        override fun createFromParcel(parcel: Parcel): PhotoWall {
            return PhotoWall(parcel)
        }

        override fun newArray(size: Int): Array<PhotoWall?> {
            return arrayOfNulls(size)
        }
    }
}
