/*
 * On a failed direction request, shows a long toast, logs the message and clears map markers.
 */
package io.galnovio.mod.pellatro.ui

import android.widget.Toast
import io.galnovio.utils.Log

internal suspend fun PellatroLayout.tryToStartDirectionOnFailure(t: Throwable) {

    Toast.makeText(context, "No direction found", Toast.LENGTH_LONG).show()
    Log.e(PellatroLayout.LOG_TAG, "error direction : ${t.message}")
    pellatroMap?.removeMarkers()

}
