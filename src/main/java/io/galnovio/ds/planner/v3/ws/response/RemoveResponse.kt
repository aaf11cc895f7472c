/*
 * Wraps the single count, named removed, that a removal reply returns.
 */
package io.galnovio.ds.planner.v3.ws.response

data class RemoveResponse(
    val removed: Int
)
