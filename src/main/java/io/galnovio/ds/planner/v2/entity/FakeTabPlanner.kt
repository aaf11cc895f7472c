/*
 * Holds an optional Planner that stays null until a caller assigns one.
 */
package io.galnovio.ds.planner.v2.entity

class FakeTabPlanner {
    var planner: Planner? = null
}
