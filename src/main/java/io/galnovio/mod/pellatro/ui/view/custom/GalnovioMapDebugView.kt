/*
 * Shows map debugging text: the location provider, coordinates and user floor passed to
 * setLocationData, and the floor number passed to onDebugFloorChange when the Pellatro debug flag
 * is set.
 */
package io.galnovio.mod.pellatro.ui.view.custom

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import io.pellatro.mapwizesdk.api.Floor
import io.galnovio.mod.pellatro.databinding.GalnovioMapDebugViewBinding
import io.galnovio.utils.Debug

class GalnovioMapDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = GalnovioMapDebugViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call overwrites all four text fields; the Double floor is appended in Kotlin's default
     * form, so a floor of 2 shows as UserFloor : 2.0.
     */
    fun setLocationData(location: Location, floor: Double) {
        binding.system.text = "System: " + location.provider
        binding.latitude.text = "Lat: " + location.latitude
        binding.longitude.text = "Lng: " + location.longitude
        binding.userFloor.text = "UserFloor : " + floor
    }

    fun onDebugFloorChange(floor: Floor) {
        // The current floor is shown only when the Pellatro debug flag is set; otherwise the text
        // is left as it was.
        if (Debug.DEBUG_PELLATRO) {
            binding.currentFloor.text = "Current floor : " + floor.number
        }
    }
}
