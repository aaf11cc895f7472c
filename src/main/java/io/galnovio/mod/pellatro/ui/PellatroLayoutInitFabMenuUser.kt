/*
 * Singleton function that accepts a MeetMeSharePosition and ignores it, so invoking it has no
 * effect.
 */
package io.galnovio.mod.pellatro.ui

import io.galnovio.domain.user.MeetMeSharePosition

@Suppress("ClassName")
internal data object PellatroLayoutInitFabMenuUser : (MeetMeSharePosition) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") position: MeetMeSharePosition) {}
}
