/*
 * Holds one answer entry as three mutable strings, each defaulting empty.
 */
package io.galnovio.questions.model

data class AnswerData(
        var label: String = "",
        var value: String = "",
        var url: String = ""
)
