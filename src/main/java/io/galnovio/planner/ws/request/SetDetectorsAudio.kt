/*
 * Audio detector reference by id; isMandatory defaults to false, not null.
 */
package io.galnovio.planner.ws.request

data class SetDetectorsAudio(
    var id: String = "",
    var isMandatory: Boolean? = false
)
