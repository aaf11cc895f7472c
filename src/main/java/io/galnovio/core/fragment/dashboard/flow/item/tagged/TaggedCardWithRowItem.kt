/*
 * Renders one dashboard flow card for a section. The card has a styled section banner, a top block
 * filled from the first non-footer content, and a horizontal row with the remaining contents plus
 * a "see more" footer tile. Callers set the mutable fields before binding; bindView reads them all
 * on each bind. It fetches the contents through getContents, gives the top entry to
 * updateTopContent, and passes the rest to convertContents, which fills the row's adapter. The top
 * block, the row, the click handling and the action button are set up only when section is
 * non-null.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemTaggedCardWithRowBinding
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.core.fragment.dashboard.flow.item.convertContents
import io.galnovio.core.fragment.dashboard.flow.item.getContents
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx

class TaggedCardWithRowItem : AbstractBindingItem<ItemTaggedCardWithRowBinding>() {

    var item: ItemQuickLaunch? = null
    var listener: FlowInterface? = null
    var section: Section? = null
    var needBottomMargin = false
    /**
     * Passed unchanged to convertContents for sizing the row tiles.
     */
    var sizeOfView: Int? = 0

    /**
     * Resolved once when the item is built; used for image loading and for the deeplinking event.
     */
    private val config = Injection.requireAppConfig()
    private val fontHandler = Injection.provideFontHandler()
    /**
     * Kept per item, so each bind replaces the row's contents through setNewList rather than
     * creating a new adapter.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override val type: Int = R.id.item_tagged_card_with_row

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemTaggedCardWithRowBinding {
        return ItemTaggedCardWithRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemTaggedCardWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.card.apply {
            val context = binding.root.context
            // True only when item is non-null and notClickable is false. A null item or a null
            // notClickable makes the card not clickable.
            val clickable = item?.notClickable?.let { !it} ?:false

            //Style
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()

            binding.layoutSection.apply {
                val colorBackground = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_FLOW_PREVIEW_TEXT)
                setBackgroundColor(colorBackground)
            }
            binding.cardSection.run {
                radius = StylesUtils.getRadius()
                elevation = StylesUtils.getElevation()
            }

            binding.titleSection.run {
                text = section?.title
            }

            // A null item gives an empty list, so the row ends up holding only the see-more
            // footer.
            val commonSwContents = item?.let {
                item?.getContents(context, section = section)
            } ?: ArrayList()

            // First content that is not a footer is shown at the top
            val labelFooter = commonSwContents.firstOrNull { it.type != "footer" }
            // The footer tile is appended after the top entry has been picked, so it can never
            // become the top content and always closes the row. For example, contents [A, B] give
            // top A and row [B, footer].
            val labelFooterTemp = CommonSwContent().apply {
                type = "footer"
                title =context.getString(R.string.flow_template_see_more)
            }

            commonSwContents.add(labelFooterTemp)

            val refSection = section
            // With a null section, this bind leaves the top block, the row, the listeners and the
            // action button untouched.
            if (refSection!=null){
                //TOP CONTENT
                labelFooter?.let {
                    // This removes the chosen top content so it does not also appear in the row.
                    commonSwContents.remove(it)
                    updateTopContent(it, binding)
                }

                //CONTENTS
                if (commonSwContents.size > 0) {
                    // The list still holds the footer tile, so the row receives it as its last
                    // entry.
                    var viewHolder = commonSwContents.convertContents(EnumTileTemplateType.TAGGED_CARD_ITEM_WITH_ROW, item, refSection,sizeOfView,listener)
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        itemAdapter.setNewList(viewHolder)
                        adapter = itemAdapter
                        show()
                    }
                } else {
                    binding.recyclerView.apply {
                        hide()
                    }
                }

                //CLICKABLE
                if (clickable) {
                    binding.container.setOnClickListener {
                        if (labelFooter!=null) {
                            // The click opens the same content that is shown in the top block,
                            // using the section id.
                            labelFooter.manageClick(context, refSection.id)
                        } else {
                            // With no top content, a deeplinking event for the section is sent
                            // instead, with -1 passed for the two remaining ids.
                            EventManager.sendDeeplinkingEvent(config.appId, config.projectId, refSection.id, -1L, -1L)
                        }
                    }
                } else {
                    binding.container.setOnClickListener(null)
                    // Needed because setOnClickListener marks the view clickable even when it is
                    // given null.
                    binding.container.isClickable = false
                }

                val action = item?.action
                if (action != null) {
                    binding.action.run {
                        setOnClickListener {
                            GenericActionManager.startAction(it.context, Injection.requireAppConfig().appId, action.action)
                        }

                        // The listener is attached even when the title is null or empty, but the
                        // button is then hidden.
                        if (!action.title.isNullOrEmpty()) {
                            text = action.title
                            show()
                        } else {
                            hide()
                        }
                    }
                } else {
                    binding.action.hide()
                }
            }

        }

        // Bottom padding is added when needBottomMargin is true and reset to zero otherwise.
        if (needBottomMargin) {
            // 25 dp is converted to pixels for the current display density.
            binding.root.setPadding(0, 0, 0, 25.dpToPx())
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }

        // Styles
        fontHandler.applyFont(binding.action)
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.titleSection)
        fontHandler.applyFont(binding.date)
        fontHandler.applyFont(binding.subtitle)
    }

    /**
     * Fills the top block from one content: it tints the spinner, loads the header image, and sets
     * the title, subtitle and date.
     */
    private fun updateTopContent(it: CommonSwContent, binding: ItemTaggedCardWithRowBinding) {

        if (section!=null) {
            // The spinner takes the section's activity-indicator colour; with no section its tint
            // is left as it is.
            val spinnerColor = StylesUtils.getGalnovioColor(section!!, ElementNameEnum.COLOR_ACTIVITY_INDICATOR)
            binding.spinner.progressTintList = ColorStateList.valueOf(spinnerColor)
        }

        // A header that is not an image, or has no URL, hides the header view.
        if (it.header == null) {
            binding.header.hide()

        } else if (MediaTypeEnum.IMAGE.value == it.header!!.type && it.header!!.url != null) {
            val media = it.header!!

            // The listener hides the spinner whether the load succeeds or fails. The header is
            // shown only on success.
            ImageProvider.getPrivate(
                config,
                null,
                binding.header,
                media,
                object : ImageRequestListener<Drawable>() {

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        binding.spinner.hide()
                        binding.header.show()
                    }

                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        binding.spinner.hide()
                        binding.header.hide()
                    }
                }
            )
        } else {
            binding.header.hide()
        }

        binding.title.text = it.title

        binding.subtitle.text = it.subtitle


        // Uses the updateDate extension, which also fades the date's text colour.
        it.updateDate(binding.date)

    }

}
