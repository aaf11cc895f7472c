/*
 * Renders a dashboard flow title row as a FastAdapter binding item: a title, an optional subtitle,
 * and either a notification-center button or a "more" arrow, depending on the quick-launch item's
 * template type. bindView fills the inflated binding from `item` and `section`, wires clicks to
 * GenericActionManager, and registers the item with EventManager. unbindView reverses that
 * registration and drops the stored binding. While the item is bound, each RefreshBadgeMessage
 * reruns updateNotificationBadge on the stored badge view. All properties should be set before
 * binding, usually through the titleFlowItem builder.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.badge.NotificationBadge
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemFlowTitleBinding
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshBadgeMessage
import io.galnovio.utils.extensions.dpToPx
import org.greenrobot.eventbus.Subscribe
import splitties.activities.start
import io.galnovio.domain.app.commons.arrowType

class TitleFlowItem : AbstractBindingItem<ItemFlowTitleBinding>() {

    override val type: Int
        get() = R.id.item_flow_title

    /**
     * The receiver is nullable because onEvent passes null when no view is bound.
     */
    var updateNotificationBadge: (NotificationBadge?.() -> Unit) = {}
    private val fontHandler = Injection.provideFontHandler()
     private val config : IConfig = Injection.requireAppConfig()
    private val qda = Injection.provideQuickDataAccess()
    var item: ItemQuickLaunch? = null
    /**
     * When set, section wins over item for the title, and it is the only source of the subtitle.
     */
    var section: Section? = null
    /**
     * Gets the raw title and the view to fill; in that case the item sets no text itself, so the
     * callback must.
     */
    var updateTitleFlow: ((name: String, sectionTextView: TextView) -> Unit)? = null
    var needBottomMargin: Boolean = false
    /**
     * Held only between bindView and unbindView so onEvent can reach the badge.
     */
    private var binding: ItemFlowTitleBinding? = null


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFlowTitleBinding {
        return ItemFlowTitleBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemFlowTitleBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        EventManager.registerComponent(this)
        this.binding = binding
        binding.title.setTitle()

        binding.subtitle.setSubtitle()

        // A null item is not TITLE_NOTIFICATION, so it takes the "more" branch; the arrow is
        // updated only when arrowType is non-null.
        if (item?.geTemplateType() == EnumTileTemplateType.TITLE_NOTIFICATION) {
            binding.notificationContainer.show()
            binding.more.hide()
            updateNotificationCenter(binding)

        } else {
            binding.notificationContainer.hide()
            binding.more.show()
            item?.arrowType?.let { it.updateMore(section, binding.more) }
        }
        // Only an explicit false makes the title clickable; a null item or a null notClickable
        // clears the listener instead.
        if (item?.notClickable == false) {
            binding.title.setOnClickListener {
                GenericActionManager.startAction(
                    it.context, config.appId,
                    item?.action?.action
                )
            }
        } else {
            binding.title.setOnClickListener(null)
        }

        // Padding is reset to zero when false, so a reused view does not keep the padding of an
        // earlier bind.
        if (needBottomMargin) {
            binding.root.setPadding(
                0,
                0,
                0,
                dpToPx(25)
            )
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
        // Runs after the container's visibility is set, on every bind.
        updateNotificationBadge.invoke(binding.notificationBadge)
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.subtitle)

        binding.title.applySection(section)
        binding.subtitle.applySection(section)
    }

    override fun unbindView(binding: ItemFlowTitleBinding) {
        super.unbindView(binding)
        // The recycled view goes to another item: this one stops listening and lets it go.
        EventManager.unregisterComponent(this)
        this.binding = null
    }

    private fun MATextView.setTitle() {
        // Priority: the section's first content title, then the section title; without a section,
        // a non-blank action title, then the item title. Example: a section with empty contents
        // and title "News" gives "News".
        val title = if (section != null) {
            section?.contents?.firstOrNull()?.title ?: section?.title
        } else if (!item?.action?.title.isNullOrBlank()) {
            item?.action?.title
        } else {
            item?.title
        }
        // Titles holding name placeholders are resolved by the caller
        if (title != null && (title.contains("\$firstname") || title.contains("\$lastname"))) {
            updateTitleFlow?.invoke(title, this)
        } else {
            text = title
        }

        // The colour is looked up even when section is null.
        setTextColor(
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT)
        )
    }

    private fun MATextView.setSubtitle() {
        val desc = section?.contents?.firstOrNull()
        // The subtitle shows only when the section has at least one content entry; its subtitle
        // text may still be null.
        if (desc != null) {

            text = desc.subtitle
            show()
        } else {
            hide()
        }

        setTextColor(
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT_DISABLED)
        )
    }


    @Subscribe
    fun onEvent(event: RefreshBadgeMessage) {
        // Uses the stored binding, so the badge passed is null while no view is bound; the
        // lambda must accept null.
        updateNotificationBadge.invoke(binding?.notificationBadge)
    }

    private fun updateNotificationCenter(
        holder: ItemFlowTitleBinding
    ) {
        val context = holder.root.context
        // With a null sectionId nothing here runs, so the container shown by bindView stays
        // visible without styling or a click listener.
        item?.sectionId?.let { sectionId ->
            if (qda.getApplication()?.notificationCenter == true) {
                holder.backView.background = TintUtil.tintDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.circle_drawable
                    ),
                    StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
                )
                holder.notificationImageView.setImageDrawable(
                    TintUtil.tintDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_notification
                        ),
                        StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT)
                    )
                )
                // The sectionId captured above is passed to SimpleBackActivity together with the
                // notification-center section type.
                holder.notificationContainer.setOnClickListener {
                    context.start(SimpleBackActivity.extra) { _, extras ->
                        extras.sectionId = sectionId
                        extras.sectionType = SectionTypeEnum.NOTIFICATION_CENTER
                    }
                }
            }else{
                // Hides the container and hands the "more" view to updateMore, which bindView hid
                // before calling here.
                holder.notificationContainer.hide()
                item?.arrowType?.let { it.updateMore(section, holder.more) }

            }
        }
    }

}


/**
 * Builds an item and applies the configuration block to it before it is added to an adapter.
 */
fun titleFlowItem(block: TitleFlowItem.() -> Unit): TitleFlowItem {
    return TitleFlowItem().apply(block)
}
