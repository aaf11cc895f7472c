/*
 * Receives a place lookup result for a PellatroLayout: a found place is selected on the layout,
 * while a failure is only logged.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.Place
import io.galnovio.utils.Debug
import io.galnovio.utils.Log

@Suppress("ClassName")
class PellatroLayoutPlaceCallback(private val layout: PellatroLayout) : ApiCallback<Place> {

    override fun onSuccess(place: Place) {
        // Unlike the click path, selection here requests focus.
        layout.selectPlace(place, focus = true)
    }

    /**
     * The throwable's details are not included in the log entry.
     */
    override fun onFailure(throwable: Throwable) {
        Log.e(Debug.DEBUG_PELLATRO, PellatroLayout.LOG_TAG, "place not found")
    }

}
