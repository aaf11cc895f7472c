/*
 * Singleton function that takes a Direction and ignores it, so calls do nothing.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.api.Direction

@Suppress("ClassName")
internal data object PellatroLayoutBottomCardDirection : (Direction) -> Unit {
    override fun invoke(direction: Direction) {}
}
