/*
 * Wraps a single mutable string value that defaults to empty.
 */
package io.galnovio.questions.model

data class AnswerResponseData(
        var value: String = ""
)
