/*
 * Robolectric tests that build toolkit widgets in a themed activity and read back the colours,
 * page positions and callbacks they produce for given states and input. The widgets covered are a
 * page-limited DynamicViewPager, the BottomNavigationBar with its listener and badges, the
 * segmented group, the floating button, the number keyboard, NotificationBadge and
 * EndlessRecyclerViewAdapter. Every colour is read through colorIn, which puts a state set on a
 * drawable and inspects the child that set selects, so each assertion names the state it expects.
 */
package io.galnovio.genericui

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galnovio.genericui.R
import com.galnovio.genericui.badge.NotificationBadge
import com.galnovio.genericui.list.endless.EndlessRecyclerViewAdapter
import com.galnovio.genericui.pager.DynamicViewPager
import io.galnovio.genericui.bottombar.BottomNavigationBar
import io.galnovio.genericui.bottombar.BottomNavigationItem
import io.galnovio.genericui.bottombar.OnTabSelectedListener
import io.galnovio.genericui.bottombar.TextBadgeItem
import io.galnovio.genericui.fab.FloatingActionButton
import io.galnovio.genericui.view.numberkeyboard.NumberKeyboard
import io.galnovio.genericui.view.numberkeyboard.NumberKeyboardListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolkitWidgetsTest {

    /**
     * State sets shared by the tests; an empty intArrayOf() is the plain state, neither pressed
     * nor checked.
     */
    private val pressed = intArrayOf(android.R.attr.state_pressed)
    private val checked = intArrayOf(android.R.attr.state_checked)

    /**
     * Handles both kinds of state-list child the widgets use. A GradientDrawable's colour is its
     * ColorStateList default, which is null when the shape has no solid colour, and the !! then
     * fails the test. Any other child fails with the drawable named in the message.
     */
    private fun colorIn(drawable: Drawable, state: IntArray): Int {
        drawable.state = state
        return when (val current = drawable.current) {
            is GradientDrawable -> current.color!!.defaultColor
            is ColorDrawable -> current.color
            else -> error("unexpected $current")
        }
    }

    /** A pager held to two pages of three stays on the second when the user swipes on past it. */
    @Test
    fun aSwipePastThePagersLastAllowedPageStaysOnIt() {
        val activity = themedActivity()
        // The adapter offers three plain pages with one view each, so only the limit of two set
        // below keeps the pager from moving to the third.
        val pager = DynamicViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, page: Any) = view === page
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
        }
        activity.setContentView(pager)
        pager.setMaxPages(2)
        pager.currentItem = 1
        // An exact 1000 by 1000 measure and layout gives the pager a real width, so the swipe
        // below covers 800 of its 1000 pixels.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1000, 1000)
        // A swipe from right to left across the page.
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, x) -> pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, x, 500f, 0)) }
        // The events run from x 900 to 100 at y 500, 50 ms apart, a swipe towards the next page.
        // The limit of two pages keeps the pager on index 1.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun bottomBarShowsTheSelectedTabInTheActiveColourAndReportsChanges() {
        val activity = themedActivity()
        val bar = BottomNavigationBar(activity)
        activity.setContentView(bar)
        // Records listener calls in order, so the assertions check both which callbacks fire and
        // their sequence.
        val events = ArrayList<String>()
        bar.setTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(position: Int) { events += "selected $position" }
            override fun onTabUnselected(position: Int) { events += "unselected $position" }
            override fun onTabReselected(position: Int) { events += "reselected $position" }
        })
        // Colours are ARGB strings: "#FF0000FF" is opaque blue for the selected tab and
        // "#FF888888" grey for the others.
        bar.setActiveColor("#FF0000FF")
        bar.setInActiveColor("#FF888888")
        val badge = TextBadgeItem()
        bar.addItem(BottomNavigationItem(R.drawable.ic_clear_blank_24dp, "News").setBadgeItem(badge))
        // An item with an empty title and isActive false is added but left INVISIBLE, as asserted
        // below, so the third item is still child 2 of the container.
        bar.addItem(BottomNavigationItem(R.drawable.ic_clear_blank_24dp, "").apply { isActive = false })
        bar.addItem(BottomNavigationItem(R.drawable.ic_clear_blank_24dp, "Map"))
        // initialise builds the tab views and selects the first tab in the active colour. As the
        // empty list shows, that first selection makes no listener call.
        bar.initialise()

        val container = bar.requireViewById<ViewGroup>(R.id.bottom_navigation_bar_item_container)
        fun title(i: Int) = container.getChildAt(i).requireViewById<TextView>(R.id.fixed_bottom_navigation_title)
        assertEquals(listOf(Color.BLUE, 0xFF888888.toInt()), listOf(title(0).currentTextColor, title(2).currentTextColor))
        assertEquals(View.INVISIBLE, container.getChildAt(1).visibility)
        assertEquals(emptyList<String>(), events)

        // The first click on tab 2 reports the old tab as unselected before the new one as
        // selected. A second click on the tab already selected only reports it as reselected, and
        // the colours of tabs 0 and 2 swap.
        container.getChildAt(2).performClick()
        container.getChildAt(2).performClick()
        assertEquals(listOf("unselected 0", "selected 2", "reselected 2"), events)
        assertEquals(listOf(0xFF888888.toInt(), Color.BLUE), listOf(title(0).currentTextColor, title(2).currentTextColor))

        val badgeView = container.getChildAt(0).requireViewById<TextView>(R.id.fixed_bottom_navigation_badge)
        // setText returns the badge, so show() chains onto it. The badge drives the TextView
        // inside tab 0, and hide() sets it to GONE rather than INVISIBLE.
        badge.setText("12").show()
        assertEquals("12" to View.VISIBLE, badgeView.text.toString() to badgeView.visibility)
        badge.hide()
        assertEquals(View.GONE, badgeView.visibility)
    }

    @Test
    fun controlsTellTheirStatesApartByColour() {
        val activity = themedActivity()
        // The segmented group uses these two colours in opposite roles. A checked button gets the
        // tint background with plain text, and an unchecked one the plain background with tint
        // text.
        val tint = ContextCompat.getColor(activity, R.color.ui_state_checked)
        val plain = ContextCompat.getColor(activity, R.color.ui_on_state)

        val group = SwSegmentedGroup(activity)
        val first = RadioButton(activity).apply { id = View.generateViewId() }
        val second = RadioButton(activity).apply { id = View.generateViewId() }
        group.addView(first)
        group.addView(second)
        // updateBackground runs after both buttons are added, so each has its background when its
        // states are read below.
        group.updateBackground()
        group.check(first.id)
        assertEquals(tint, colorIn(first.background, checked))
        assertEquals(plain, colorIn(second.background, intArrayOf()))
        assertEquals(plain, first.textColors.getColorForState(checked, 0))
        assertEquals(tint, second.textColors.getColorForState(intArrayOf(), 0))
        // clear unchecks every button, leaving checkedRadioButtonId at View.NO_ID.
        group.clear()
        assertEquals(View.NO_ID, group.checkedRadioButtonId)

        val fab = FloatingActionButton(activity)
        // colorNormal and colorPressed become the unpressed and pressed entries of the button's
        // background.
        fab.colorNormal = Color.GREEN
        fab.colorPressed = Color.RED
        assertEquals(Color.RED, colorIn(fab.background, pressed))
        assertEquals(Color.GREEN, colorIn(fab.background, intArrayOf()))

        val keyboard = NumberKeyboard(activity)
        // One colour drives each key. The text takes it in full, the pressed background takes it
        // with alpha 0x40 (0x40FF00FF for magenta), and the unpressed background is 0, fully
        // transparent.
        keyboard.updateStyleWithColor(Color.MAGENTA)
        val key = keyboard.requireViewById<TextView>(R.id.key5)
        assertEquals(Color.MAGENTA, key.currentTextColor)
        assertEquals(androidx.core.graphics.ColorUtils.setAlphaComponent(Color.MAGENTA, 0x40), colorIn(key.background, pressed))
        assertEquals(0, colorIn(key.background, intArrayOf()))
    }

    @Test
    fun numberKeyboardReportsDigitsAndErase() {
        val keyboard = NumberKeyboard(themedActivity())
        val typed = StringBuilder()
        keyboard.setListener(object : NumberKeyboardListener {
            override fun onNumberClicked(number: Int) { typed.append(number) }
            override fun onLeftAuxButtonClicked() { typed.append('L') }
            override fun onRightAuxButtonClicked() { typed.append('<') }
        })
        // Clicks keys 4, 0 and 9, then the right auxiliary button. Digits are appended as numbers
        // and the right button as '<', giving "409<"; the left button is never clicked, so no 'L'
        // appears.
        for (id in listOf(R.id.key4, R.id.key0, R.id.key9, R.id.rightAuxBtn)) keyboard.requireViewById<View>(id).performClick()
        assertEquals("409<", typed.toString())
    }

    @Test
    fun badgeCountsAndEndlessListAsksForMoreOnce() {
        val activity = themedActivity()
        val badge = NotificationBadge(activity)
        val text = badge.requireViewById<TextView>(R.id.tv_badge_text)
        // A count of 0 hides the whole badge with GONE, and setNumber(7) shows it with its digits.
        badge.number = 0
        assertEquals(View.GONE, badge.visibility)
        badge.setNumber(7)
        assertEquals("7" to View.VISIBLE, text.text.toString() to badge.visibility)
        // show(150) caps the text: a count above 99 reads "99+".
        badge.show(150)
        assertEquals("99+", text.text.toString())

        val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        var asked = 0
        // The endless adapter wraps the two rows and appends one extra row at position 2. Binding
        // that row calls the lambda to ask for more, and the extra row makes the item count 3.
        val endless = EndlessRecyclerViewAdapter(rows) { asked++ }
        val parent = FrameLayout(activity)
        assertEquals(3, endless.itemCount)
        val pending = endless.onCreateViewHolder(parent, endless.getItemViewType(2))
        // Binding the extra row twice asks only once, because the request stays pending until
        // onDataReady answers it.
        endless.onBindViewHolder(pending, 2)
        endless.onBindViewHolder(pending, 2)
        assertEquals(1, asked)
        // onDataReady(true) allows another request, so the next bind of the extra row asks again.
        // onDataReady(false) drops the extra row, leaving the two wrapped rows.
        endless.onDataReady(true)
        endless.onBindViewHolder(pending, 2)
        assertEquals(2, asked)
        endless.onDataReady(false)
        assertEquals(2, endless.itemCount)
    }
}
