/*
 * Three nullable string slots, one each for available, occupied and booked states.
 */
package io.galnovio.ds.resources.db.bean

class BookMarkers {
    var available : String? = null
    var occupied : String? = null
    var booked : String? = null
}
