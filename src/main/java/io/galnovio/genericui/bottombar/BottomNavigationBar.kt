/*
 * Shows a row of tabs built from items added with addItem. initialise inflates one equal-width
 * view per item and selects the first. selectTab repaints every tab's icon and title in the active
 * or inactive colour, shows the underline only where the selected item asks for it, and, when
 * asked to, tells the listener. The colour setters affect tabs only at the next selectTab or
 * initialise.
 */
package io.galnovio.genericui.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnovio.genericui.databinding.BottomNavigationBarContainerBinding
import com.galnovio.genericui.databinding.FixedBottomNavigationItemBinding

/**
 * Bar of tabs at the bottom of the screen. Items are added, then drawn by initialise(); the
 * selected tab's icon and title take the active colour, the others the inactive one.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction; holds the background container and the
     * row the tabs go into.
     */
    private val binding = BottomNavigationBarContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * items and tabs share indices after initialise; addItem alone makes no tab, so selectTab
     * ignores positions beyond tabs.
     */
    private val items = ArrayList<BottomNavigationItem>()
    private val tabs = ArrayList<FixedBottomNavigationItemBinding>()
    private var listener: OnTabSelectedListener? = null
    /**
     * -1 means nothing is selected, so the first selection reports no unselected tab.
     */
    private var selectedPosition = -1
    private var activeColor = Color.BLACK
    private var inActiveColor = Color.GRAY
    private var mode = MODE_DEFAULT
    private var backgroundStyle = BACKGROUND_STYLE_DEFAULT

    fun setTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    /** MODE_FIXED (1) keeps every title shown. */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    /** BACKGROUND_STYLE_STATIC (2): the bar keeps its own background colour whatever tab is selected. */
    fun setBackgroundStyle(backgroundStyle: Int) {
        this.backgroundStyle = backgroundStyle
    }

    fun setActiveColor(color: String) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse, such as "#GG0000".
        activeColor = Color.parseColor(color)
    }

    fun setInActiveColor(color: String) {
        inActiveColor = Color.parseColor(color)
    }

    fun setBarBackgroundColor(color: String) {
        binding.bottomNavigationBarContainer.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * Returns this bar so additions can be chained before initialise.
     */
    fun addItem(item: BottomNavigationItem): BottomNavigationBar = apply { items.add(item) }

    /**
     * Forgets items, tabs and selection; the bar stays empty until items are added and initialise
     * runs again.
     */
    fun clearAll() {
        items.clear()
        tabs.clear()
        binding.bottomNavigationBarItemContainer.removeAllViews()
        selectedPosition = -1
    }

    /** Draws the added items, the first one selected (without telling the listener). */
    fun initialise() {
        val container = binding.bottomNavigationBarItemContainer
        // Clearing first lets initialise run again without duplicating tabs.
        container.removeAllViews()
        tabs.clear()
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { position, item ->
            val tab = FixedBottomNavigationItemBinding.inflate(inflater, container, false)
            // mutate keeps changes made to this tab's drawable from reaching other drawables
            // loaded from the same resource.
            tab.fixedBottomNavigationIcon.setImageDrawable(item.getIcon(context)?.mutate())
            tab.fixedBottomNavigationTitle.text = item.getTitle(context)
            // Hidden first, then bound to the item's badgeItem when one is set.
            tab.fixedBottomNavigationBadge.visibility = View.GONE
            item.badgeItem?.bindTo(tab.fixedBottomNavigationBadge)
            // An inactive item keeps its slot (INVISIBLE, not GONE) so the other tabs stay put,
            // and being disabled it takes no clicks.
            tab.root.visibility = if (item.isActive) View.VISIBLE else View.INVISIBLE
            tab.root.isEnabled = item.isActive
            // Each listener captures its own position, so a tap selects that index and notifies
            // the listener.
            tab.root.setOnClickListener { selectTab(position, true) }
            // Width 0 with weight 1 splits the row evenly: with four tabs, each takes a quarter.
            container.addView(tab.root, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        // Reset before selecting, so tab 0 counts as a new selection, not a reselection.
        selectedPosition = -1
        if (items.isNotEmpty()) selectTab(0, false)
    }

    fun selectTab(position: Int, callListener: Boolean) {
        // Out-of-range positions are ignored, including every position before initialise has run.
        if (position !in tabs.indices) return
        val old = selectedPosition
        selectedPosition = position
        tabs.forEachIndexed { i, tab ->
            val color = if (i == position) activeColor else inActiveColor
            tab.fixedBottomNavigationIcon.imageTintList = ColorStateList.valueOf(color)
            tab.fixedBottomNavigationTitle.setTextColor(color)
            // The underline shows only on the selected tab, and only when its item's mDisplayLine
            // is set; every line still takes its item's mColorLine.
            tab.fixedBottomNavigationTitleLine.visibility = if (i == position && items[i].mDisplayLine) View.VISIBLE else View.INVISIBLE
            tab.fixedBottomNavigationTitleLine.setBackgroundColor(items[i].mColorLine)
        }
        // Example: moving from tab 0 to tab 2 calls onTabUnselected(0), then onTabSelected(2);
        // tapping tab 2 again calls onTabReselected(2).
        if (callListener) {
            if (old == position) {
                listener?.onTabReselected(position)
            } else {
                if (old >= 0) listener?.onTabUnselected(old)
                listener?.onTabSelected(position)
            }
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_FIXED = 1
        const val BACKGROUND_STYLE_DEFAULT = 0
        const val BACKGROUND_STYLE_STATIC = 2
    }
}
