/*
 * One resource of a slot. mandatory defaults to false, while type and id are required.
 */
package io.galnovio.ds.planner.common

data class Resources(
    val mandatory: Boolean = false,
    val type: String,
    val id: String
)
