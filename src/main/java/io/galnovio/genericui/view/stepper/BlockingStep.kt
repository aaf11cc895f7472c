package io.galnovio.genericui.view.stepper

/**
 * A step that decides itself, e.g. after a request, when the stepper goes on: it calls the
 * callback it is given.
 */
interface BlockingStep : Step {

    fun onNextClicked(callback: StepperLayout.OnNextClickedCallback)

    fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback)

    fun onBackClicked(callback: StepperLayout.OnBackClickedCallback)
}
