/*
 * A marker row with no data; its type alone selects the user-position delegate.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.position

import io.galnovio.utils.base.DisplayableItem

class UserPositionItemRow : DisplayableItem
