/*
 * Immutable answer item holding the shown label, the reported value and the URL passed on click.
 */
package io.galnovio.questions.ui.response

import io.galnovio.utils.base.DisplayableItem

data class ResponseViewRow(
    val label: String,
    val value: String,
    val url: String
) : DisplayableItem
