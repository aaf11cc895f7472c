/*
 * Shows one dashboard section's preview inside a styled card, as a FastAdapter binding item. The
 * caller fills `section`, `item`, the host, the badges and `needBottomMargin` before binding,
 * usually through the `genericPreviewItem` builder at the end of the file. `bindView` reads those
 * fields on every bind. It colours and shapes the card and rebuilds the preview view. It then adds
 * the badge and the arrow and wires a click that sends a deep-linking event for the section.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils

import io.galnovio.core.R
import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.databinding.ItemGenericPreviewBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.domain.user.UserBadges
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import io.galnovio.domain.app.commons.arrowType
import io.galnovio.domain.app.commons.dimension

class GenericPreviewItem : AbstractBindingItem<ItemGenericPreviewBinding>() {

    /**
     * FastAdapter uses this id to tell this item's view type apart from the other items in the
     * same list.
     */
    override val type: Int = R.id.item_generic_preview
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    var section: Section? = null
    /**
     * Handed to the preview view through `initHost` on each bind; it can stay null.
     */
    private var hostFragment: ModuleBaseFragment.OnModuleListener? = null
    private var badges: UserBadges? = null
    var item: ItemQuickLaunch? = null
    var needBottomMargin: Boolean = false

    fun getHostFragment(): ModuleBaseFragment.OnModuleListener? = hostFragment

    fun setHostFragment(hostFragment: ModuleBaseFragment.OnModuleListener?) {
        this.hostFragment = hostFragment
    }

    fun getBadges(): UserBadges? = badges

    fun setBadges(badges: UserBadges?) {
        this.badges = badges
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ItemGenericPreviewBinding {
        return ItemGenericPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemGenericPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // A missing section gives 0, and 0 turns the click off further down.
        val itemId = section?.id ?: 0L
        val dimension = item?.dimension ?: WidgetDimensionEnum.SMALL
        // True only when an item exists and its `notClickable` is false; a null item gives false.
        val isClickable = item?.notClickable?.not() ?: false

        binding.run {
            container.setBackgroundColor(
                StylesUtils.getGalnovioColor(
                    section = section,
                    elementName = ElementNameEnum.COLOR_QL_BACK
                )
            )
            card.run {
                cardElevation = StylesUtils.elevation
                maxCardElevation = StylesUtils.elevation
                radius = StylesUtils.radius
            }
            // The title is written only when `showTitleAbove` is true.
            if (item?.showTitleAbove == true) {
                title.text = section?.title
            }
            // Recycled views keep their old children, so the previous preview is cleared first.
            // Without this, each rebind would stack one more preview.
            previewLayout.removeAllViews()
            section?.let {
                val viewToAdd = DeepLinkingManager.getPreviewFragment(
                    context = root.context,
                    section = it,
                    clickable = isClickable,
                    size = dimension,
                )
                // The preview may come back null, and then the card holds no preview. The added
                // view gets a fresh generated id.
                viewToAdd?.let { preview ->
                    preview.id = View.generateViewId()
                    previewLayout.addView(preview)
                    // The host is attached after the view is in the layout, and only when a
                    // preview was returned.
                    preview.initHost(hostFragment)
                }
                // The badge and the arrow are updated only when a section is set.
                badge.showBadgeIfNeed(badges, it)
                item?.arrowType?.let { type ->
                    type.updateMore(it, more)
                }
            }
            if (needBottomMargin) {
                // Adds 25 dp of space below the card.
                root.setPadding(0, 0, 0, 25.dpToPx())
            }
            // Example: clickable with section id 42 sends a deep link for 42. With id 0 or not
            // clickable, the listener is cleared so a recycled view drops its old handler.
            if (isClickable && itemId != 0L) {
                container.setOnClickListener {
                    openDeepLink(itemId, it)
                }
            } else {
                container.setOnClickListener(null)
            }
        }
        fontHandler.applyFont(binding.title)
    }

    /**
     * Reads the app config at click time and sends the section id, with -1 for the detail and the
     * popup.
     */
    private fun openDeepLink(sectionId: Long, view: View) {
        val config = Injection.requireAppConfig()
        EventManager.sendDeeplinkingEvent(
            appId = config.appId,
            projectId = config.projectId,
            sectionId = sectionId,
            detailId = -1,
            popupId = -1
        )
    }
}

/**
 * Builds an item and runs `block` on it, for example `genericPreviewItem { section = s;
 * needBottomMargin = true }`.
 */
fun genericPreviewItem(block: GenericPreviewItem.() -> Unit): GenericPreviewItem =
    GenericPreviewItem().apply(block)
