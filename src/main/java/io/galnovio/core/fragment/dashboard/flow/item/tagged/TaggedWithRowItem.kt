/*
 * Renders one dashboard flow tile. It shows a section's first content as a large top card, and the
 * remaining contents plus a trailing "see more" footer as a horizontally scrolling row. The caller
 * sets item, section, needBottomMargin and sizeOfView before binding. bindView reads them, splits
 * the content list, wires clicks, and hands the top card to updateTopContent, which loads the
 * header image asynchronously. Most colors are looked up for the section through StylesUtils.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemTaggedWithRowBinding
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
import android.graphics.drawable.Drawable

class TaggedWithRowItem : AbstractBindingItem<ItemTaggedWithRowBinding>() {
    private val config = Injection.requireAppConfig()
    private val fontHandler = Injection.provideFontHandler()
    /**
     * Kept per item instance and reused on every bind; setNewList replaces its whole contents, so
     * a rebind shows only the new list.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * View type id FastAdapter uses to tell this layout apart from other item types in the same
     * list.
     */
    override val type: Int = R.id.item_tagged_with_row

    /**
     * Source of the contents, the click-disable flag and the optional action; when null, the
     * content list holds only the footer and nothing gets click listeners.
     */
    var item: ItemQuickLaunch? = null
    /**
     * While null, the block that splits contents, wires clicks, fills the row and sets up the
     * action is skipped entirely.
     */
    var section: Section? = null
    var needBottomMargin = false
    /**
     * Passed unchanged to convertContents when building the row tiles.
     */
    var sizeOfView: Int? = 0

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemTaggedWithRowBinding =
            ItemTaggedWithRowBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemTaggedWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val context = binding.root.context
        // A missing item or a missing flag also gives false, so clicks are wired only when
        // notClickable is explicitly false.
        val clickable = item?.notClickable?.not() ?: false
        binding.card.radius = StylesUtils.radius
        binding.card.elevation = StylesUtils.elevation
        binding.titleLayout.setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_FLOW_PREVIEW_TEXT))
        binding.titleCard.radius = StylesUtils.radius
        binding.titleCard.elevation = StylesUtils.elevation
        binding.titleSection.text = section?.title

        // The content list gets a synthetic footer labelled with the "see more" string appended
        // last, so the row ends with it; contents [A, B, C] become [A, B, C, footer].
        var tmp: MutableList<CommonSwContent> = item?.getContents(context, section) ?: ArrayList()
        val footer = CommonSwContent()
        footer.type = "footer"
        footer.title = context.getString(R.string.flow_template_see_more)
        tmp.add(footer)
        // The first real content is shown on top, the rest goes into the row
        val header = tmp.firstOrNull { it.type != "footer" }
        // Views are recycled, so listeners from a previous bind are cleared first; otherwise a
        // tile without a header would keep an old click target.
        listOf(binding.header, binding.title, binding.subtitle, binding.container).forEach {
            it.setOnClickListener(null)
            it.isClickable = false
        }
        section?.let { section ->
            if (header != null) {
                // Drops the header from the row list: [A, B, C, footer] becomes [B, C, footer],
                // and A is shown in the top card.
                tmp.removeAt(0)
                updateTopContent(header, binding)

                if (clickable) {
                    // Header image, title and subtitle all trigger the same click on the header
                    // content with the section id; the container gets no listener here.
                    binding.header.setOnClickListener { header.manageClick(context, section.id) }
                    binding.title.setOnClickListener { header.manageClick(context, section.id) }
                    binding.subtitle.setOnClickListener { header.manageClick(context, section.id) }
                }
            } else {
                // With no real content, the whole card sends a deeplinking event for the section,
                // passing -1 for the two remaining arguments.
                binding.container.setOnClickListener { EventManager.sendDeeplinkingEvent(config.appId, config.projectId, section.id, -1, -1) }
            }

            if (tmp.size > 0) {
                binding.separator.setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR))
                // Turns the remaining contents, footer included, into adapter items using the
                // tagged-with-row template and sizeOfView.
                val adapterItems = tmp.convertContents(EnumTileTemplateType.TAGGED_ITEM_WITH_ROW, item, section, sizeOfView)
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = itemAdapter.also {
                        it.setNewList(adapterItems)
                    }
                }
            } else {
                binding.separator.hide()
                binding.recyclerView.hide()
            }

            // The listener is set whenever an action exists, but the button is shown only when the
            // action's title is non-empty.
            val action = item?.action
            if (action != null) {
                binding.action.setOnClickListener {
                    GenericActionManager.startAction(it.context, Injection.requireAppConfig().appId, action.action)
                }
                if (action.title?.isNotEmpty() == true) {
                    binding.action.text = action.title
                    binding.actionSeparator.show()
                    binding.actionSeparator.setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR))
                    binding.action.show()
                } else {
                    binding.action.hide()
                }
            } else {
                binding.action.hide()
            }
        }
        // Adds 25 dp of bottom padding to the root view.
        if (needBottomMargin) {
            binding.root.setPadding(0, 0, 0, 25.dpToPx())
        }

        // Fonts are applied on every bind, including to views hidden above.
        fontHandler.apply {
            applyFont(binding.action)
            applyFont(binding.date)
            applyFont(binding.title)
            applyFont(binding.titleSection)
            applyFont(binding.subtitle)
        }
    }

    /**
     * Fills the top card from one content. It tints the spinner, starts the header image load, and
     * then sets title, subtitle and date at once without waiting for the image.
     */
    private fun updateTopContent(content: CommonSwContent, binding: ItemTaggedWithRowBinding) {
        val colorStates = ColorStateList.valueOf(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ACTIVITY_INDICATOR))
        binding.spinner.setProgressTintList(colorStates)

        content.header?.run {
            // Only image headers with a URL are loaded; other media types hide the header view
            // and leave the spinner as it is.
            if (MediaTypeEnum.IMAGE.value == type && url != null) {
                // The load is asynchronous; the spinner stays visible until one of the callbacks
                // below hides it.
                ImageProvider.getPrivate(
                    config,
                    null,
                    binding.header,
                    this,
                    object : ImageRequestListener<Drawable>() {
                        override fun onResourceReady(resource: Drawable) {
                            super.onResourceReady(resource)
                            binding.spinner.hide()
                            binding.header.show()
                        }

                        // On failure the header view is hidden rather than left empty, and the
                        // spinner is removed as well.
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
        } ?: run {
            // A content with no header at all also hides the header view.
            binding.header.hide()
        }
        // Set even when the header is hidden, so null values clear text left from a previous bind.
        binding.title.text = content.title
        binding.subtitle.text = content.subtitle
        content.updateDate(binding.date)
    }

}
