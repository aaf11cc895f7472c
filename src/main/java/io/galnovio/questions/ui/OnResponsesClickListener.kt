/*
 * Callback through which a view reports the chosen answers and an optional action string.
 */
package io.galnovio.questions.ui

interface OnResponsesClickListener {
    fun onResponseClick(listAnswer : List<String>, action : String?)
}
