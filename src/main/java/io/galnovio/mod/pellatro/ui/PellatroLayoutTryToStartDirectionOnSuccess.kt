/*
 * Applies a found route: draws it, shows the bottom card with the direction, and stores both
 * endpoints on the layout.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.Direction
import io.pellatro.mapwizesdk.api.DirectionPoint
import io.pellatro.mapwizesdk.map.PellatroIndoorLocation

internal suspend fun PellatroLayout.tryToStartDirectionOnSuccess(
    direction: Direction,
    from: DirectionPoint,
    to: DirectionPoint
) {

    pellatroMap?.setDirection(direction)
    bottomCardShow()
    bottomSheetVisibility = true
    // True only when the start point is a PellatroIndoorLocation.
    bottomCardNavigationVisibility(from is PellatroIndoorLocation)
    bottomCardDirection(direction)

    fromDirection = from
    toDirection = to

}
