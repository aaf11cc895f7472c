/*
 * Holds app-wide style state. init copies radius, elevation, shape and parsed colors from an
 * MAStyleConfig, and getColorFromName later resolves a color name against the section's own styles
 * first and then the shared color map. Call init before looking up colors, or the map stays empty
 * and every name not found in a section style falls back to the default.
 */
package io.galnovio.genericui

import android.graphics.Color
import com.galnovio.genericui.exception.ConfigException
import com.galnovio.utils.ColorUtils
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.utils.Log
import java.util.Locale

object MAStyle {

    private val LOG_TAG = MAStyle::class.java.simpleName

    val DEFAULT_HORRIBLE_COLOR = Color.parseColor("#FFFFFFFF")

    var radius: Float = 0f
        private set

    var elevation: Float = 0f
        private set

    var shape: EnumShapeIcon = EnumShapeIcon.NONE
        @JvmName("shape") get
        private set

    fun getShape(): EnumShapeIcon = shape

    private val colors: MutableMap<String, Int> = HashMap()

    /**
     * A null config throws before any state changes. A color string that Color.parseColor rejects
     * is logged and stored as -1, so its key is still present.
     */
    @Throws(ConfigException::class)
    fun init(config: MAStyleConfig?) {
        if (config == null) {
            throw ConfigException("Generic config style can't be null")
        }

        radius = config.radius
        elevation = config.elevation
        shape = config.shape

        for ((key, value) in config.colors.entries) {
            try {
                colors[key] = Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                Log.e(LOG_TAG, "unknow Color = $e")
                Log.e(LOG_TAG, "entry key = $key value = $value")
                colors[key] = -1
            }

        }
    }

    /**
     * Section styles match by exact name. With no match and colorRef "primary", the map is
     * searched for "PRIMARY". A miss prints a stack trace and returns DEFAULT_HORRIBLE_COLOR
     * instead of throwing.
     */
    fun getColorFromName(colorRef: String, section: Section?): Int {
        var backgroundColorValue = DEFAULT_HORRIBLE_COLOR
        var style: ElementStyle? = null

        if (section?.styles != null) {
            for (style1 in section.styles!!) {
                if (style1.name == colorRef) {
                    style = style1
                    break
                }
            }
        }
        var color: Int? = null
        if (style == null) {
            color = colors[colorRef.toUpperCase(Locale.ROOT)]
        } else {
            color = ColorUtils.getGalnovioColor(style.color)
        }

        if (color == null) {
            Exception("$colorRef color not found").printStackTrace()
            color = backgroundColorValue
        }

        return color
    }

}
