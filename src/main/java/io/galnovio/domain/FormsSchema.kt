/*
 * Realm library module that groups the forms data and queue data model classes.
 */
package io.galnovio.domain

import io.realm.annotations.RealmModule
import io.galnovio.domain.forms.FormsData
import io.galnovio.domain.forms.QueueData

@RealmModule(classes = [FormsData::class, QueueData::class], library = true)
class FormsSchema {
}
