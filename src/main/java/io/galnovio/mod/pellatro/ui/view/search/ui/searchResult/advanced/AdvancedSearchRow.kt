/*
 * Data-free marker item whose type alone selects the advanced-search row.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.advanced

import io.galnovio.utils.base.DisplayableItem

class AdvancedSearchRow : DisplayableItem
