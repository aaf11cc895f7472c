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

    // Unequal only when one of our sections is known to be missing from the other's sections
    override fun equals(other: Any?): Boolean {
        return if (other is ApplicationContent) {
            // Sections only in the other object, or a null list on either side, never make the
            // result false, so this check is not symmetric.
            sections?.all { other.sections?.contains(it) != false } ?: true
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes popups, qrCodes and id, which equals ignores, so two equal objects can still hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (popups?.hashCode() ?: 0)
        result = 31 * result + (qrCodes?.hashCode() ?: 0)
        result = 31 * result + (sections?.hashCode() ?: 0)
        result = 31 * result + (datasources?.hashCode() ?: 0)
        return result
    }


}
