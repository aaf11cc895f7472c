/*
 * Section is a persisted Realm record for one app section: its id, type and template strings, menu
 * and quick-launch placement, plugin data, and many lists of linked objects. The companion's
 * isSame compares two sections field by field, and equals calls it with full list comparison.
 * hashCode combines the same fields that a full comparison checks, so sections that compare equal
 * also hash alike. clear deletes every stored Section and its linked contents in one Realm
 * transaction. The enum getters turn the stored type strings into enum constants by upper-casing
 * them, and getParamsWithValue fills placeholder tokens in params.
 */
package io.galnovio.domain.app.content

import android.util.Log

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.commons.ItemsMediasContent
import io.galnovio.domain.app.commons.Links
import io.galnovio.domain.app.commons.SectionDataForm
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.enums.ContentTemplateTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum

import java.util.Locale
import java.util.regex.Pattern

/**
 * Realm persists subclasses of RealmObject, so this class stays open and its fields stay mutable
 * properties.
 */
open class Section : RealmObject() {

    /**
     * Everything here is static. It needs no Section instance and works on Sections passed in or
     * on a Realm.
     */
    companion object {

        private const val DEBUG_SYNC = false

        // Sync debug logging is disabled
        fun log(tag: String, mess: String) {
        }

        /**
         * Two nulls count as the same section, while one null does not. Scalar and single-object
         * fields are checked first. List fields are compared only when quickCompare is false.
         * mediaList, buttonPosition, pellaTroId, contribute, customSkipText, analyticTags, topics,
         * styles and contentTemplateType are never compared here.
         */
        fun isSame(oldS: Section?, other: Section?, quickCompare: Boolean): Boolean {
            if (oldS == null && other == null)
                return true

            if (oldS == null)
                return false

            if (other == null)
                return false

            // The id is checked first, so two different sections fail on the cheapest test before
            // any other field is read. Each later test returns false at the first field that
            // differs.
            if (oldS.id != other.id) {
                log("SECTION", "if (oldS.id != other.id) { ${oldS.id} (${oldS.title}) != ${other.id} (${other.title}) ")
                return false
            }

            if (oldS.templateType != other.templateType) {
                log("SECTION", "if (oldS.templateType != other.templateType) {")
                return false
            }

            if (oldS.type != other.type) {
                log("SECTION", "if (oldS.type != other.type) {")
                return false
            }

            if (oldS.typeShape != other.typeShape) {
                log("SECTION", "if (oldS.typeShape != other.typeShape) {")
                return false
            }

            if (oldS.labelHeaderHC != other.labelHeaderHC) {
                log("SECTION", "if (oldS.labelHeaderHC != other.labelHeaderHC) {")
                return false
            }

            if (oldS.menuPosition != other.menuPosition) {
                log("SECTION", "if (oldS.menuPosition != other.menuPosition) {")
                return false
            }

            if (oldS.quickLaunchPosition != other.quickLaunchPosition) {
                log("SECTION", "if (oldS.quickLaunchPosition != other.quickLaunchPosition) {")
                return false
            }

            if (oldS.quickLaunchNbItems != other.quickLaunchNbItems) {
                log("SECTION", "if (oldS.quickLaunchNbItems != other.quickLaunchNbItems) {")
                return false
            }

            if (oldS.navBarTitle != other.navBarTitle) {
                log("SECTION", "if (oldS.menuTitle != other.menuTitle) {")
                return false
            }

            if (oldS.title != other.title) {
                log("SECTION", "if (oldS.title != other.title) {")
                return false
            }

            if (oldS.icon != other.icon) {
                log("SECTION", "if (oldS.icon != other.icon) {")
                return false
            }

            if (oldS.pictureHeaderUrl != other.pictureHeaderUrl) {
                log("SECTION", "if (oldS.pictureHeaderUrl != other.pictureHeaderUrl) {")
                return false
            }


            if (oldS.options != other.options) {
                log("SECTION", "if (oldS.options != other.options) {")
                return false
            }

            if (oldS.publicAccess != other.publicAccess) {
                log("SECTION", "if (oldS.publicAccess != other.publicAccess) {")
                return false
            }

            if (oldS.inMenu != other.inMenu) {
                log("SECTION", "if (oldS.inMenu != other.inMenu) {")
                return false
            }

            if (oldS.pluginUrl != other.pluginUrl) {
                log("SECTION", "if (oldS.pluginUrl != other.pluginUrl) {")
                return false
            }

            if (oldS.pluginFilename != other.pluginFilename) {
                log("SECTION", "if (oldS.pluginFilename != other.pluginFilename) {")
                return false
            }

            if (oldS.pluginModification != other.pluginModification) {
                log("SECTION", "if (oldS.pluginModification != other.pluginModification) {")
                return false
            }

            if (oldS.pluginManifest != other.pluginManifest) {
                log("SECTION", "if (oldS.pluginManifest != other.pluginManifest) {")
                return false
            }

            if (oldS.mediaViewers != other.mediaViewers) {
                log("SECTION", "if (oldS.mediaViewers != other.mediaViewers) {")
                return false
            }


            if (oldS.backgroundUrl != other.backgroundUrl) {
                log("SECTION", "if (oldS.backgroundUrl != other.backgroundUrl) {")
                return false
            }

            // From this field on, a mismatch returns false without writing a log line.
            if (oldS.pellaTroUrl != other.pellaTroUrl) {
                return false
            }
            if (oldS.params != other.params) {
                return false
            }
            if (oldS.defaultZoom != other.defaultZoom) {
                return false
            }
            if (oldS.searchable != other.searchable) {
                return false
            }
            if (oldS.slideshowNotClickable != other.slideshowNotClickable) {
                return false
            }
            if (oldS.padding != other.padding) {
                return false
            }

            // When quickCompare is true, two sections that differ only in these lists still count
            // as the same. equals always passes false, so equality also depends on every list
            // below.
            if (!quickCompare) {
                if (oldS.quicklaunchItems != other.quicklaunchItems) {
                    log("SECTION", "if (oldS.quicklaunchItems != other.quicklaunchItems) {")
                    return false
                }
                if (oldS.contents != other.contents) {
                    log("SECTION", "if (oldS.contents != other.contents) {")
                    return false
                }

                if (oldS.plans != other.plans) {
                    log("SECTION", "if (oldS.plans != other.plans) {")
                    return false
                }
                if (oldS.actions != other.actions) {
                    return false
                }
                if (oldS.geoGroups != other.geoGroups) {
                    return false
                }
                if (oldS.geoUsers != other.geoUsers) {
                    return false
                }
                if (oldS.annuaire != other.annuaire) {
                    return false
                }
                if (oldS.apiKeyValueTypes != other.apiKeyValueTypes) {
                    return false
                }
                if (oldS.dataFileTypes != other.dataFileTypes) {
                    return false
                }
                if (oldS.dataChats != other.dataChats) {
                    return false
                }
                if (oldS.dataPlanners != other.dataPlanners) {
                    return false
                }
                if (oldS.dataResourceManagers != other.dataResourceManagers) {
                    return false
                }
                if (oldS.poiTypes != other.poiTypes) {
                    return false
                }
                if (oldS.dataForms != other.dataForms) {
                    return false
                }
                if (oldS.links != other.links) {
                    return false
                }
            }
            return true
        }

        /**
         * The caller passes a Realm with no transaction open, because this method opens and
         * commits its own transaction around all the deletes.
         */
        fun clear(realm: Realm) {
            realm.beginTransaction()
            // With no stored sections the block is skipped, and the method only opens and commits
            // an empty transaction.
            val sections: RealmResults<Section> = realm.where(Section::class.java).findAll()
            if (sections.isValid && sections.size > 0) {
                // The live results are copied first, so deleting each section does not change the
                // collection while the loop is running over it.
                val listS = ArrayList(sections)
                val commonsList = HashSet<CommonSwContent>()
                Log.e("CLEAN_DATA", "clear Section size="+sections.size)

                for (section in listS) {
                    // A section's contents are read before that section is deleted, because a
                    // deleted Realm object can no longer be read. Contents shared by several
                    // sections are collected only once, since checkContent removes duplicates by
                    // id.
                    section.contents?.let {
                        for (content in it) {
                            checkContent(content, commonsList)
                        }
                    }
                    section.deleteFromRealm()
                }

                // Contents are deleted only after all sections are gone. If one delete throws
                // IllegalStateException, the error is logged and the loop goes on to the next
                // content, so the transaction is still committed.
                for (common in commonsList) {
                    try {
                        common.deleteFromRealm()
                    } catch (e: IllegalStateException) {
                        Log.e("CLEAN_DATA", e.message ?: "")
                    }
                }
            }
            realm.commitTransaction()
        }

        // Adds the content unless one with the same id is already collected
        private fun checkContent(content: CommonSwContent, commons: HashSet<CommonSwContent>) {
            // The check compares ids, not object identity, and scans the whole set on each call.
            // For example, with contents 5 and 7 already collected, a second content with id 7 is
            // skipped and the set stays at two entries.
            commons.forEach {
                if (it.id == content.id)
                    return
            }
            commons.add(content)
        }


    }


