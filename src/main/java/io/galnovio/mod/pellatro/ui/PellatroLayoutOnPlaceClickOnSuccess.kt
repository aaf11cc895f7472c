/*
 * After a clicked place resolves, selects it on the layout without focusing it.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.Place

internal suspend fun PellatroLayout.onPlaceClickOnSuccess(placeFound: Place) {

    selectPlace(placeFound, focus = false)

}
