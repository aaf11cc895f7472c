/*
 * Walks a two-step StepperLayout, fed by an AbstractFragmentStepAdapter, in a themed activity.
 * CodeStep passes only a four-character code. ProfileStep is a BlockingStep that forwards next and
 * back at once but keeps the completion callback and shows progress. The test clicks next before
 * and after filling the code, then clicks complete. It checks the position, the error subtitle,
 * the buttons' visibility and labels, and that onCompleted fires only after the kept callback
 * completes.
 */
package io.galnovio.genericui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galnovio.genericui.R
import io.galnovio.genericui.view.stepper.BlockingStep
import io.galnovio.genericui.view.stepper.Step
import io.galnovio.genericui.view.stepper.StepperLayout
import io.galnovio.genericui.view.stepper.VerificationError
import io.galnovio.genericui.view.stepper.adapter.AbstractFragmentStepAdapter
import io.galnovio.genericui.view.stepper.viewmodel.StepViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The enrolment flow rests on the stepper: a step that refuses stays with its error shown under its
 * tab, a blocking step moves on only through its callback, and the last step completes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepperLayoutTest {

    class CodeStep : Fragment(), Step {
        var code = ""
        /**
         * Any code not exactly four characters long, the empty default included, yields "4
         * digits"; null lets the step pass.
         */
        override fun verifyStep() = if (code.length == 4) null else VerificationError("4 digits")
        override fun onSelected() {}
        override fun onError(error: VerificationError) {}
    }

    class ProfileStep : Fragment(), BlockingStep {
        var completeCallback: StepperLayout.OnCompleteClickedCallback? = null
        override fun verifyStep(): VerificationError? = null
        override fun onSelected() {}
        override fun onError(error: VerificationError) {}
        override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) = callback.goToNextStep()
        /**
         * Keeping the callback instead of completing leaves the stepper waiting; while progress
         * shows, the buttons are expected to be disabled.
         */
        override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
            completeCallback = callback
            callback.stepperLayout.showProgress("sending")
        }
        override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) = callback.goToPrevStep()
    }

    class Adapter(fm: FragmentManager, activity: AppCompatActivity) : AbstractFragmentStepAdapter(fm, activity) {
        override fun getSteps() = 2
        override fun createStep(position: Int): Step = if (position == 0) CodeStep() else ProfileStep()
        /**
         * Step 0 labels the next button Go, and step 1 labels the complete button Done.
         */
        override fun getViewModel(position: Int): StepViewModel =
            StepViewModel.Builder(context).setTitle("Step $position").setEndButtonLabel(if (position == 0) "Go" else "Done").create()
    }

    @Test
    fun refusesThenGoesOnThenCompletesThroughTheBlockingStep() {
        val activity = themedActivity()
        val stepper = StepperLayout(activity)
        activity.setContentView(stepper)
        var completed = false
        stepper.setListener(object : StepperLayout.StepperListener {
            override fun onCompleted(completeButton: View) { completed = true }
            override fun onError(verificationError: VerificationError) {}
            override fun onStepSelected(newStepPosition: Int) {}
            override fun onReturn() {}
        })
        stepper.adapter = Adapter(activity.supportFragmentManager, activity)
        // Idling the main looper runs pending main-thread work such as fragment transactions, so
        // the steps exist before the buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val next = stepper.requireViewById<Button>(R.id.ms_stepNextButton)
        val complete = stepper.requireViewById<Button>(R.id.ms_stepCompleteButton)
        assertEquals("Go", next.text.toString())

        next.performClick()
        // With the empty code, verification fails, so the position stays 0 and the error shows as
        // the step's subtitle.
        assertEquals(0, stepper.currentStepPosition)
        val subtitle = stepper.requireViewById<TextView>(R.id.ms_stepSubtitle)
        assertEquals("4 digits", subtitle.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)

        // The adapter creates the step fragments, so this one is found through the activity's
        // FragmentManager; single also proves there is only one.
        val codeStep = activity.supportFragmentManager.fragments.filterIsInstance<CodeStep>().single()
        codeStep.code = "1234"
        next.performClick()
        // The switch to step 1 completes only after the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stepper.currentStepPosition)
        // On the last step the next button is hidden and the complete button shows, carrying that
        // step's label.
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, complete.visibility)
        assertEquals("Done", complete.text.toString())

        complete.performClick()
        val profileStep = activity.supportFragmentManager.fragments.filterIsInstance<ProfileStep>().single()
        // The blocking step still holds the callback, so nothing is completed yet and complete
        // stays disabled.
        assertTrue("buttons wait while the step works", !complete.isEnabled && !completed)
        // Only calling complete on the kept callback reaches the listener's onCompleted.
        profileStep.completeCallback!!.complete()
        assertTrue(completed)
    }
}
