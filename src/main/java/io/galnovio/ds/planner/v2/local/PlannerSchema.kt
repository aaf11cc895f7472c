/*
 * Declares a library Realm module holding the five planner entity classes; PlannerRealm passes it
 * to its configuration so the file stores only these types.
 */
package io.galnovio.ds.planner.v2.local

import io.realm.annotations.RealmModule
import io.galnovio.ds.planner.v2.entity.Planner
import io.galnovio.ds.planner.v2.entity.RealmCLong
import io.galnovio.ds.planner.v2.entity.RealmCString
import io.galnovio.ds.planner.v2.entity.Timeslot
import io.galnovio.ds.planner.v2.entity.TimeslotProperties

@RealmModule(library = true , classes = [Planner::class, RealmCLong::class, RealmCString::class, Timeslot::class, TimeslotProperties::class])
class PlannerSchema