    /**
     * The primary key that Realm uses to find this section. It is also the first field isSame
     * compares and the base of hashCode.
     */
    @PrimaryKey
    var id: Long = 0L
    var templateType: String? = null
    /**
     * Only setType can change this from outside the class. setType stores the enum's value string,
     * and getEnumType reads it back by upper-casing it.
     */
    var type: String? = null
        private set
    var typeShape: String? = null
    var labelHeaderHC: String? = null

    /**
     * These three ints default to 0 when the source gives no value. isSame and hashCode compare
     * them as plain numbers.
     */
    var menuPosition: Int = 0
    var quickLaunchPosition: Int = 0
    var quickLaunchNbItems: Int = 0
    var navBarTitle: String? = null
    var title: String? = null
    var icon: String? = null
    var pictureHeaderUrl: SimpleSwContent? = null
    var options: Options? = null
    var publicAccess: Boolean = false
    var inMenu: Boolean = false
    var pluginUrl: String? = null
    var pluginFilename: String? = null
    var pluginModification: Long = 0
    var pluginManifest: PluginManifest? = null
    var mediaViewers: RealmList<ItemsMediasContent> = RealmList()
    /**
     * mediaList is never compared or hashed, so a change to it alone leaves two sections equal.
     */
    var mediaList: RealmList<SimpleSwContent> = RealmList()
    var quicklaunchItems: RealmList<ItemQuickLaunch>? = null
    var backgroundUrl: SimpleSwContent? = null
    var contents: RealmList<CommonSwContent>? = null
    var plans: RealmList<Plan>? = null
    var actions: RealmList<ActionGamo>? = null
    var geoGroups: RealmList<GeoGroup>? = null
    var geoUsers: RealmList<GeoUser>? = null
    var annuaire: RealmList<AnnuaireEntry>? = null
    var apiKeyValueTypes: RealmList<SimpleId>? = null
    var dataFileTypes: RealmList<SimpleId>? = null
    var dataChats: RealmList<SimpleId>? = null
    var dataPlanners: RealmList<SimpleId>? = null
    var dataResourceManagers: RealmList<SimpleId>? = null
    var poiTypes: RealmList<SimpleId>? = null
    var dataForms: RealmList<SectionDataForm>? = null
    var buttonPosition: String? = null
    var params: String? = null
    var pellaTroUrl: String? = null
    /**
     * Like buttonPosition, contribute, customSkipText, analyticTags, topics and styles, this field
     * is left out of equality and hashing.
     */
    var pellaTroId: Long? = null
    var defaultZoom: Boolean = false
    var searchable: Boolean = false
    var slideshowNotClickable: Boolean = false
    var padding: String? = null
    var links: RealmList<Links>? = null
    var contribute: Boolean = false

