/*
 * Singleton function taking a String id and ignoring it; calls do nothing.
 */
package io.galnovio.mod.pellatro.ui

@Suppress("ClassName")
internal data object PellatroLayoutOpenAddMeetMe : (String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") id: String) {}

}
