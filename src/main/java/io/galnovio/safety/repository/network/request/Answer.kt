/*
 * Holds one answer: question and crisis ids plus chosen answer strings.
 */
package io.galnovio.safety.repository.network.request

class Answer {
    var idQuestion: String? = null
    var idCrise: String? = null
    var answer: List<String>? = null
}
