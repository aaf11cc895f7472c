/*
 * Filters a check-in request by user, services or timeslot ids; equality and hashing read the
 * timeslot array by content and defer to the nested services filter's own equals.
 */
package io.galnovio.planner.ws.request

data class RequestFilterCheckin(
    var userId: String? = null,
    var services: ServiceFilterCheckin? = null,
    var timeslotsId: Array<String> = arrayOf()
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestFilterCheckin

        if (userId != other.userId) return false
        if (services != other.services) return false
        if (!timeslotsId.contentEquals(other.timeslotsId)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null userId or services adds 0 to the hash.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (services?.hashCode() ?: 0)
        result = 31 * result + timeslotsId.contentHashCode()
        return result
    }
}
