/*
 * Receives NumberKeyboard presses: a digit key passes its digit, 0 to 9, and either side key
 * passes nothing.
 */
package io.galnovio.genericui.view.numberkeyboard

interface NumberKeyboardListener {

    fun onNumberClicked(number: Int)

    fun onLeftAuxButtonClicked()

    fun onRightAuxButtonClicked()
}
