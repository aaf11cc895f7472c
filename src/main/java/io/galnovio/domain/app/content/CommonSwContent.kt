/*
 * Realm-stored content record, also Serializable and keyed by id. It groups display text, styling
 * strings, timestamps, positions, visibility flags and lists of topics, layout items and actions,
 * plus an optional event. A companion clear method deletes every stored instance inside a single
 * transaction.
 */
package io.galnovio.domain.app.content

import android.util.Log
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.commons.ItemsMediasContent
import java.io.Serializable

/**
 * This object define the Galnovio content object
 */
open class CommonSwContent : RealmObject(), Serializable {
    @PrimaryKey var id: Long = 0
    var content: SimpleSwContent? = null
    var title: String = ""
    var titleColor: String = ""
    var header: SimpleSwContent? = null
    var subtitle: String = ""
    var contentDescription: String = ""
    var modification: Long = 0
    var position: Int = 0
    var creation: Long = 0
    var publication: Long = 0
    var inSlideShow: Boolean = false
    var publicAccess: Boolean = false
    var titleIsVisible: Boolean = true
    var topics: RealmList<Int>? = null
    var slideShowPosition: Int = 0
    var color: String = ""
    var place: String = ""
    var type: String = ""
    var idForm: String = ""
    var viewName: String = ""
    var layout: RealmList<ItemsMediasContent>? = null
    var actions: RealmList<ActionGamo>? = null
    var event: Event? = null

    companion object {
        /**
         * Copies the live query results into an ArrayList before deleting, so the loop walks a
         * fixed snapshot rather than a result set that shrinks as objects are removed. It opens
         * and commits its own transaction, so the Realm must not already be inside one.
         */
        fun clear(realm: Realm) {
            val result = realm.where(CommonSwContent::class.java).findAll()
            val list = ArrayList<CommonSwContent>(result)
            Log.e("CLEAN_DATA","clear CommonSwContent size="+result.size)
            realm.beginTransaction()
            val ite = list.iterator()
            while (ite.hasNext()) {
                  ite.next().deleteFromRealm()
            }
            realm.commitTransaction()
        }
    }
}
