/*
 * Extension functions that prepare dashboard flow tiles. They set image aspect ratios, arrow
 * icons, badges and tile sizes on views. They also turn a quick-launch item's section into a
 * capped list of CommonSwContent, and map such a list to FastAdapter items picked by tile template
 * and section template. Clicks on a content go through manageClick, which either starts a generic
 * action string or opens SimpleBackActivity on the section. Shared inputs are the section and
 * config read through Injection and the content order saved through SharedPreferencesUtils.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mikepenz.fastadapter.IItem
import com.galnovio.genericui.badge.NotificationBadge
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.scaledByWidth
import io.realm.RealmList
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.core.fragment.dashboard.flow.item.tagged.cardWithRowItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.footerCardWithRowItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.footerWithColumnItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.footerWithRowItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.withColumnItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.withRowItem
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumArrowType
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.domain.user.UserBadges
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.config.IConfig
import org.jetbrains.anko.setBackgroundColorResource
import splitties.intents.intent
import io.galnovio.domain.app.commons.dimension
import io.galnovio.domain.app.commons.imageRatio
import io.galnovio.domain.app.commons.titlePosition

/**
 * convertContents compares CommonSwContent.type with this value to choose the footer variant of
 * each tagged template.
 */
const val ITEM_CONTENT_FOOTER_TYPE = "footer"

const val ITEM_CONTENT_HEADER_TYPE = "header"

/** Update image ratio */
fun EnumImageRatio.updateImageRatio(imageView: ImageView) =
        when (this) {
            // The cast works only when the ImageView's parent is a ConstraintLayout; "H,1:1" makes
            // the height follow the width, so a 300px-wide view becomes 300px tall.
            EnumImageRatio.DEFAULT -> (imageView.layoutParams as ConstraintLayout.LayoutParams)
                    .run {
                        dimensionRatio = "H,1:1"
                        // The params are assigned back to the view so the new ratio is applied on
                        // the next layout pass.
                        imageView.layoutParams = this
                    }

            // With "H,9:16" the height follows the width at 16/9, so a 90px-wide view becomes
            // 160px tall.
            EnumImageRatio.PORTRAIT -> (imageView.layoutParams as ConstraintLayout.LayoutParams)
                    .run {
                        dimensionRatio = "H,9:16"
                        imageView.layoutParams = this
                    }

            // With "H,16:9" a 320px-wide view becomes 180px tall; ratios not listed here leave the
            // view unchanged.
            EnumImageRatio.LANDSCAPE -> (imageView.layoutParams as ConstraintLayout.LayoutParams)
                    .run {
                        dimensionRatio = "H,16:9"
                        imageView.layoutParams = this
                    }

            else -> Unit
        }

/**
 * A null receiver hides the image. Any other type maps to an icon resource and an optional
 * background resource, each tinted from the section's colors; types not listed map to (null,
 * null), which clears both the icon and the background.
 */
