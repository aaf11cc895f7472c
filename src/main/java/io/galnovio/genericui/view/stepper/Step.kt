package io.galnovio.genericui.view.stepper

/**
 * A page of a StepperLayout.
 */
interface Step {

    /** @return null when the step may be left forward, else why it may not */
    fun verifyStep(): VerificationError?

    /** The step has become the current one. */
    fun onSelected()

    /** verifyStep refused to leave the step. */
    fun onError(error: VerificationError)
}
