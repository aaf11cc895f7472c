package io.galnovio.player.adapter

/**
 * One row of the player's side menu: its id, its title and its icon.
 */
data class MenuPlayerItem(val id: String, val title: String, val icon: Int)
