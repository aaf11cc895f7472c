package io.galnovio.domain.app.content

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

/**
 * Plan Domain object
 *
 * Plan represents an image with its size, its display order and the associated Zones.
 *
 */
open class Plan : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var planUrl: SimpleSwContent? = null
    var width: Int = 0
    var height: Int = 0
    /**
     * Zones drawn on this image. The list may be null when no zones are attached.
     */
    var zones: RealmList<Zone>? = null
    /**
     * Display position of this plan among the other plans.
     */
    var order: Int = 0
}
