/*
 * Marker interface with no members, used as the row type of ListDelegateAdapter.
 */
package io.galnovio.utils.base

@Deprecated("Use GenericItem from FastAdapter library")
interface DisplayableItem {
}
