/*
 * Robolectric tests of the styling path. MAStyle is set up with a table from names to colours, and
 * an MAButton is built from attribute sets that hold those names. The button turns them into
 * background and text colours that depend on its state, and a section's ElementStyle list then
 * overrides single names on the built button. Other tests check that Stylizer.getDrawable tints
 * per pressed state and that both toolbar bindings inflate. MAStyle.init runs before the button is
 * built so that the names its attributes carry can be found in the table.
 */
package io.galnovio.genericui

import android.app.Application
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.galnovio.genericui.R
import com.galnovio.genericui.databinding.LeftActionToolbarBinding
import com.galnovio.genericui.databinding.RightActionToolbarBinding
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.view.MAButton
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The MA* widgets take their colours by name from the app structure (MAStyle), a section's own
 * style winning over the app's: background per state, text per state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StylizerTest {

    /**
     * Sets the given state set on the drawable and reads the colour of the child that the state
     * list then selects. A child that is not a ColorDrawable ends the test with a
     * ClassCastException.
     */
    private fun colorIn(drawable: Drawable, vararg state: Int): Int {
        drawable.state = state
        return (drawable.current as ColorDrawable).color
    }

    @Test
    fun buttonColoursFollowItsStatesAndTheSectionStyles() {
        MAStyle.init(MAStyleConfig().apply {
            colors = mapOf("BACK" to "#FF0000FF", "PRESSED" to "#FFFF0000", "OFF" to "#FF888888", "TEXT" to "#FFFFFFFF")
        })
        val activity = themedActivity()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.mabackgroundcolor, "BACK")
            .addAttribute(R.attr.maselectedcolor, "PRESSED")
            .addAttribute(R.attr.madisabledcolor, "OFF")
            .addAttribute(R.attr.macolor, "TEXT")
            .addAttribute(R.attr.matextselectedcolor, "PRESSED")
            .build()
        val button = MAButton(activity, attrs)

        val pressed = android.R.attr.state_pressed
        val enabled = android.R.attr.state_enabled
        // With only state_enabled the BACK entry (#FF0000FF, opaque blue) is chosen, and adding
        // state_pressed selects PRESSED (opaque red). An empty state set counts as disabled and
        // shows OFF.
        assertEquals(Color.BLUE, colorIn(button.background, enabled))
        assertEquals(Color.RED, colorIn(button.background, enabled, pressed))
        assertEquals(0xFF888888.toInt(), colorIn(button.background))
        // The text list uses TEXT (white) as its default colour, while the pressed state takes the
        // name given to matextselectedcolor, which is PRESSED again here.
        assertEquals(Color.WHITE, button.textColors.defaultColor)
        assertEquals(Color.RED, button.textColors.getColorForState(intArrayOf(pressed), 0))

        // The section redefines only BACK, as "#00FF00" with no alpha, which parses to opaque
        // green. PRESSED is left alone, so the pressed colour stays red.
        button.applySection(Section().apply {
            styles = RealmList(ElementStyle().apply { name = "BACK"; color = "#00FF00" })
        })
        assertEquals(Color.GREEN, colorIn(button.background, enabled))
        assertEquals(Color.RED, colorIn(button.background, enabled, pressed))
    }

    /** An icon styled with a normal and a selected colour shows each in its own state. */
    @Test
    fun anIconKeepsItsNormalColourBesideItsSelectedOne() {
        // getDrawable returns a nullable drawable, and the !! fails the test if it gives none. The
        // second argument is the normal tint and the third the pressed one.
        val icon = Stylizer.getDrawable(ColorDrawable(Color.WHITE), Color.RED, Color.BLUE)!!
        fun tint(vararg state: Int): Int {
            icon.state = state
            // Reads the tint from the colour filter of whichever child the current state selects.
            return (icon.current.colorFilter as BlendModeColorFilter).color
        }
        assertEquals(Color.RED, tint())
        assertEquals(Color.BLUE, tint(android.R.attr.state_pressed))
    }

    @Test
    fun toolbarsOfTheScreensInflate() {
        val inflater = LayoutInflater.from(themedActivity())
        val left = LeftActionToolbarBinding.inflate(inflater)
        // The left toolbar binding's root is the very view exposed as abIconLayout.
        assertEquals(left.root, left.abIconLayout)
        val right = RightActionToolbarBinding.inflate(inflater)
        assertEquals(R.id.buttonQRCode, right.buttonQRCode.id)
    }
}
