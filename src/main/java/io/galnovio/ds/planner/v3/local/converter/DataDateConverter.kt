/*
 * Converts between a Long of epoch milliseconds and a java.util.Date, in both directions.
 */
package io.galnovio.ds.planner.v3.local.converter

import java.io.Serializable
import java.util.Date

class DataDateConverter : Serializable {
    fun toList(date: Long): Date = Date(date)

    fun toJson(date: Date): Long = date.time
}
