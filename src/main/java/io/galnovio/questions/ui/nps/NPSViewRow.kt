/*
 * Holds no state and exists only to mark where the NPS row goes.
 */
package io.galnovio.questions.ui.nps

import io.galnovio.utils.base.DisplayableItem

object NPSViewRow : DisplayableItem
