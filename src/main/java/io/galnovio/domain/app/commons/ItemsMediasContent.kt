/*
 * Realm-stored media group keyed by a string id, holding a list of media and a viewer type that is
 * kept as a string and read back as an enum. Equality compares id, type and media membership.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.enums.MediaViewerEnum
import java.util.Locale

open class ItemsMediasContent : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var medias: RealmList<SimpleSwContent>? = null
    private var type: String? = null

    /**
     * Returns null when type is unset; otherwise uppercases it and maps it to the enum, throwing
     * on an unknown name.
     */
    fun getType(): MediaViewerEnum? = type?.run { MediaViewerEnum.valueOf(uppercase(Locale.ROOT)) }

    // Equal when id and type match and every own media is found in the other's media list
    override fun equals(other: Any?): Boolean {
        return if (other is ItemsMediasContent) {
            var result = id == other.id && type == other.type
            medias?.forEach {
                if (other.medias?.contains(it) == false) {
                    result = false
                }
            }
            result
        } else super.equals(other)
    }

    /**
     * Hashes only id and type, so any two objects that equals accepts share a hash; a null id
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}

val ItemsMediasContent.type get() = getType()
