/*
 * Realm record of a form name and id, where id carries no primary-key uniqueness.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject

open class SectionDataForm : RealmObject() {
    var formName: String? = null
    var id: Long = 0
}
