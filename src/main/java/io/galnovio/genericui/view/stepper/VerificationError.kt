/*
 * Why a step could not be left; its message shows under the step's tab.
 */
package io.galnovio.genericui.view.stepper

open class VerificationError(val errorMessage: String)
