/*
 * Checks that dateBuilder reads an ISO time ending in Z as UTC; the default zone is restored
 * afterwards.
 */
package com.talnolio.sdk.common.utils

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {

    @Test
    fun anIsoTimeEndingInZIsReadAsUtcWhateverTheDevicesZone() {
        val zone = TimeZone.getDefault()
        // Paris is an hour ahead of UTC at that instant, so reading the time as local would give
        // 3,600,000 ms less.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            val date = DateTimeUtils.dateBuilder("2020-01-01T12:00:00.000Z", DateTimeUtils.SDF_ISO_TIME_FORMAT)
            assertEquals("the instant of 2020-01-01T12:00:00.000Z", 1_577_880_000_000L, date.time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
