/*
 * Holds one StepTab per step in a scrolling row. setSteps rebuilds the row from the titles, and
 * setProgressMessage swaps the row for a message. setCurrentStep marks each tab as done, current
 * or ahead, and scrolls the current one into view. It works on the tabs kept from the last
 * setSteps, so setSteps must come first.
 */
package io.galnovio.genericui.view.stepper.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galnovio.genericui.databinding.MsStepTabContainerBinding
import com.galnovio.genericui.databinding.MsTabsContainerBinding

/**
 * The row of step tabs above the stepper's pages; while a step works, a progress message takes
 * their place.
 */
class TabsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = MsTabsContainerBinding.inflate(LayoutInflater.from(context), this)
    private val tabs = ArrayList<StepTab>()

    fun setSteps(titles: List<CharSequence?>) {
        binding.msStepTabsInnerContainer.removeAllViews()
        tabs.clear()
        titles.forEachIndexed { i, title ->
            val tab = MsStepTabContainerBinding.inflate(LayoutInflater.from(context), binding.msStepTabsInnerContainer, false).root
            // Tabs are numbered from 1, and only the last one hides its divider; e.g. 3 titles
            // give tabs 1, 2 and 3, with the divider off on 3.
            tab.bind(i + 1, title, i == titles.size - 1)
            binding.msStepTabsInnerContainer.addView(tab)
            tabs.add(tab)
        }
    }

    fun setCurrentStep(position: Int, error: CharSequence?) {
        // Only the current tab receives the error; with position 2, tabs 0 and 1 are done and
        // later tabs are ahead.
        tabs.forEachIndexed { i, tab -> tab.updateState(i < position, i == position, if (i == position) error else null) }
        // A position with no tab scrolls nothing.
        tabs.getOrNull(position)?.let { binding.msStepTabsScrollView.smoothScrollTo(it.left, 0) }
    }

    fun setProgressMessage(message: CharSequence?) {
        binding.msStepTabsProgressMessage.text = message
        binding.msStepTabsProgressMessage.visibility = if (message == null) View.GONE else View.VISIBLE
        // INVISIBLE keeps the tab row's space while the message shows.
        binding.msStepTabsScrollView.visibility = if (message == null) View.VISIBLE else View.INVISIBLE
    }
}
