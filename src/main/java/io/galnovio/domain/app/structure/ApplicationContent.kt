package io.galnovio.domain.app.structure

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Qrcode
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.Datasource

open class ApplicationContent : RealmObject() {
    @PrimaryKey var id: Long = 0
    var popups: RealmList<CommonSwContent>? = null
    private var qrCodes: RealmList<Qrcode>? = null
    var sections: RealmList<Section>? = null
    var datasources: Datasource? = null

    // Equal when both section lists hold the same sections, or when both lists are null
    override fun equals(other: Any?): Boolean {
        return if (other is ApplicationContent) {
            // Each list must contain every section of the other, so the check is symmetric.
            val mine = sections
            val theirs = other.sections
            if (mine == null || theirs == null) mine == theirs
            else mine.containsAll(theirs) && theirs.containsAll(mine)
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes only the distinct sections, which is all that equals compares, so two equal objects
     * hash the same.
     */
    override fun hashCode(): Int {
        return sections?.toSet()?.hashCode() ?: 0
    }


}
