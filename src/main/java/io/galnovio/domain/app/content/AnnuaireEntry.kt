package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import java.util.Locale

open class AnnuaireEntry : RealmObject() {

    @PrimaryKey var id: Long = 0
    var entryType: String? = null
    var name: String? = null
    var number: String? = null
    var groupId: Long = 0
    var email: String? = null
    var imageUrl: SimpleSwContent? = null

    /**
     * Upper-cases the stored type with the root locale and maps it to an enum constant; a null
     * type gives null, and an unknown name throws IllegalArgumentException.
     */
    fun getType(): AnnuaireEntryTypeEnum?{
        return entryType?.let { AnnuaireEntryTypeEnum.valueOf(it.toUpperCase(Locale.ROOT)) }
    }

}
