/*
 * Shows a map's floors as a vertical, scrollable column of square buttons and keeps the
 * highlighted button in line with the map's current floor. After setPellatroPlugin registers the
 * view, each floors-list update rebuilds the buttons, highest floor first, and each floor change
 * restyles them. Taps go through the lambda built by setFloorControllerBehavior: in full-list mode
 * a tap selects the floor at once. In collapsed mode, taps switch isOpenFloorButton between
 * showing every button and showing only the tapped one, which also selects that floor.
 */
package io.galnovio.mod.pellatro.ui.view.custom

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView

import com.galnovio.genericui.utils.StylesUtils

import io.pellatro.mapwizesdk.api.Floor
import io.pellatro.mapwizesdk.map.PellatroMap
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.mod.pellatro.R

import kotlin.math.roundToInt

class FloorControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), PellatroMap.OnFloorChangeListener, PellatroMap.OnFloorsChangeListener {


    /**
     * Receives the tapped view, its child index and its floor number. It stays null until
     * setFloorControllerBehavior is called, so taps do nothing before then.
     */
    private var floorButtonBehavior: ((View, Int, Double) -> Unit)? = null
    private var pellatroPlugin: PellatroMap? = null
    /**
     * True while every floor button is visible. Only expandableFloorButton changes it.
     */
    private var isOpenFloorButton = true
    private var viewSize: Int = 0
    private val linearLayout = LinearLayout(context)

    var section: Section? = null

    init {
        this.isVerticalScrollBarEnabled = true

        // Pixel size used both for the column width and for each square button.
        viewSize = context.resources.getDimension(R.dimen.pellatro_floor_button_size).toInt()

        linearLayout.layoutParams = LinearLayout.LayoutParams(viewSize, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setBackgroundColor(Color.TRANSPARENT)
        linearLayout.setVerticalGravity(Gravity.BOTTOM)
        linearLayout.layoutTransition = LayoutTransition()
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        linearLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        this.addView(linearLayout)

    }

    fun setPellatroPlugin(pellatroPlugin: PellatroMap) {
        this.pellatroPlugin = pellatroPlugin
        this.pellatroPlugin?.addOnFloorsChangeListener(this)
        this.pellatroPlugin?.addOnFloorChangeListener(this)
    }

    override fun onFloorChange(newFloor: Floor?) {
        for (i in 0 until linearLayout.childCount) {
            // The cast holds because onFloorsChange only adds AppCompatTextView children, each
            // tagged with a Double.
            val currentView = linearLayout.getChildAt(i) as AppCompatTextView
            // Labels come from floor.number.roundToInt(), so the exact floor number is read from
            // the button's tag rather than parsed back from its label.
            val parseDouble = currentView.tag as Double
            // A null floor leaves every button in the unselected style.
            if (newFloor != null && newFloor.number == parseDouble) {
                currentView.setBackgroundResource(R.drawable.pellatro_floor_controller_selected_floor)
                currentView.setTypeface(null, Typeface.BOLD)
                currentView.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
            } else {
                currentView.setBackgroundResource(R.drawable.pellatro_floor_controller_floor)
                currentView.setTypeface(null, Typeface.NORMAL)
                currentView.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1))
            }
        }
    }

    override fun onFloorWillChange(newFloor: Floor?) {}

    override fun onFloorsChange(floors: MutableList<Floor>) {
        linearLayout.removeAllViews()
        // With zero or one floor, the column stays empty after removeAllViews.
        if (floors.size > 1) {
            val params = LinearLayout.LayoutParams(viewSize, viewSize)
            // The margins are raw pixels. One params object is shared by every button.
            params.setMargins(0, 5, 0, 5)
            // Highest floor first, so the list reads top to bottom
            floors.reversed().forEachIndexed { index, floor ->
                val appCompatTextView = AppCompatTextView(context)
                appCompatTextView.elevation = 4f
                appCompatTextView.layoutParams = params
                appCompatTextView.text = floor.number.roundToInt().toString()
                appCompatTextView.tag = floor.number
                appCompatTextView.gravity = Gravity.CENTER
                appCompatTextView.setBackgroundResource(R.drawable.pellatro_rounded_view)
                // The index is the position in the reversed list, which equals the child index in
                // linearLayout. That lets closeFloorMenu(id) keep exactly this button visible.
                appCompatTextView.setOnClickListener { floorButtonBehavior?.invoke(it, index, floor.number) }
                linearLayout.addView(appCompatTextView)
            }
            // New buttons start with the plain rounded background, so the current floor is
            // re-highlighted here.
            onFloorChange(pellatroPlugin?.floor)
        }
    }

    /**
     * Returns true so that expandableFloorButton records the menu as open.
     */
    private fun openFloorMenu(): Boolean {
        for (i in 0 until linearLayout.childCount) {
            val currentView = linearLayout.getChildAt(i)

            currentView.visibility = VISIBLE
        }

        return true

    }

    /**
     * Returns false so that expandableFloorButton records the menu as closed.
     */
    private fun closeFloorMenu(id: Int): Boolean {
        for (i in 0 until linearLayout.childCount) {

            val currentView = linearLayout.getChildAt(i)
            if (i == id)
                currentView.visibility = View.VISIBLE
            else
                currentView.visibility = View.GONE
        }

        return false
    }

    fun setFloorControllerBehavior(showFullFloorsList: Boolean) {
        floorButtonBehavior = { view, i, floorNumber ->
            if (showFullFloorsList)
            {
                view.visibility = View.VISIBLE
                // In this mode every tap selects the floor directly, and isOpenFloorButton is
                // never read.
                pellatroPlugin?.setFloor(floorNumber)
            }
            else
            {
                // For example, with the menu open on floor 0, tapping floor 2 first hides the
                // tapped button. expandableFloorButton then selects floor 2, and closeFloorMenu
                // shows that same button again as the only one visible.
                view.visibility = if (floorNumber != pellatroPlugin?.floorNumber) View.GONE else View.VISIBLE
                expandableFloorButton(i, floorNumber)
            }
        }
    }



    internal fun expandableFloorButton(id: Int, floorNumber: Double) {
        // When closed, a tap only opens the list and leaves the floor unchanged. When open, a tap
        // selects the floor and then collapses the list.
        isOpenFloorButton = if (!isOpenFloorButton) openFloorMenu() else {
            pellatroPlugin?.setFloor(floorNumber)
            closeFloorMenu(id)
        }
    }

    /**
     * Errors are ignored, so the highlight stays on whatever floor onFloorChange last reported.
     */
    override fun onFloorChangeError(floor: Floor?, error: Throwable) {}
}
