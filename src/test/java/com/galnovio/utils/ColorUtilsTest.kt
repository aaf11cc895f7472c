/*
 * Checks that colours written as RRGGBBAA come out as AARRGGBB, that a missing '#' is added, and
 * that null gives white.
 */
package com.galnovio.utils

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorUtilsTest {

    @Test
    fun backOfficeColoursMoveTheirAlphaToTheFront() {
        assertEquals("#80112233", ColorUtils.normalizeColor("#11223380"))
        assertEquals("#112233", ColorUtils.normalizeColor("112233"))
        // The alpha 0x80 is taken from the trailing byte, not from the leading FF.
        assertEquals(Color.argb(0x80, 255, 0, 0), ColorUtils.getGalnovioColor("#FF000080"))
        assertEquals(Color.WHITE, ColorUtils.getGalnovioColor(null))
    }
}
