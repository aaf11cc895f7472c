/*
 * Display and placement properties of a resource with defaults; its companion lists member names,
 * which ResourcesResponse.getField prefixes with properties. to form field paths.
 */
package io.galnovio.ds.resources.ws.response

class PropertiesResponse {
    var distance: Float? = null
    var floor: Int = 0
    var color: String? = null
    var photos: List<String> = emptyList()
    var colorOccupiedAndReserved: String? = null
    var colorOccupied: String? = null
    var colorAvailable: String? = null
    var colorReserved: String? = null
    var pellatroPlace: String? = null
    var pellatroPlaceId: String? = null
    var pellatroVenue: String? = null

    val reserved: Boolean = false
    /**
     * Defaults to true, unlike the other Boolean fields.
     */
    var disponibility: Boolean = true
    val wallColor: String? = null
    val wallThickness: Int = 1
    var displayOccupancyType: String? = null
    var displayOccupancy: Boolean = false

    companion object {

        /**
         * Names come from Kotlin reflection over all members, functions included, copied to a
         * read-only list.
         */
        fun getField(): List<String> {
            val fields = mutableListOf<String>()
            PropertiesResponse::class.members.forEach {
                fields.add(it.name)
            }

            return fields.toList()
        }
    }
}
