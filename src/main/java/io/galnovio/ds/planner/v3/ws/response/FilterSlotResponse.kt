/*
 * Describes a titled slot collection with an owner; slots start empty and can be reassigned.
 */
package io.galnovio.ds.planner.v3.ws.response

import io.galnovio.ds.planner.common.Slot

data class FilterSlotResponse(
    val id: String,
    val ownerId: String,
    var slots: List<Slot> =  emptyList(),
    val title: String
)
