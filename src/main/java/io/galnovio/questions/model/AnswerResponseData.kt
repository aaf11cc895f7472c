package io.galnovio.questions.model

/**
 * Only value is kept; it defaults to empty when absent.
 */
internal data class AnswerResponseData(
        var value: String = ""
)
