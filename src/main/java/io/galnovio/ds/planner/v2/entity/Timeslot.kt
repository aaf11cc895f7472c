/*
 * Realm-stored time slot keyed by id. It holds a date range, a mandatory flag, embedded chat and
 * lesson properties, text fields and three lists of resource ids. Gson reads each id list through
 * a custom adapter.
 */
package io.galnovio.ds.planner.v2.entity

import com.google.gson.annotations.JsonAdapter
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.ds.planner.v2.utils.RealmParserUtil
import java.util.Date

open class Timeslot : RealmObject() {
    @PrimaryKey
    var id: String? = null
    /**
     * Set to "EVENT" by toTimeslot; toSlot never reads it.
     */
    var type: String? = null
    var calendarId: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * toSlot copies this flag into every Resources it builds from the three lists.
     */
    var isMandatory: Boolean = false
    var properties: TimeslotProperties? = null
    /**
     * Gson reads and writes this field with RealmParserUtil.ArrayToStringTypeAdapter instead of
     * its default handling.
     */
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var poi: RealmList<RealmCString>? = null
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var participants: RealmList<RealmCString>? = null
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var presenters: RealmList<RealmCString>? = null
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var status: String? = null

    /**
     * Prints every field except properties and status. The lists print through RealmList's own
     * toString.
     */
    override fun toString(): String {
        return "Timeslot{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", calendarId=" + calendarId +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", mandatory=" + isMandatory +
                ", poi=" + poi +
                ", participants=" + participants +
                ", presenters=" + presenters +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
