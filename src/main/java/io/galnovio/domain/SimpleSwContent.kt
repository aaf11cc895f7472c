/*
 * Realm-stored, serializable record of a media item: id, file name, url, height, width,
 * modification time and type, with enum views over its stored layout and aspect strings. Equality
 * and hashing use the same seven fields, so equal records hash alike, while thumbnailUrl,
 * layoutPosition and aspect are left out of both. The companion clear deletes every stored record
 * of this type in one write transaction on the given Realm.
 */
package io.galnovio.domain

import android.util.Log
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.MediaAspect
import java.io.Serializable
import java.util.Locale

open class SimpleSwContent (

        @PrimaryKey
        var id: String? = null,
        var filename: String? = null,
        var url: String? = null,
        var h: Int = 0,
        var w: Int = 0,
        var modification: Long = 0,
        var layoutPosition: String? = null,
        private var thumbnailUrl: String? = null,
        var type: String? = null,
        private var aspect: String? = null

) : RealmObject(), Serializable {

    /**
     * An unknown layoutPosition string makes valueOf throw IllegalArgumentException. A null value
     * falls back to CENTER, and matching uses the upper-cased root-locale value.
     */
    val layoutPositionEnum: EnumLayoutPosition
        get() = EnumLayoutPosition.valueOf(
                layoutPosition?.toUpperCase(Locale.ROOT) ?: EnumLayoutPosition.CENTER.value)

    /**
     * Same rule as layoutPositionEnum: a null aspect falls back to MediaAspect.CENTER's value, and
     * an unknown string throws IllegalArgumentException.
     */
    val aspectEnum: MediaAspect
        get() = MediaAspect.valueOf(
                aspect?.toUpperCase(Locale.ROOT) ?: MediaAspect.CENTER.value)

    /**
     * Two items that differ only in layout position, aspect or thumbnail url count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SimpleSwContent) {
            id == other.id
                    && filename == other.filename
                    && url == other.url
                    && h == other.h
                    && w == other.w
                    && modification == other.modification
                    && type == other.type
        } else {
            // An argument of any other type falls through to RealmObject's equality.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over exactly the fields equals compares, with each null adding 0,
        // so objects that are equal get the same hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + h
        result = 31 * result + w
        result = 31 * result + modification.hashCode()

        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun clear(realm: Realm) {
            // The query results are copied into a plain list, so the deletion loop walks a fixed
            // collection.
            val list = ArrayList(realm.where(SimpleSwContent::class.java)
                    .findAll())
            Log.e("CLEAN_DATA", "clear SimpleSwContent size=" + list.size)
            // Realm only allows deletes inside a write transaction, and all of them commit
            // together here.
            realm.beginTransaction()
            list.iterator().forEach { it.deleteFromRealm() }
            realm.commitTransaction()
        }
    }
}
