/*
 * Renders a dashboard tile for one section inside a FastAdapter list. The tile shows either the
 * quick-launch item's picture or a slideshow of the section's contents, added to the container at
 * run time. bindView first resets what a recycled view may still hold: card style, image, earlier
 * slideshow views and the click listener. It then takes the gallery path for GALLERY sections and
 * the list path for all other types. The list path falls back to the gallery path when there is no
 * picture and the section has contents. refreshInfoBanniere fills the title and date from one
 * content, first for the opening slide and then on each slide change.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.app.fragment.ui.SlideShowContentView
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemGenericListFlowBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.user.UserBadges
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import io.galnovio.utils.time.DateUtils
import java.util.Date

class GenericListFlowItem : AbstractBindingItem<ItemGenericListFlowBinding>() {
    override val type: Int
        get() = R.id.item_generic_list_flow

    var item: ItemQuickLaunch? = null
    var section: Section? = null
    /**
     * Read from StylesUtils once, when the item is built. Applied on each bind and again after an
     * image loads.
     */
    private var elevation: Float = StylesUtils.elevation
    private var radius: Float = StylesUtils.radius
    /**
     * Passed with margin to item.updateDimension, so it only has an effect when item is set.
     */
    var sizeOfView: Int = 0
    var badges: UserBadges? = null
    var margin: Int = 0
    var needBottomMargin: Boolean = false
    private val config: IConfig = Injection.requireAppConfig()
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    companion object {
        private val LOG_TAG = GenericListFlowItem::class.java.simpleName
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemGenericListFlowBinding {
        return ItemGenericListFlowBinding.inflate(inflater, parent, false)

    }

    override fun bindView(binding: ItemGenericListFlowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // With a null item the root keeps whatever size it already had.
        item?.let {
            it.updateDimension(binding.root, sizeOfView, margin)
        }
        binding.card.cardElevation = elevation
        binding.card.maxCardElevation = elevation
        binding.card.radius = radius
        // Clears everything an earlier bind may have left: the picture, the background and any
        // SlideShowContentView added by managePreviewGallery. Without this, a recycled tile would
        // show old content. Views are removed from the last index down to 0, so a removal never
        // shifts the index of a child still to be checked.
        binding.image.setImageDrawable(null)
        binding.image.background = null
        (binding.container.childCount - 1 downTo 0)
            .filter { binding.container.getChildAt(it) is SlideShowContentView }
            .forEach { binding.container.removeViewAt(it) }
        // A listener is set again only on the list path, when there is a picture and the item is
        // clickable.
        binding.card.setOnClickListener(null)
        section?.let { section ->
            binding.badge.showBadgeIfNeed(badges, section)
            if (section.enumType == SectionTypeEnum.GALLERY) {
                managePreviewGallery(binding, section)
            } else {
                managePreviewList(binding, section)
            }
            // Runs after the preview setup. When the title is visible, the title ends up as the
            // section title, centered, until a slide change calls refreshInfoBanniere.
            if (item?.titleIsVisible() == true) {
                binding.title.text = section.title
                binding.title.gravity = Gravity.CENTER
                binding.titleLayout.show()
                binding.title.show()
            } else {
                binding.titleLayout.hide()
                binding.title.hide()
            }
        }
        // Adds 25 dp of bottom padding, converted to pixels.
        if (needBottomMargin) {
            binding.root.setPadding(0, 0, 0, dpToPx(25))
        }
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.date)
    }

    /**
     * Stacks a full-size slideshow of the section under the container's other children. With a
     * null item, isClickable is false. With notClickable false it is true.
     */
    private fun managePreviewGallery(binding: ItemGenericListFlowBinding, section: Section) {
        val isClickable = item?.notClickable?.not() ?: false
        val bgColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

        // A new view is made on every bind. Inserting it at index 0 keeps it beneath the title and
        // badge views.
        val slideShowContentView = SlideShowContentView(binding.root.context)
        val set = ConstraintSet()
        // ConstraintSet refers to views by id, so the new view needs one before it is constrained.
        slideShowContentView.id = View.generateViewId()
        binding.container.addView(slideShowContentView, 0)
        // The clone is taken after addView so the set includes the new child. applyTo then pins
        // all four edges to the container.
        set.clone(binding.container)
        set.connect(slideShowContentView.id, ConstraintSet.TOP, binding.container.id, ConstraintSet.TOP, 0)
        set.connect(slideShowContentView.id, ConstraintSet.BOTTOM, binding.container.id, ConstraintSet.BOTTOM, 0)
        set.connect(slideShowContentView.id, ConstraintSet.START, binding.container.id, ConstraintSet.START, 0)
        set.connect(slideShowContentView.id, ConstraintSet.END, binding.container.id, ConstraintSet.END, 0)
        set.applyTo(binding.container)

        slideShowContentView.launchContent(
            showDetail = isClickable,
            sectionId = section.id
        )
        slideShowContentView.setDefaultBgColor(bgColor)
        // Fetched by section id, so the banner has content before any slide change happens.
        val firstContent = SlideShowContentView.getFirstContent(section.id)

        Log.d(false, LOG_TAG, "cas1 bis : sectionGenericList : firstContent = $firstContent")
        if (item?.titleIsVisible() == true) {
            refreshInfoBanniere(firstContent, binding)
            // The listener keeps this binding and updates the title and date each time the visible
            // slide changes.
            slideShowContentView.slideChangedListener = (object : SlideShowContentView.SlideChangedListener {
                override fun onSlideChanged(position: Int) {
                    refreshInfoBanniere(slideShowContentView.getContent(position), binding)
                }
            })
        } else {
            binding.titleLayout.hide()
        }
    }

    private fun managePreviewList(binding: ItemGenericListFlowBinding, section: Section) {
        Log.d(false, LOG_TAG, "sectionGenericList : l'aperçu affiche les items de la liste")
        // Same rule as in managePreviewGallery: a null item or notClickable true means no click
        // handling.
        val isClickable = item?.notClickable?.not() ?: false
        val content = item?.picture
        if (content != null) {
            Log.d(false, LOG_TAG, "cas1 : sectionGenericList : image appliqué sur la tuile : ${content.url}")
            // The load is asynchronous. On success the callback puts the drawable in the image,
            // hides the date and sets the card elevation again.
            ImageProvider.getPrivate(
                config,
                binding.root.context,
                null,
                content,
                object : ImageRequestListener<Drawable>() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        Log.e(false, LOG_TAG, "cas1 : sectionGenericList : Erreur chargement image... ${content.url}")
                    }

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        binding.image.setImageDrawable(resource)
                        binding.image.show()
                        binding.date.hide()
                        binding.card.cardElevation = elevation
                        binding.card.maxCardElevation = elevation
                    }
                }
            )
            if (isClickable) {
                binding.card.setOnClickListener {
                    // Sends a deeplinking event for this section, passing -1 as the last two
                    // arguments, as GenericPreviewElevatedItem does.
                    EventManager.sendDeeplinkingEvent(
                        config.appId,
                        config.projectId,
                        section.id,
                        -1,
                        -1
                    )
                }
            }
        } else {
            Log.d(false, LOG_TAG, "cas1 bis : sectionGenericList : on affiche le slideshow de la liste ")
            // Null contents count as zero, so the slideshow fallback runs only when the section
            // has at least one content. The title is cleared and left-aligned first.
            if ((section.contents?.size ?: 0) > 0) {
                binding.title.text = ""
                binding.title.gravity = Gravity.START
                managePreviewGallery(binding, section)
            }
        }
    }


    /**
     * Shows one content's title and creation date in the banner. creation is multiplied by 1000
     * because Date takes milliseconds; for example, 86400 becomes 86,400,000 ms, one day after the
     * epoch. A value of 0 or less hides the date. A null content empties the title and hides the
     * banner.
     */
    internal fun refreshInfoBanniere(firstContent: CommonSwContent?, binding: ItemGenericListFlowBinding) {
        firstContent?.let { content ->
            binding.title.text = content.title
            if (content.creation > 0) {
                val date = Date(content.creation * 1000)

                binding.date.text = DateUtils.formatedDateYear(date)
                binding.date.show()
            } else {
                binding.date.hide()
            }
            binding.titleLayout.show()
        } ?: kotlin.run {
            binding.title.text = ""
            binding.titleLayout.hide()
        }
    }
}

/**
 * Builds an item and runs block on it, so callers set item, section and the other properties
 * before the adapter binds it.
 */
inline fun genericListFlowItem(block: GenericListFlowItem.() -> Unit): GenericListFlowItem {
    val item = GenericListFlowItem()
    block(item)
    return item
}