fun EnumArrowType?.updateMore(section: Section?, image: MAImageView) {
    this?.let { type ->
        // first: icon drawable, second: background drawable
        with(
                when (type) {
                    // Plain types have no background entry, so the background is made transparent
                    // below.
                    EnumArrowType.CHEVRON -> Pair<Int?, Int?>(R.drawable.ic_chevron, null)

                    EnumArrowType.ADD -> Pair<Int?, Int?>(R.drawable.ic_add, null)

                    EnumArrowType.ARROW -> Pair<Int?, Int?>(R.drawable.ic_arrow, null)

                    EnumArrowType.DOTS -> Pair<Int?, Int?>(R.drawable.ic_dots, null)

                    EnumArrowType.EXPORT -> Pair<Int?, Int?>(R.drawable.ic_export, null)

                    // SQUARED types draw ic_back_squared behind the icon, tinted with
                    // COLOR_NAVBAR_ICON_TINT.
                    EnumArrowType.SQUARED_ADD -> Pair<Int?, Int?>(R.drawable.ic_add, R.drawable.ic_back_squared)

                    EnumArrowType.SQUARED_ARROW -> Pair<Int?, Int?>(R.drawable.ic_arrow, R.drawable.ic_back_squared)

                    EnumArrowType.SQUARED_CHEVRON -> Pair<Int?, Int?>(R.drawable.ic_chevron, R.drawable.ic_back_squared)

                    EnumArrowType.SQUARED_EXPORT -> Pair<Int?, Int?>(R.drawable.ic_export, R.drawable.ic_back_squared)

                    EnumArrowType.SQUARED_DOTS -> Pair<Int?, Int?>(R.drawable.ic_dots, R.drawable.ic_back_squared)

                    EnumArrowType.CLEARED_SQUARED_ADD -> {
                        // Only this CLEARED type resets the background color first; the second
                        // entry then sets ic_back_clear_squared as the background.
                        image.setBackgroundColorResource(android.R.color.transparent)
                        Pair<Int?, Int?>(R.drawable.ic_add, R.drawable.ic_back_clear_squared)
                    }

                    EnumArrowType.CLEARED_SQUARED_ARROW -> Pair<Int?, Int?>(
                            R.drawable.ic_arrow,
                            R.drawable.ic_back_clear_squared
                    )

                    EnumArrowType.CLEARED_SQUARED_CHEVRON -> Pair<Int?, Int?>(
                            R.drawable.ic_chevron,
                            R.drawable.ic_back_clear_squared
                    )

                    EnumArrowType.CLEARED_SQUARED_DOTS -> Pair<Int?, Int?>(
                            R.drawable.ic_dots,
                            R.drawable.ic_back_clear_squared
                    )

                    EnumArrowType.CLEARED_SQUARED_EXPORT -> Pair<Int?, Int?>(
                            R.drawable.ic_export,
                            R.drawable.ic_back_clear_squared
                    )

                    else -> Pair<Int?, Int?>(null, null)
                }
        ) {
            // The icon is tinted with COLOR_USER_COLOR_3; a null first entry removes any previous
            // icon instead.
            this.first?.let { resId ->
                image.setImageDrawable(
                        TintUtil.tintDrawable(
                                ContextCompat.getDrawable(
                                        image.context,
                                        resId
                                ), StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                        )?.apply {
                            // mutate() gives this drawable its own state, so later changes to it
                            // are not shared with other drawables loaded from the same resource.
                            mutate()
                        }
                )
            } ?: let {
                image.setImageDrawable(null)
            }

            // The background drawable is tinted with the navbar icon tint color, not the icon
            // color.
            this.second?.let { resId ->
                image.background = TintUtil.tintDrawable(
                        ContextCompat.getDrawable(
                                image.context,
                                resId
                        ), StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_ICON_TINT)
                )
            } ?: let {
                image.setBackgroundColorResource(android.R.color.transparent)
            }
        }

    } ?: let {
        // Only this null branch changes visibility; the method never calls show, so an image
        // hidden here stays hidden on a later non-null call.
        hide(image)
    }
}

/**
 * Sizes the view from a reference size and a margin by the item's dimension, and does nothing if
 * either value is null. The fields are changed in place and are not assigned back to the view,
 * unlike in updateImageRatio.
 */
fun ItemQuickLaunch.updateDimension(
        view: View,
        sizeOfView: Int?,
        margin: Int?
) =
        if (sizeOfView != null && margin != null) {
            // Example with sizeOfView 1000: LARGE gives full width by 1000 and MEDIUM gives full
            // width by 500. XSMALL gives 333 by 333 because integer division truncates.
            when (dimension) {
                WidgetDimensionEnum.LARGE -> {
                    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams.height = sizeOfView
                }
                WidgetDimensionEnum.MEDIUM -> {
                    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams.height = (sizeOfView / 2)
                }
                WidgetDimensionEnum.XSMALL -> {
                    view.layoutParams.width = (sizeOfView / 3)
                    view.layoutParams.height = (sizeOfView / 3)
                }
                else -> {
                    // Every other dimension gets about half the width minus margins: with 1000 and
                    // margin 16, the width is ((1000 - 32) / 2) - 16 = 468 and the height is 500.
                    view.layoutParams.width = ((sizeOfView - (margin * 2)) / 2) - margin
                    view.layoutParams.height = (sizeOfView / 2)
                }
            }
        } else Unit

/**
 * Centers the title text, then loads the icon asynchronously through ImageProvider. The image is
 * only updated and shown when the load succeeds and the drawable converts to a bitmap, so on
 * failure the view keeps its current state.
 */
