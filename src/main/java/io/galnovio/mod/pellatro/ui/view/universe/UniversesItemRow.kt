/*
 * Wraps one Universe so it can sit in a DisplayableItem list.
 */
package io.galnovio.mod.pellatro.ui.view.universe

import io.pellatro.mapwizesdk.api.Universe
import io.galnovio.utils.base.DisplayableItem

data class UniversesItemRow(val universe: Universe) : DisplayableItem
