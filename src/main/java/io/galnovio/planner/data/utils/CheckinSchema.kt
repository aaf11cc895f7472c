/*
 * Declares a Realm module that groups the eight check-in entity classes, so a Realm configuration
 * can open a schema holding only these. With library = true, a configuration has to name this
 * module explicitly in its modules to use it.
 */
package io.galnovio.planner.data.utils

import io.realm.annotations.RealmModule
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.data.entity.Detectors
import io.galnovio.planner.data.entity.DetectorsAudio
import io.galnovio.planner.data.entity.LocalCheckinInfo
import io.galnovio.planner.data.entity.RealmCLong
import io.galnovio.planner.data.entity.RealmCString
import io.galnovio.planner.data.entity.Validators

@RealmModule(classes = [
    Checkin::class,
    Detectors::class,
    DetectorsAudio::class,
    RealmCString::class,
    RealmCLong::class,
    Validators::class,
    CheckinStatus::class,
    LocalCheckinInfo::class
], library = true)
class CheckinSchema
