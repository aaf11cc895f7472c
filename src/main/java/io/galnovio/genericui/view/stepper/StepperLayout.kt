/*
 * Shows the adapter's steps one page at a time, with a tab row above and back, next and complete
 * buttons below, and keeps currentStepPosition, the pager page and the tabs in agreement. Next and
 * complete both run proceed, which asks the current step to verify itself. An error goes to the
 * step, the tabs and the listener; otherwise a BlockingStep gets a callback object to move on
 * later, and any other step moves on at once. Every move goes through setCurrentStep, which clamps
 * the position, clears the error and progress, and calls refresh to rebuild the tabs and button
 * labels.
 */
package io.galnovio.genericui.view.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.galnovio.genericui.R
import com.galnovio.genericui.databinding.MsStepperLayoutBinding
import io.galnovio.genericui.view.stepper.adapter.AbstractFragmentStepAdapter

/**
 * Steps shown one at a time (tabs above, back / next / complete below). Next and complete first ask
 * the current step to verify itself; a BlockingStep then decides through its callback.
 */
class StepperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StepperListener {
        fun onCompleted(completeButton: View)
        fun onError(verificationError: VerificationError)
        fun onStepSelected(newStepPosition: Int)
        /** Back was pressed on the first step. */
        fun onReturn()
    }

    /**
     * This is the base of the callbacks handed to a BlockingStep. They are inner classes, so a
     * call made later acts on this layout's state at that moment.
     */
    abstract inner class AbstractOnButtonClickedCallback {
        val stepperLayout: StepperLayout
            get() = this@StepperLayout
    }

    inner class OnNextClickedCallback : AbstractOnButtonClickedCallback() {
        fun goToNextStep() {
            // Past the last step, setCurrentStep clamps the position, so calling this there stays
            // on the last step.
            setCurrentStep(currentStepPosition + 1)
        }
    }

    inner class OnCompleteClickedCallback : AbstractOnButtonClickedCallback() {
        fun complete() {
            listener?.onCompleted(binding.msStepCompleteButton)
        }
    }

    inner class OnBackClickedCallback : AbstractOnButtonClickedCallback() {
        fun goToPrevStep() {
            // On the first step, the listener's onReturn takes the place of a move to position -1.
            if (currentStepPosition == 0) listener?.onReturn() else setCurrentStep(currentStepPosition - 1)
        }
    }

    private val binding: MsStepperLayoutBinding
    private var listener: StepperListener? = null
    private var error: VerificationError? = null

    var currentStepPosition = 0
        private set

    var adapter: AbstractFragmentStepAdapter? = null
        set(value) {
            field = value
            binding.msStepPager.adapter = value
            value?.registerDataSetObserver(object : android.database.DataSetObserver() {
                override fun onChanged() = refresh()
            })
            // Starts at the first step. With an empty or null adapter, setCurrentStep returns at
            // once and the position is left unchanged.
            setCurrentStep(0)
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ms_stepper_layout, this)
        binding = MsStepperLayoutBinding.bind(this)
        binding.msStepNextButton.setOnClickListener { proceed() }
        // Only one of next and complete is visible at a time (see refresh), and both verify
        // through proceed.
        binding.msStepCompleteButton.setOnClickListener { proceed() }
        binding.msStepPrevButton.setOnClickListener { onBack() }
        binding.msStepPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // currentStepPosition is set before the pager's currentItem changes, so
                // currentStep() here already returns the step being shown.
                currentStep()?.onSelected()
            }
        })
        hideProgress()
    }

    fun setListener(listener: StepperListener?) {
        this.listener = listener
    }

    /** Next, or complete on the last step, as if its button were pressed. */
    fun proceed() {
        val step = currentStep() ?: return
        val error = step.verifyStep()
        if (error != null) {
            step.onError(error)
            // This also hides progress, so a step refused while its progress was showing gets its
            // buttons back.
            updateErrorState(error)
            listener?.onError(error)
            return
        }
        updateErrorState(null)
        // With no adapter the count is 0 and last compares with -1, so it is false. With 4 steps,
        // position 3 is the last.
        val last = currentStepPosition == (adapter?.count ?: 0) - 1
        when {
            // A BlockingStep holds the move until it calls the callback; any other step moves on
            // or completes at once.
            step is BlockingStep && last -> step.onCompleteClicked(OnCompleteClickedCallback())
            step is BlockingStep -> step.onNextClicked(OnNextClickedCallback())
            last -> OnCompleteClickedCallback().complete()
            else -> OnNextClickedCallback().goToNextStep()
        }
    }

    private fun onBack() {
        val step = currentStep()
        if (step is BlockingStep) step.onBackClicked(OnBackClickedCallback()) else OnBackClickedCallback().goToPrevStep()
    }

    fun showProgress(message: String) {
        binding.msStepTabsContainer.setProgressMessage(message)
        binding.msStepPagerOverlay.visibility = View.VISIBLE
        binding.msStepPagerProgressBar.visibility = View.VISIBLE
        // Disables all three buttons while the overlay shows; hideProgress enables them again.
        setButtonsEnabled(false)
    }

    fun hideProgress() {
        binding.msStepTabsContainer.setProgressMessage(null)
        binding.msStepPagerOverlay.visibility = View.GONE
        binding.msStepPagerProgressBar.visibility = View.GONE
        setButtonsEnabled(true)
    }

    /** Shows the error under the current step's tab (null clears it) and ends any progress. */
    fun updateErrorState(error: VerificationError?) {
        this.error = error
        hideProgress()
        binding.msStepTabsContainer.setCurrentStep(currentStepPosition, error?.errorMessage)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.msStepNextButton.isEnabled = enabled
        binding.msStepCompleteButton.isEnabled = enabled
        binding.msStepPrevButton.isEnabled = enabled
    }

    private fun setCurrentStep(position: Int) {
        val count = adapter?.count ?: 0
        if (count == 0) return
        // With 4 steps, position 5 becomes 3 and -1 becomes 0.
        currentStepPosition = position.coerceIn(0, count - 1)
        // The error is cleared before refresh, so the new current tab shows no old error.
        error = null
        hideProgress()
        binding.msStepPager.currentItem = currentStepPosition
        refresh()
        listener?.onStepSelected(currentStepPosition)
    }

    private fun refresh() {
        val adapter = adapter ?: return
        val count = adapter.count
        // Every tab is rebuilt from the view models on each refresh, with getViewModel asked once
        // per step plus once more for the current step.
        binding.msStepTabsContainer.setSteps((0 until count).map { adapter.getViewModel(it).title })
        binding.msStepTabsContainer.setCurrentStep(currentStepPosition, error?.errorMessage)
        val viewModel = adapter.getViewModel(currentStepPosition)
        val last = currentStepPosition == count - 1
        binding.msStepPrevButton.visibility = if (currentStepPosition == 0) View.INVISIBLE else View.VISIBLE
        binding.msStepPrevButton.text = viewModel.backButtonLabel ?: context.getString(R.string.ms_back)
        binding.msStepNextButton.visibility = if (last) View.GONE else View.VISIBLE
        binding.msStepCompleteButton.visibility = if (last) View.VISIBLE else View.GONE
        val endLabel = viewModel.endButtonLabel
        binding.msStepNextButton.text = endLabel ?: context.getString(R.string.ms_next)
        binding.msStepCompleteButton.text = endLabel ?: context.getString(R.string.ms_complete)
    }

    private fun currentStep(): Step? {
        val adapter = adapter ?: return null
        if (currentStepPosition >= adapter.count) return null
        // FragmentPagerAdapter.instantiateItem returns the fragment already added for this
        // position or creates one through getItem. A fragment that is not a Step gives null.
        return adapter.instantiateItem(binding.msStepPager, currentStepPosition) as? Step
    }
}
