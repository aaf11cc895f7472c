/*
 * Groups question text, flags, AnswerData entries and string metadata into one data class whose
 * properties all have defaults.
 */
package io.galnovio.questions.model

data class QuestionData(
        var users: MutableList<String> = mutableListOf(),
        var title: String = "",
        var question: String = "",
        var numberOfAnswer: Int = 0,
        var mandatory: Boolean = false,
        var enumAnswer: MutableList<AnswerData> = mutableListOf(),
        var apiKey: String = "",
        var createdAt: String = "",
        var updatedAt: String = "",
        var id: String = ""
)
