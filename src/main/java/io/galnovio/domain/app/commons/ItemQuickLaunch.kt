/*
 * Realm-stored quick-launch item whose layout options arrive as constructor arguments and are
 * copied in init into mostly private string fields. Those strings are read back through getters
 * that uppercase them and map them to enum constants, falling back to a fixed default when the
 * string is null. The extension properties at the end expose five of these getters with property
 * syntax, so callers see typed values rather than raw strings.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.enums.EnumArrowType
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.domain.enums.EnumLayout
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.EnumTitlePosition
import io.galnovio.domain.enums.WidgetDimensionEnum
import java.util.Locale

open class ItemQuickLaunch(
    id: Long = 0,
    var sectionId: Long = 0,
    var position: Int = 0,
    var picture: SimpleSwContent? = null,
    dimension: String? = null,
    var backgroundColor: String? = null,
    var action: ActionGamo? = null,
    var icon: String? = null,
    var notClickable: Boolean = false,
    private var hideTitle: Boolean = false
    , title: String? = null,
    arrowType: String? = null,
    numberOfItems : Int = 0,
    templateType: String? = null,
    actions: RealmList<ActionGamo>? = null,
    actionShowDots: Boolean = false,
    actionLayout: String? = null,
    titlePosition: String? = null,
    imageRatio: String? = null,
    showTitleAbove: Boolean = false,
    showElevation: Boolean = false
) : RealmObject() {
    /**
     * Title visibility is stored inverted as hideTitle, so the default false means the title is
     * shown.
     */
    fun titleIsVisible() = !hideTitle
    var title: String? = null
    private var arrowType: String? = null

    private var dimension: String? = null
    var numberOfItems: Int = 0
    private var templateType: String? = null
    var actions: RealmList<ActionGamo>? = null
    var actionShowDots: Boolean = false
    private var actionLayout: String? = null
    private var titlePosition: String? = null
    private var imageRatio: String? = null
    var showTitleAbove: Boolean = false
    var showElevation: Boolean = false

    /**
     * Marked as ignored for Realm, so this id lives only in memory and is not persisted with the
     * item.
     */
    @Ignore
    var id: Long = id

    /**
     * Copies the plain constructor parameters into the backing fields, because those parameters
     * are not properties themselves and would otherwise be lost after construction.
     */
    init {
        this.title = title
        this.arrowType = arrowType
        this.dimension = dimension

        this.numberOfItems = numberOfItems
        this.templateType = templateType
        this.actions = actions
        this.actionShowDots = actionShowDots
        this.actionLayout = actionLayout
        this.titlePosition = titlePosition
        this.imageRatio = imageRatio
        this.showTitleAbove = showTitleAbove
        this.showElevation = showElevation
    }

    /**
     * Example: "small" becomes "SMALL" and maps to SMALL, and null also gives SMALL; a string that
     * matches no constant makes valueOf throw IllegalArgumentException.
     */
    fun getDimension(): WidgetDimensionEnum =
        (this.dimension?.run { WidgetDimensionEnum.valueOf(this.uppercase(Locale.ROOT)) } ?: WidgetDimensionEnum.SMALL)

    fun getArrowType(): EnumArrowType =
        (this.arrowType?.run { EnumArrowType.valueOf(this.uppercase(Locale.getDefault())) } ?: EnumArrowType.DEFAULT)


    fun geTemplateType(): EnumTileTemplateType =
        (templateType?.run { EnumTileTemplateType.valueOf(this.uppercase(Locale.ROOT)) } ?: EnumTileTemplateType.DEFAULT)
    fun getActionLayout(): EnumLayout =
        (actionLayout?.run { EnumLayout.valueOf(this.uppercase(Locale.ROOT)) } ?: EnumLayout.VERTICAL)
    fun getImageRatio(): EnumImageRatio =
        (imageRatio?.run { EnumImageRatio.valueOf(this.uppercase(Locale.ROOT)) } ?: EnumImageRatio.DEFAULT)
    fun getTitlePosition(): EnumTitlePosition =
        (titlePosition?.run { EnumTitlePosition.valueOf(this.uppercase(Locale.getDefault())) } ?: EnumTitlePosition.BELOW)
}

/**
 * Each read calls the getter again, so the stored string is re-parsed every time and a bad value
 * throws on access rather than when stored.
 */
val ItemQuickLaunch.dimension get() = getDimension()
val ItemQuickLaunch.arrowType get() = getArrowType()
val ItemQuickLaunch.actionLayout get() = getActionLayout()
val ItemQuickLaunch.imageRatio get() = getImageRatio()
val ItemQuickLaunch.titlePosition get() = getTitlePosition()
