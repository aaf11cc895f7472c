/*
 * Callbacks that report which row of the application list was selected, opened or favorited.
 */
package io.galnovio.player.home.listapp.adapter

import android.view.View

interface AppListListener {
    fun appSelected(index: Int)
    fun appSettingSelected(view: View, index: Int)
    fun appFavSelected(index: Int, isSelected: Boolean)
}
