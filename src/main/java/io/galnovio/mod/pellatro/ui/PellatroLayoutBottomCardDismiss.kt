/*
 * Singleton no-argument function whose invoke is empty, so calling it has no effect.
 */
package io.galnovio.mod.pellatro.ui

@Suppress("ClassName")
internal data object PellatroLayoutBottomCardDismiss : () -> Unit {
    override fun invoke() {}

}
