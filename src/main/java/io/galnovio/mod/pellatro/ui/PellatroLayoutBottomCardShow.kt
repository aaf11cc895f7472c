/*
 * Singleton no-argument function with an empty invoke, so calling it does nothing.
 */
package io.galnovio.mod.pellatro.ui

@Suppress("ClassName")
internal data object PellatroLayoutBottomCardShow : () -> Unit {
    override fun invoke() {}

}
