/*
 * Builds a check-in payload from constructor arguments: a null audio id or timeslot id leaves that
 * section unset, and the sign validator is attached only when requested.
 */
package io.galnovio.planner.ws.request

class SetCheckinRequest(
    timeslotId: String?,
    poi: String,
    audioId: String?,
    isValidatorSign: Boolean
) {
    var userId: String? = null
    var poi: String = ""
    var detectors: SetDetectors = SetDetectors()
    var services: Services? = null
    private var validators: SetValidators? = null

    init {
        this.poi = poi
        if (audioId != null) {
            this.detectors.audio = SetDetectorsAudio(
                id = audioId
            )
        }
        if (timeslotId != null) {
            // Going through the Services setter also creates the nested Planner that holds the
            // timeslot id.
            this.services = Services().apply {
                this.timeslotId = timeslotId
            }
        }
        if (isValidatorSign) {
            this.validators = SetValidators()
            this.validators?.sign = SetValidatorType(true)
        }
    }
}
