/*
 * Singleton function that accepts a PellatroMap and discards it, so invoking it does nothing.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.map.PellatroMap

@Suppress("ClassName")
internal data object PellatroLayoutSetPellatroMap: (PellatroMap) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") map: PellatroMap) {}

}