    var customSkipText: String? = null

    var analyticTags: RealmList<String>? = null
    var topics: RealmList<Topic> = RealmList()

    var styles: RealmList<ElementStyle>? = null
    /**
     * This is read only through getEnumContentTemplateType, which falls back to GENERIC when it is
     * null.
     */
    private var contentTemplateType: String? = null

    /**
     * valueOf throws IllegalArgumentException when the upper-cased text matches no constant. The
     * text is upper-cased with the root locale.
     */
    fun getEnumType(): SectionTypeEnum? {
        return if (type != null) {
            SectionTypeEnum.valueOf(type!!.toUpperCase(Locale.ROOT))
        } else null
    }

    /**
     * The enum's value string is stored, not its name, so the stored text depends on how each
     * SectionTypeEnum defines value.
     */
    fun setType(type: SectionTypeEnum) {
        this.type = type.value
    }

    /**
     * This follows the same rules as getEnumType. A templateType whose upper-cased text names no
     * TemplateTypeEnum constant makes valueOf throw.
     */
    fun getEnumTemplateType(): TemplateTypeEnum? {
        return if (templateType != null) {
            TemplateTypeEnum.valueOf(templateType!!.toUpperCase(Locale.ROOT))
        } else null
    }
    /**
     * JvmName gives this getter a JVM name other than getEnumType, so the property getter and the
     * function of that name do not clash on the JVM.
     */
    @get:JvmName("enumTypeValue")
    val enumType get() = getEnumType()
    @get:JvmName("enumTemplateTypeValue")
    val enumTemplateType get() = getEnumTemplateType()

