/*
 * Options is a Realm-stored set of display and behaviour flags. Its init block sets non-zero
 * defaults after the declared ones. equals compares every setting except meetMe, and hashCode
 * folds just the first three flags.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

/**
 * Options Domain object
 *
 * Holds display and behavior settings.
 *
 */
open class Options : RealmObject() {
    var fullscreen: Boolean = false
    var showLogin: Boolean = false
    var swipable: Boolean = false
    var showFullFloorsList: Boolean = false
    var showCalendar: Boolean = false
    var pellatroStyleUrl: String? = null
    var mapPitch: Double = 0.0
    var skip: Boolean = false
    var showSkipOnEnd: Boolean = false
    var showDots: Boolean = false
    var templateTitleFontSize: Int = 0
    var defaultZoom: Double? = null
    var googleMapsStyle: String? = null
    var useQRCodeLocation: Boolean = false
    var showTrendings: Boolean = false
    var meetMe: Boolean = false

    /**
     * This runs after the property initializers, so a new Options starts with showLogin, swipable
     * and showFullFloorsList true and defaultZoom 18.5.
     */
    init {
        showLogin = true
        swipable = true
        showFullFloorsList = true
        defaultZoom = 18.5
    }

    override fun equals(other: Any?): Boolean {
        // Compares fifteen fields; meetMe plays no part in equality.
        if (other is Options) {
            return (fullscreen == other.fullscreen
                    && showLogin == other.showLogin
                    && swipable == other.swipable
                    && showFullFloorsList == other.showFullFloorsList
                    && showCalendar == other.showCalendar
                    && pellatroStyleUrl == other.pellatroStyleUrl
                    && mapPitch == other.mapPitch
                    && skip == other.skip
                    && showSkipOnEnd == other.showSkipOnEnd
                    && showDots == other.showDots
                    && templateTitleFontSize == other.templateTitleFontSize
                    && defaultZoom == other.defaultZoom
                    && googleMapsStyle == other.googleMapsStyle
                    && useQRCodeLocation == other.useQRCodeLocation
                    && showTrendings == other.showTrendings
                    )
        }
        // Null and any non-Options value fall through to the superclass equals.
        return super.equals(other)
    }

    /**
     * Objects that are equal agree on these three flags, so their hashes match. With the defaults
     * (false, true, true) it gives 1237, then 39578, then 1228149.
     */
    override fun hashCode(): Int {
        var result = fullscreen.hashCode()
        result = 31 * result + showLogin.hashCode()
        result = 31 * result + swipable.hashCode()
        return result
    }
}
