/*
 * Realm-stored safety question with its texts, expected answer count, answer choices and actions,
 * keyed by idQuestion.
 */
package io.galnovio.safety.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Question() : RealmObject() {

    @PrimaryKey
    var idQuestion: String? = null
    var idCrise: String? = null
    var title: String? = null
    var question: String? = null
    var numberOfAnswer: Int? = null
    var type: String? = null
    var mandatory: Boolean = false
    var enumAnswer: RealmList<EnumAnswer>? = null
    var enumAction: RealmList<EnumAction>? = null

    /**
     * This overrides the false default, so a newly built Question starts as mandatory.
     */
    init {
        mandatory = true
    }

}
