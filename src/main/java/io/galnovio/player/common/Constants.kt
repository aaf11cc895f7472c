/*
 * Two string constants naming card and toolbar transitions; the card one ends in an underscore.
 */
package io.galnovio.player.common

const val TRANSITION_CARD = "card_transition_"
const val TRANSITION_TOOLBAR = "toolbar_transition"
