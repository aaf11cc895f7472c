/*
 * Keeps an arrow image turned against the Mapbox camera bearing, and on click moves the camera
 * back to bearing 0. setMapboxMap registers the view as a camera-idle listener. The new map, the
 * fade flag and a reset each run onCameraIdle, which recomputes rotation and visibility from the
 * current bearing.
 */
package io.galnovio.mod.pellatro.ui.view.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap

import io.galnovio.mod.pellatro.R

/**
 * Compass over the map: turned by the camera bearing, a click turns the map back to the north.
 * With fadeCompassViewFacingNorth it hides while the map already faces north.
 */
class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), MapboxMap.OnCameraIdleListener {

    private var mapboxMap: MapboxMap? = null
    private var fadeFacingNorth = false

    init {
        setImageResource(R.drawable.ic_arrow)
        setOnClickListener { resetNorth() }
    }

    fun setMapboxMap(map: MapboxMap?) {
        mapboxMap = map
        map?.addOnCameraIdleListener(this)
        onCameraIdle()
    }

    fun fadeCompassViewFacingNorth(fade: Boolean) {
        fadeFacingNorth = fade
        onCameraIdle()
    }

    override fun onCameraIdle() {
        val bearing = mapboxMap?.cameraPosition?.bearing ?: 0.0
        // Rotation is the negative bearing, so at bearing 90 the arrow turns to -90 degrees. With
        // no map the bearing counts as 0.
        rotation = -bearing.toFloat()
        // INVISIBLE rather than GONE keeps the view's place in the layout while hidden.
        visibility = if (fadeFacingNorth && bearing == 0.0) INVISIBLE else VISIBLE
    }

    private fun resetNorth() {
        val map = mapboxMap ?: return
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().bearing(0.0).build()))
        onCameraIdle()
    }
}
