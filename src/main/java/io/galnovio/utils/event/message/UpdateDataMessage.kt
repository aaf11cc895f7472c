/*
 * Event carrying which data source changed, as a nullable DatasourceEnum, and the Long id of the
 * changed item; toString prints both.
 */
package io.galnovio.utils.event.message

import io.galnovio.domain.enums.DatasourceEnum

class UpdateDataMessage (var dataType: DatasourceEnum?, private var dataId: Long) : EventProcess() {
    override fun toString(): String {
        return "UpdateDataMessage{" +
                "dataType=" + dataType +
                ", dataId=" + dataId +
                '}'
    }

    /**
     * Integer data-kind codes from 0 to 8, kept apart from the enum-typed dataType field.
     */
    companion object {
        const val DATA_ALL = 0
        const val DATA_IOT = 1
        const val DATA_POI = 2
        const val DATA_PELLATRO = 3
        const val DATA_FILES = 4
        const val DATA_DATA_KEYVALUE = 5
        const val DATA_PLANNER = 6
        const val DATA_CHECKIN = 7
        const val DATA_CHAT = 8
    }
}
