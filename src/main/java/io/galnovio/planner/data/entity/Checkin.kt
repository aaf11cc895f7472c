/*
 * Realm-stored check-in record keyed by id. It is tied to a timeslot and a calendar, and holds
 * checked and validated flags, a start and end window, and nested Detectors and Validators
 * objects.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Checkin(
    @PrimaryKey
    var id: String = "",

    var timeslotId: String? = null,

    var calendarId: String? = null,

    var isChecked: Boolean = false,

    var isValidated: Boolean = false,

    var poi: String? = null,

    var startDate: Date? = null,

    var endDate: Date? = null,

    private var checkinAt: Date? = null,

    private var checkinBy: String? = null,

    private var comment: String? = null,

    var detectors: Detectors? = null,

    var validators: Validators? = null
) : RealmObject() {

    /**
     * Builds a debug string. checkinAt, checkinBy and comment are private, so this is their only
     * outward use here. calendarId, isValidated, endDate and validators are left out of the
     * string.
     */
    override fun toString(): String {
        return ("Checkin{" +
            "id='" + id + '\''.toString() +
            ", timeslotId='" + timeslotId + '\''.toString() +
            ", checked=" + isChecked +
            ", poi='" + poi + '\''.toString() +
            ", startDate=" + startDate +
            ", checkinAt=" + checkinAt +
            ", checkinBy='" + checkinBy + '\''.toString() +
            ", comment='" + comment + '\''.toString() +
            ", detectors=" + detectors +
            '}'.toString())
    }
}
