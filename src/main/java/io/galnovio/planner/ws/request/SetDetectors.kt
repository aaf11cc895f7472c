/*
 * Detector settings of a check-in, with an optional audio detector.
 */
package io.galnovio.planner.ws.request

data class SetDetectors(
    var audio: SetDetectorsAudio? = null
)
