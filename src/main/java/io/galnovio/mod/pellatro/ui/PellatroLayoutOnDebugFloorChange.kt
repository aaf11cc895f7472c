/*
 * Singleton function that takes a Floor and ignores it, so calls have no effect.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.Floor

@Suppress("ClassName")
internal data object PellatroLayoutOnDebugFloorChange : (Floor) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") floor: Floor) {}

}
