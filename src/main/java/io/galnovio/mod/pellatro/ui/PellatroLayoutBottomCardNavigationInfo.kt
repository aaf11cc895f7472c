/*
 * Singleton function that receives a NavigationInfo and discards it, so invoking it changes
 * nothing.
 */
package io.galnovio.mod.pellatro.ui

import io.pellatro.mapwizesdk.map.NavigationInfo

@Suppress("ClassName")
internal data object PellatroLayoutBottomCardNavigationInfo : (NavigationInfo) -> Unit {
    override fun invoke(navigationInfo: NavigationInfo) {}
}
