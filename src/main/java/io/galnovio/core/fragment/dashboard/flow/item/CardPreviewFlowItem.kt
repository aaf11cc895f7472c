/*
 * Binds one dashboard flow card: the section's title and background color, plus a preview of the
 * quick-launch item's contents. Callers set item, section, listener, needBottomMargin and density
 * before the item is bound, and bindView reads them on each bind. Contents are pulled from item,
 * converted into adapter items and shown in an inner list whose layout manager follows the
 * section's template type or the item's action layout, while plugin sections show a separate
 * content layout instead. An optional dot indicator follows the inner list, and a tap on the card
 * sends a deeplinking event carrying the section's id.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemFlowCardPreviewBinding
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumLayout
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import io.galnovio.domain.app.commons.actionLayout
import io.galnovio.domain.app.commons.arrowType

class CardPreviewFlowItem : AbstractBindingItem<ItemFlowCardPreviewBinding>() {

    var item: ItemQuickLaunch? = null
    var section: Section? = null
    /**
     * When true, bindView adds 25 dp of bottom padding to the root.
     */
    var needBottomMargin = false
    var listener: FlowInterface? = null

    /**
     * View type id that FastAdapter uses to tell this card's views apart from other flow items.
     */
    override val type: Int
        get() = R.id.item_flow_card_preview

    /**
     * One inner adapter per card object, refilled with setNewList on each bind.
     */
    private val itemAdapter = FastItemAdapter<IItem<*>>()

    /**
     * Scale for the indicator sizes; left at 0, the stroke, line and gap widths all become 0.
     */
    var density = 0f

    private val config = Injection.requireAppConfig()

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFlowCardPreviewBinding {
        return ItemFlowCardPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemFlowCardPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        with(binding) {

            title.text = section?.title

            backView.setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK))

            // A null item gives an empty list of contents.
            val mediaItems = item?.let { it.getContents(root.context, this@CardPreviewFlowItem.section) } ?: ArrayList()

            // Action-list and people templates always use a 3-column grid, whatever the item's
            // action layout; for other templates, horizontal gives a scrolling row, vertical a
            // 2-column grid and any other value leaves the manager as it is.
            when (section?.enumTemplateType) {
                TemplateTypeEnum.ACTION_LIST,
                TemplateTypeEnum.PEOPLE -> {
                    recyclerView.layoutManager = GridLayoutManager(root.context, 3)
                }
                else -> {
                    when (item?.actionLayout) {
                        EnumLayout.HORIZONTAL -> recyclerView.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                        EnumLayout.VERTICAL -> recyclerView.layoutManager = GridLayoutManager(root.context, 2)
                        else -> {}
                    }
                }
            }

            if (section?.enumType == SectionTypeEnum.PLUGIN) {
                recyclerView.hide()
                contentLayout.show()
            } else {
                val convertedMediaItems = mediaItems.convertContents(
                    item?.geTemplateType(),
                    item,
                    section,
                    null,
                    listener
                )

                recyclerView.show()
                recyclerView.adapter = itemAdapter.apply { setNewList(convertedMediaItems) }
                contentLayout.hide()

                // Only an explicit true shows the dots; a null item or flag hides them.
                if (item?.actionShowDots == true) {
                    // Sizes scale with density: at density 2, stroke is 8, line is 48 and gap is
                    // 32.
                    indicator.strokeWidth = 4f * density
                    indicator.lineWidth = 6f * density * 4f
                    indicator.gapWidth = 4f * density * 4f
                    indicator.attachToRecyclerView(recyclerView)
                    indicator.dotColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)
                    indicator.selectedDotColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                    indicator.show()
                } else {
                    indicator.hide()
                }
            }

            // A null item counts as not clickable here. The listener is cleared otherwise, so a
            // recycled view does not keep the last one set.
            if (item?.notClickable == false) {
                container.setOnClickListener {
                    EventManager.sendDeeplinkingEvent(
                        config.appId,
                        config.projectId,
                        section?.id!!,
                        -1L,
                        -1L
                    )
                }
            } else {
                container.setOnClickListener(null)
            }

            if (needBottomMargin) {
                // The padding is reset to 0 otherwise, so a recycled view does not keep the bottom gap.
                root.setPadding(0, 0, 0, dpToPx(25))
            } else {
                root.setPadding(0, 0, 0, 0)
            }

            // The more arrow is updated only when the item has an arrow type.
            item?.arrowType?.let { it.updateMore(section, moreImageView) }

            fontHandler.applyFont(title)
        }
    }
}