fun MAImageView.setIcon(icon: String, title: TextView, config: IConfig) {
    title.gravity = Gravity.CENTER
    ImageProvider.getPrivateIcon(
            config,
            title.context,
            icon,
            object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    // scaledByWidth receives 0.9 times the bitmap width, for example 180f for a
                    // 200px bitmap.
                    drawableToBitmap(resource)?.let { bitmap ->
                        setImageBitmap(
                                scaledByWidth(bitmap, 0.9f * (bitmap.width.toFloat()))
                        )
                        // WRAP_CONTENT lets the view take the scaled bitmap's size instead of any
                        // fixed size set before.
                        layoutParams = layoutParams.apply {
                            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        }
                        show(this@setIcon)
                        refreshStyle(null)
                        refreshDrawableState()
                    }
                }
            }
    )
}

/**
 * Resolves one action string for a tapped content. The content's own actions come first, then the
 * section's actions; only the first entry's action is used. With no action at all, canStartAction
 * only records isCard.
 */
fun CommonSwContent?.manageClick(
        context: Context,
        sectionId: Long,
        isCard: Boolean = false
) {
    // The config and the section are read from Injection on every click; the section may be null.
    val config: IConfig = Injection.requireAppConfig()
    val section = Injection.provideQuickDataAccess().getSection(sectionId)
    val appId = config.appId
    val reactContent = this?.content
    var action: String? = null
    var canStartAction = false
    // takeIf makes an empty action list count as missing, so control falls through to the
    // section's actions.
    this?.actions?.takeIf { list -> list.isNotEmpty() }?.let { actions ->
        action = actions.firstOrNull()?.action
        canStartAction = true
    } ?: let {
        section?.actions?.takeIf { list -> list.isNotEmpty() }?.let { actions ->
            action = actions.firstOrNull()?.action
            canStartAction = true
        } ?: let {
            // With isCard true but no action found, canStartAction is true while action stays
            // null, so the first branch below still does not run.
            canStartAction = isCard
        }
    }
    this?.takeIf { action != null }?.let { item ->
        val addS = ("itemId=${if (item.id > 0) {
            item.id.toString()
        } else {
            item.idForm
        }}&")
        val addE =
                "sectionId=${sectionId}&spaceId=${config.spaceId}"
        action = "${action}${if (action?.contains("?") == true) "&" else "?"}$addS$addE&origin=forms&viewName=${item.viewName}"
    }
    // There are three outcomes: start the resolved action, handle ACTION-type content, or open the
    // detail screen.
    if (this?.isValid() == true && action != null && canStartAction) {
        action?.let { actionString ->
            GenericActionManager.startAction(context, appId, actionString)
        }
    } else if (this?.isValid() == true && reactContent != null && MediaTypeEnum.ACTION.value == reactContent.type) {
        action?.run {
            GenericActionManager.startAction(context, appId, this)
        } ?: let {
            Log.e(
                    CommonGalnovioViewHolder.LOG_TAG,
                    "Aucune action générique de défini"
            )
        }
    } else {
        // This fallback also runs for a null or invalid receiver and opens SimpleBackActivity on
        // the section alone.
        context.startActivity(SimpleBackActivity.extra.intent { _, extrasSpec ->
            extrasSpec.sectionId = sectionId
            this@manageClick?.let {
                // A positive id lets the detail be found by id. Otherwise the whole content is
                // serialized with Gson under PARAM_CONTENT_COMMON, and detailLongId is set to 0.
                if (it.id > 0L) {
                    extrasSpec.detailLongId = it.id
                } else {
                    extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(
                            Bundle().apply {
                                putString(
                                        "PARAM_CONTENT_COMMON",
                                        Gson().toJson(this@manageClick)
                                )
                            }
                    )
                    extrasSpec.detailLongId = 0L
                }

                // The GENERICS section type is set only when a content is present.
                extrasSpec.sectionType = SectionTypeEnum.GENERICS
            }
        })
    }
}

/**
 * Colors come from the section, with white text on red as defaults. The badge value is taken from
 * the first badge whose sectionId matches this section.
 */
