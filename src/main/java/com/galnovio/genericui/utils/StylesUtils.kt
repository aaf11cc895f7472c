/*
 * Resolves element colors by looking first in a section's own styles, then in the app-wide quick
 * data store, and finally using a white default. initStyle builds an MAStyleConfig and passes it
 * to MAStyle. The radius and elevation accessors read values back from MAStyle, so they reflect
 * the last configuration that was applied.
 */
package com.galnovio.genericui.utils

import android.graphics.Color
import android.view.View
import android.view.ViewOutlineProvider

import com.galnovio.dataprovider.DSKeyValueHelper
import com.galnovio.genericui.exception.ConfigException
import com.galnovio.utils.ColorUtils

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.MAStyleConfig
import io.galnovio.utils.Log
import io.galnovio.utils.extensions.isLight

import java.util.Locale

object StylesUtils {
    private val LOG_TAG = StylesUtils::class.java.simpleName

    fun getToolbarColor(aSection: Section?): Int {
        val result: String? = aSection?.let {
            DSKeyValueHelper.getSectionNavBarColor(it.id)
        }
        // A stored per-section nav bar color takes priority. A null section or a null or empty
        // value falls back to the COLOR_NAVBAR_BACK style, and parseColor throws on an unparseable
        // string.
        return if (result.isNullOrEmpty()) getGalnovioColor(aSection, ElementNameEnum.COLOR_NAVBAR_BACK) else Color.parseColor(ColorUtils.normalizeColor(result))
    }

    fun getGalnovioColor(
        section: Section? = null, elementName: ElementNameEnum, defaultColor: Int = Color.WHITE
    ): Int = getRGBAGalnovioColorWithSection(section, elementName)?.let { ColorUtils.getGalnovioColor(it) } ?: defaultColor

    fun getGalnovioColor(elementName: ElementNameEnum, defaultColor: Int = Color.WHITE): Int =
        getGalnovioColor(null, elementName, defaultColor)

    fun getGalnovioColor(style: ElementStyle?): Int = if (style != null) ColorUtils.getGalnovioColor(style.color) else Color.WHITE

    /**
     * Falls back to opaque white, matching the Color.WHITE default of getGalnovioColor.
     */
    fun getRGBAGalnovioColor(section: Section? = null, styleName: ElementNameEnum): String =
        getRGBAGalnovioColorWithSection(
            section,
            styleName
        ) ?: "#FFFFFFFF"

    /**
     * A null section, missing styles, no style with a matching name, or a match with a null color
     * all lead to a query of the global store under the same name.
     */
    private fun getRGBAGalnovioColorWithSection(
        section: Section? = null, styleName: ElementNameEnum
    ): String? = section?.styles?.find { it.name == styleName.value }?.color
        ?: Injection.provideQuickDataAccess().getColorStyle(styleName.value)

    fun getTextColorWhenBackgroundIs(
        section: Section?, styleName: ElementNameEnum
    ): Int = if (getGalnovioColor(section, styleName).isLight()) Color.BLACK else Color.WHITE

    fun initStyle(
        allStyles: List<ElementStyle>, elevation: Float = 0f, radius: Float = 0f, shape: EnumShapeIcon = EnumShapeIcon.NONE
    ) {
        Log.d(false, LOG_TAG, "Réinitialisation des styles ...")
        val timestamp = System.currentTimeMillis()
        val mapStyles = HashMap<String, String>()
        // Entries with a null name or a null or empty color are skipped. Colors are upper-cased
        // before normalisation, and a later duplicate name overwrites an earlier one.
        allStyles.forEach { ds ->
            ds.name?.let { name ->
                ds.color?.let { color ->
                    if (color.isNotEmpty()) mapStyles[name] = ColorUtils.normalizeColor(color.toUpperCase(Locale.getDefault()))
                }
            }
        }

        val config: MAStyleConfig = MAStyleConfig()
        config.colors = mapStyles
        config.elevation = elevation
        config.radius = radius
        config.shape = shape
        // A ConfigException is only printed and not rethrown, so callers cannot tell whether the
        // config was applied.
        try {
            MAStyle.init(config)
        } catch (e: ConfigException) {
            e.printStackTrace()
        }
        Log.d(false, LOG_TAG, "Réinitialisation des styles ... durée = ${(System.currentTimeMillis() - timestamp) / 1000.0}sec pour ${mapStyles.size} élements styles")
    }

    /**
     * JvmName gives Java callers radius() and elevation(), which avoids a signature clash with
     * getRadius and getElevation.
     */
    @get:JvmName("radius")
    val radius: Float get() = MAStyle.radius

    @get:JvmName("elevation")
    val elevation: Float get() = MAStyle.elevation

    fun getRadius(): Float = MAStyle.radius

    fun getElevation(): Float = MAStyle.elevation

    fun manageElevationButton(aView: View, elevation: Float) {
        var outlineProvider: ViewOutlineProvider? = null
        // Only a positive elevation gets a bounds outline; otherwise the provider is cleared,
        // leaving no outline to cast a shadow.
        if (elevation > 0) outlineProvider = ViewOutlineProvider.BOUNDS
        aView.elevation = elevation
        aView.outlineProvider = outlineProvider
    }
}
