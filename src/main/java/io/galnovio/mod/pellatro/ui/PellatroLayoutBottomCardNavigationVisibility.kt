/*
 * Singleton taking a Boolean visibility flag and ignoring it; invoke does nothing.
 */
package io.galnovio.mod.pellatro.ui

@Suppress("ClassName")
internal data object PellatroLayoutBottomCardNavigationVisibility : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") visible: Boolean) {}

}