fun NotificationBadge.showBadgeIfNeed(badges: UserBadges?, section: Section) {
    val colorText = StylesUtils.getGalnovioColor(
            section,
            ElementNameEnum.COLOR_BADGE_TEXT,
            Color.WHITE
    )
    val colorBackground = StylesUtils.getGalnovioColor(
            section,
            ElementNameEnum.COLOR_BADGE_BACKGROUND,
            Color.RED
    )
    val value: Int? =
            badges?.badges?.find { badge -> badge.sectionId == section.id }?.value
    // The badge shows only for a value above zero. Zero, a negative value, no matching badge and
    // null badges all hide it.
    value?.let {
        if (it > 0) {
            number = it
            show(this)
            setTextColor(colorText)
            setBadgeBackgroundColor(colorBackground)
        } else {
            hide(this)
        }
    } ?: let {
        hide(this)
    }
}

/**
 * Builds the contents shown for a quick-launch item. It starts from the section's contents,
 * rebuilds them from quick-launch items for FLOW, reorders them by the saved order for
 * ACTION_LIST, and finally caps them at numberOfItems.
 */
fun ItemQuickLaunch.getContents(
        context: Context,
        section: Section?
): MutableList<CommonSwContent> {
    val access = Injection.provideQuickDataAccess()
    // toMutableList copies the list, so the clear and add calls below leave the section's own list
    // alone; the content objects are still shared.
    val commonContents =
            section?.contents?.toMutableList() ?: arrayListOf<CommonSwContent>()
    val listFinal: MutableList<CommonSwContent> = arrayListOf()
    when (section?.enumTemplateType) {
        TemplateTypeEnum.FLOW -> {
            // If quicklaunchItems is null, the section's contents are kept as they are.
            section.quicklaunchItems?.toList()?.let { launches ->
                commonContents.clear()
                launches.forEach { launch ->
                    commonContents.add(CommonSwContent().apply {
                        // Title priority is the launch title, then the title of its single action,
                        // then the linked section's title, then "".
                        var rTitle: String? = launch.title
                        val actions = RealmList<ActionGamo>()
                        actions.addAll(
                                launch.actions?.toList() ?: mutableListOf()
                        )
                        // The single action is appended after the launch's action list, so it is
                        // used in manageClick only when that list is empty.
                        launch.action?.run {
                            actions.add(this)
                            if (rTitle.isNullOrBlank()) {
                                rTitle = title
                            }
                        }
                        header = launch.picture
                        // A linked section that is not found adds nothing. A section that is found
                        // adds a navigation action to it and takes its first content's header as
                        // content.
                        if (launch.sectionId > 0L) {
                            val contentSection = access.getSection(
                                    launch.sectionId
                            )
                            contentSection?.let { sSection ->
                                actions.add(
                                        ActionGamo().apply {
                                            action = "gamo://section/${sSection.id}"
                                        }
                                )
                                content = sSection.contents?.firstOrNull()?.header
                                if (rTitle.isNullOrBlank()) {
                                    rTitle = sSection.title
                                }
                            }
                        }
                        title = rTitle ?: ""
                        titleIsVisible = launch.titleIsVisible()
                        this.actions = actions
                    })
                }
            }
        }

        TemplateTypeEnum.ACTION_LIST -> {
            commonContents.toList().let { contents ->
                val saveOrder =
                        SharedPreferencesUtils.getSectionContentOrder(context, section.id)?.split(";")?.map { it.toLong() } ?: listOf()
                if (contents.isNotEmpty()) {
                    if (saveOrder.isNotEmpty()) {
                        // Each content gets the index of its id in the saved order, for example
                        // "9;4" puts content 9 at 0 and content 4 at 1. Contents missing from the
                        // saved order keep their existing position.
                        contents.forEach { content ->
                            for ((index, id) in saveOrder.withIndex()) {
                                if (content.id == id) {
                                    // position is written on the content objects themselves, which
                                    // the section's list also holds.
                                    content.position = index
                                    break
                                }
                            }
                        }
                    }
                    // sortedBy is stable, so contents with equal positions keep their original
                    // order.
                    val contentsOrdered = contents.sortedBy { it.position }
                    commonContents.clear()
                    commonContents.addAll(contentsOrdered)
                }
            }
        }

        else -> Unit
    }
    // A numberOfItems of 0 keeps everything, while 3 keeps the first three; the if expression's
    // value is discarded.
    commonContents.forEach { content ->
        (if (numberOfItems == 0 || listFinal.size < numberOfItems) {
            listFinal.add(content)
        } else {
            null
        })
    }
    return listFinal
}

