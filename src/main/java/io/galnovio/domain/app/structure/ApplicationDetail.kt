/*
 * Holds one application's persisted settings as a Realm object: name, analytics and API keys,
 * modification timestamps, content, structure and element styles. applyMapping adds to the styles
 * list from a mapping keyed by name. Each new style takes its color directly or from an existing
 * style with the mapped name. equals compares only content, appName and the two modification
 * timestamps, while hashCode folds in many more fields.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.utils.ColorTransparentUtils

open class ApplicationDetail : RealmObject() {

    @PrimaryKey var id: Long? = null
    var appName: String? = null
    var countlyKey: String? = null
    var countlyUrl: String? = null
    var pellaTroApiKey: String? = null
    var pellaTroAccessKey: String? = null
    var upToDate: Boolean = false
    var lastUpdate: Long? = null
    var lastCGUModification: Long? = null
    var lastPrivacyPolicyModification: Long? = null
    var spaceDef: String? = null
    var subscriptionDef: String? = null
    var content: ApplicationContent? = null
    var structure: ApplicationStructure? = null
    var styles: RealmList<ElementStyle>? = null
    var notificationCenter = false

    // Appends a style per mapping entry, taking its color directly or from the mapped existing style
    fun applyMapping(mappingStyle: Map<String, MappingStyle>) {
        // This map is built before anything is appended, so a mapping can only point at styles
        // that existed on entry, not at ones added during this call. If two styles share a name,
        // the later one wins.
        val styleMap = (styles ?: emptyList()).map { it.name to it }.toMap()
        styles = RealmList<ElementStyle>().also {
            it.addAll(styles ?: emptyList())
            // The counter advances for every mapping entry, including skipped ones, so each new id
            // is the base id plus the entry's position. For example, with id 10 and entries A
            // (colored), B (no color found) and C (colored), A gets 10 and C gets 12.
            var i = 0L
            mappingStyle.forEach { (name, style): Map.Entry<String, MappingStyle> ->
                var color = style.color
                if (color == null)
                    color = style.mapping?.let { mapping -> styleMap[mapping] }?.color
                // Opacity only applies once a color is known, so an entry with an opacity but no
                // color it can resolve is skipped.
                if (style.opacity != null && color != null)
                    color = ColorTransparentUtils.transparentColor(color, style.opacity!!)

                if (color != null) {
                    val elementStyle = ElementStyle().also { element ->
                        element.color = color
                        element.name = name
                        element.id = (id ?: 1) + i
                    }
                    it.add(elementStyle)
                }
                i++
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ApplicationDetail) {
            other.content == content &&
                    other.lastCGUModification == lastCGUModification &&
                    other.lastPrivacyPolicyModification == lastPrivacyPolicyModification &&
                    other.appName == appName
        } else {
            super.equals(other)
        }
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field, with null counting as
     * 0 and dataVersion added as its raw value.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (spaceDef?.hashCode() ?: 0)
        result = 31 * result + (subscriptionDef?.hashCode() ?: 0)
        result = 31 * result + (countlyKey?.hashCode() ?: 0)
        result = 31 * result + (countlyUrl?.hashCode() ?: 0)
        result = 31 * result + (pellaTroApiKey?.hashCode() ?: 0)
        result = 31 * result + (pellaTroAccessKey?.hashCode() ?: 0)
        result = 31 * result + upToDate.hashCode()
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + (lastCGUModification?.hashCode() ?: 0)
        result = 31 * result + (lastPrivacyPolicyModification?.hashCode() ?: 0)
        result = 31 * result + (geoloc?.hashCode() ?: 0)
        result = 31 * result + (sharedUrl?.hashCode() ?: 0)
        result = 31 * result + (dataVersion ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (structure?.hashCode() ?: 0)
        result = 31 * result + (styles?.hashCode() ?: 0)
        return result
    }


    /**
     * These fields are private, and in this file only hashCode reads them.
     */
    private var dataVersion: Int? = null
    private var geoloc: Boolean? = null
    private var sharedUrl: String? = null
}
