/*
 * Mutable display and occupancy settings: colours per occupancy state, wall look, markers, venue
 * references, floor, photos and flags.
 */
package io.galnovio.ds.resources.db.bean

class Properties {
    var distance : Float? = null
    var displayOccupancy : Boolean = false
    var color : String? = null
    var wallColor : String? = null
    var colorOccupied : String? = null
    var colorAvailable : String? = null
    var colorReserved : String? = null
    var colorOccupiedAndReserved : String? = null
    var bookMarkers : BookMarkers? = null
    var pellatroPlaceId: String? = null
    var pellatroPlace: String? = null
    var pellatroVenue: String? = null
    var floor : Int = 0
    /**
     * Starts true while reserved starts false, so a new object reads as disponible and unreserved.
     */
    var disponibility : Boolean = true
    var reserved : Boolean = false
    var displayOccupancyType : String = "background"
    /**
     * Type is inferred as Int from the literal.
     */
    var occupancyStrokeWidth = 4
    var photos: List<String> = listOf()
    var wallThickness :Int = 1
}