/**
 * Maps each content to one adapter item, in the same order. The item type is chosen by the tile
 * template and, for preview templates, by the section's template; every item from one call gets
 * the same identifier, the section id or -1.
 */
fun List<CommonSwContent>.convertContents(
        template: EnumTileTemplateType?,
        item: ItemQuickLaunch?,
        section: Section?,
        sizeOfView: Int?,
        listener: FlowInterface? = null
): List<IItem<out RecyclerView.ViewHolder>> {
    val items: MutableList<IItem<out RecyclerView.ViewHolder>> =
            ArrayList()
    this.forEach { content ->
        items.add(
                when (template) {
                    EnumTileTemplateType.TAGGED_ITEM_WITH_COLUMN -> {
                        // Footer-type contents get the footer variant. All others get the standard
                        // item, which also takes the quick-launch item's image ratio.
                        if (content.type == ITEM_CONTENT_FOOTER_TYPE) {
                            footerWithColumnItem {
                                this.item = content
                                this.section = section
                                this.identifier = section?.id ?: -1L
                            }
                        } else {
                            withColumnItem {
                                this.item = content
                                this.section = section
                                this.imageRatio = item?.imageRatio
                                this.identifier = section?.id ?: -1L

                            }
                        }
                    }

                    // CARD_PREVIEW and LIST_PREVIEW share dispatch on the section template.
                    // Matching a non-null template means the section is non-null inside these
                    // branches.
                    EnumTileTemplateType.CARD_PREVIEW, EnumTileTemplateType.LIST_PREVIEW -> {
                        when (section?.enumTemplateType) {
                            TemplateTypeEnum.FLOW -> {
                                cardFlowItem {
                                    this.item = content
                                    this.section = section
                                    this.sizeOfView = sizeOfView
                                    this.identifier = section!!.id
                                }
                            }
                            TemplateTypeEnum.ACTION_LIST -> {
                                actionItem {
                                    this.item = content
                                    this.section = section
                                    this.isPreview = true
                                    // titlePosition is overridden only when the quick-launch item
                                    // defines one.
                                    item?.titlePosition?.let { this.titlePosition = it }
                                    this.identifier = section!!.id

                                }
                            }
                            TemplateTypeEnum.LIVE_2 -> {
                                live2PreviewItem {
                                    this.item = content
                                    this.section = section
                                    this.sizeOfView = sizeOfView
                                    // Only the LIVE_2 preview receives the listener.
                                    this.listener = listener
                                    this.identifier = section!!.id
                                }
                            }
                            else -> {
                                materialCardPreviewItem {
                                    this.item = content
                                    this.section = section
                                    this.sizeOfView = sizeOfView
                                    this.identifier = section?.id ?: -1L
                                }
                            }
                        }
                    }

                    EnumTileTemplateType.TAGGED_ITEM_WITH_ROW -> {
                        if (content.type == ITEM_CONTENT_FOOTER_TYPE) {
                            footerWithRowItem {
                                this.item = content
                                this.section = section
                                this.identifier = section?.id ?: -1L
                            }
                        } else {
                            withRowItem {
                                this.item = content
                                this.section = section
                                this.imageRatio = item?.imageRatio
                                this.identifier = section?.id ?: -1L
                            }
                        }
                    }

                    // Both card variants here get sizeOfView, and only the non-footer card also
                    // gets the image ratio.
                    EnumTileTemplateType.TAGGED_CARD_ITEM_WITH_ROW -> {
                        if (content.type == ITEM_CONTENT_FOOTER_TYPE) {
                            footerCardWithRowItem {
                                this.item = content
                                this.section = section
                                this.sizeOfView = sizeOfView
                                this.identifier = section?.id ?: -1L
                            }
                        } else {
                            cardWithRowItem {
                                this.item = content
                                this.section = section
                                this.sizeOfView = sizeOfView
                                this.imageRatio = item?.imageRatio
                                this.identifier = section?.id ?: -1L
                            }
                        }
                    }

                    else -> genericContentItem {
                        // A null template or any template not listed falls back to the generic
                        // content item.
                        this.item = content
                        this.section = section
                        this.identifier = section?.id ?: -1L
                    }
                }
        )
    }
    return items
}
