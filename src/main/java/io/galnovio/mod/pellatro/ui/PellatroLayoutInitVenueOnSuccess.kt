/*
 * Once a venue loads, centers the map on it and, when the options name a place, looks that place
 * up for placeCallback.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.MapOptions

internal suspend fun PellatroLayout.initVenueOnSuccess (
    venue: Venue,
    options: MapOptions
) {
    // Zoom falls back to 18.5 when section, its options or defaultZoom is null; nothing happens if
    // pellatroMap is null.
    pellatroMap
        ?.centerOnVenue(
            venue,
            section?.options?.defaultZoom ?: 18.5,
            200
        )

    // Skipped when centerOnPlaceId is null or pellatroApi is null.
    options.centerOnPlaceId?.let {
        pellatroApi?.getPlaceWithAlias(
            it,
            venue,
            placeCallback
        )
    }

}
