/*
 * Holds planner ids and time slot strings for a check-in filter, compared and hashed by array
 * content rather than by array identity.
 */
package io.galnovio.planner.ws.request

data class PlannerServiceCheckin(
    var id: Array<String> = arrayOf(),
    var timeSlot: Array<String> = arrayOf()
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlannerServiceCheckin

        if (!id.contentEquals(other.id)) return false
        if (!timeSlot.contentEquals(other.timeSlot)) return false

        return true
    }

    override fun hashCode(): Int {
        // Weights the id hash by 31 before adding timeSlot's, matching the fields that equals
        // checks.
        var result = id.contentHashCode()
        result = 31 * result + timeSlot.contentHashCode()
        return result
    }
}
