/*
 * Singleton taking a nullable String and ignoring it; invoke does nothing.
 */
package io.galnovio.mod.pellatro.ui

@Suppress("ClassName")
internal data object PellatroLayoutOnRequestLocation : (String?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: String?) {}

}