    /**
     * Unlike the other enum getters, this one never returns null. A missing value gives GENERIC,
     * while a text that names no constant still makes valueOf throw.
     */
    fun getEnumContentTemplateType(): ContentTemplateTypeEnum {
        return if (contentTemplateType != null) {
            ContentTemplateTypeEnum.valueOf(contentTemplateType!!.toUpperCase(Locale.ROOT))
        } else ContentTemplateTypeEnum.GENERIC
    }

    /**
     * These Java-style is- methods return the Boolean fields unchanged.
     */
    fun isDefaultZoom(): Boolean {
        return defaultZoom
    }

    fun isSearchable(): Boolean {
        return searchable
    }

    fun isSlideshowNotClickable(): Boolean {
        return slideshowNotClickable
    }

    fun isPublicAccess(): Boolean {
        return publicAccess
    }

    fun isInMenu(): Boolean {
        return inMenu
    }

    // Substitutes $userId, $spaceId, $sectionId and wraps each $str(n) value in quotes
    fun getParamsWithValue(spaceId: Long?, userId: Long?): String? {
        // A null userId or spaceId turns into the text null, because Kotlin's toString on a null
        // reference gives that text. If params is null, the whole method returns null. For
        // example, with userId 9, "u=$userId&k=$str(42)" becomes u=9&k="42".
        return params?.replace("\$userId", userId.toString())?.replace("\$spaceId", spaceId.toString())?.replace("\$sectionId", id.toString())?.let {
            // The pattern also matches an empty $str(). That token becomes two quote characters.
            val matcher = Pattern.compile("\\\$str\\([0-9]*\\)").matcher(it)
            var result = it
            // Matches are searched in the text before any quotes were added, while each
            // replacement is applied to result. Because replace changes every copy of a token,
            // later copies of the same token change nothing further.
            while (matcher.find()) {
                val toReplace = matcher.group()
                val uuid = toReplace.replace("\$str(","").replace(")","")
                result = result.replace(toReplace, "\"$uuid\"")
            }
            result
        }
    }

    /**
     * A Section is compared with a full isSame, lists included. Any other type falls back to the
     * superclass equals.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is Section) {
            isSame(this, other, false)
        }else super.equals(other)

    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null field adds 0. For
     * example, id 1 with only templateType set to "A" starts at 1, then 31 + 65 = 96. Every hashed
     * field is also compared by a full isSame, so equal sections get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (templateType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeShape?.hashCode() ?: 0)
        result = 31 * result + (labelHeaderHC?.hashCode() ?: 0)
        result = 31 * result + menuPosition
        result = 31 * result + quickLaunchPosition
        result = 31 * result + quickLaunchNbItems
        result = 31 * result + (navBarTitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (pictureHeaderUrl?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + publicAccess.hashCode()
        result = 31 * result + inMenu.hashCode()
        result = 31 * result + (pluginUrl?.hashCode() ?: 0)
        result = 31 * result + (pluginFilename?.hashCode() ?: 0)
        result = 31 * result + pluginModification.hashCode()
        result = 31 * result + (pluginManifest?.hashCode() ?: 0)
        result = 31 * result + (mediaViewers?.hashCode() ?: 0)
        result = 31 * result + (quicklaunchItems?.hashCode() ?: 0)
        result = 31 * result + (backgroundUrl?.hashCode() ?: 0)
        result = 31 * result + (contents?.hashCode() ?: 0)
        result = 31 * result + (plans?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (geoGroups?.hashCode() ?: 0)
        result = 31 * result + (geoUsers?.hashCode() ?: 0)
        result = 31 * result + (annuaire?.hashCode() ?: 0)
        result = 31 * result + (apiKeyValueTypes?.hashCode() ?: 0)
        result = 31 * result + (dataFileTypes?.hashCode() ?: 0)
        result = 31 * result + (dataChats?.hashCode() ?: 0)
        result = 31 * result + (dataPlanners?.hashCode() ?: 0)
        result = 31 * result + (poiTypes?.hashCode() ?: 0)
        result = 31 * result + (dataForms?.hashCode() ?: 0)
        result = 31 * result + (dataResourceManagers?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (pellaTroUrl?.hashCode() ?: 0)
        result = 31 * result + (defaultZoom.hashCode() ?: 0)
        result = 31 * result + (searchable.hashCode() ?: 0)
        result = 31 * result + (slideshowNotClickable.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

}
