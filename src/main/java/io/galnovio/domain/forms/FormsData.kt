package io.galnovio.domain.forms

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A view of a form: the records (as JSON) that one query returned, kept under the view's name.
 */
open class FormsData(
    @PrimaryKey
    var viewName: String? = null,
    var formName: String? = null,
    var updatedAt: Long? = null,
    var criteria: String? = null,
    var emitter: String? = null,
    var withParent: Boolean = false,
    var locale: String? = null,
    var data: RealmList<String> = RealmList()
) : RealmObject()
