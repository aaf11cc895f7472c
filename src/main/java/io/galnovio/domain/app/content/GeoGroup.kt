package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

/**
 * Domain Object GeoGroup
 *
 * Allow to group some [GeoUser] using a label and an icon.
 *
 */
open class GeoGroup : RealmObject() {

    /**
     * Primary key, so two groups can never share the same id in one Realm.
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * The label of the group
     */
    var label: String = ""

    /**
     * The image for this group
     */
    var icon: SimpleSwContent? = null

    /**
     * Realm needs a no-argument constructor, so the label default is set here as well, keeping it
     * non-null before any value is read from the database.
     */
    init {
        label = ""
    }

}
