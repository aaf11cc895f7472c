/*
 * Builds one dashboard flow card for a section. The first non-footer content fills a header area
 * with an image, title, subtitle and date. The remaining contents, plus an appended "see more"
 * footer, are listed in a nested RecyclerView. Callers set section, item, sizeOfView and
 * needBottomMargin before binding; bindView reads them, takes colors per section from StylesUtils,
 * and wires clicks to the top content, a deeplinking event or the item's action. Listeners and
 * padding are reset on each bind, so a recycled view does not carry them over from an earlier
 * bind.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemTaggedWithColumnBinding
import io.galnovio.core.fragment.dashboard.flow.item.convertContents
import io.galnovio.core.fragment.dashboard.flow.item.getContents
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.DividerItemDecorationList
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx

class TaggedWithColumnItem : AbstractBindingItem<ItemTaggedWithColumnBinding>() {

    /**
     * Resolved once per item instance from Injection; its appId and projectId go into the
     * deeplinking event sent when there is no top content.
     */
    private val config: IConfig = Injection.requireAppConfig()

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    /**
     * Kept for the life of this item and reused across binds: each bind replaces its contents with
     * setNewList and reattaches it to the recycler.
     */
    private val itemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>> =
        FastItemAdapter()

    /**
     * Source of colors, the section title and the id passed to click handlers; when null, bindView
     * skips the top content, the list and the action entirely.
     */
    var section: Section? = null

    /**
     * Supplies the contents, the notClickable flag and the optional action; when null, the content
     * list holds only the "see more" footer.
     */
    var item: ItemQuickLaunch? = null

    /**
     * Passed unchanged to convertContents when the nested rows are built.
     */
    var sizeOfView: Int? = 0

    var needBottomMargin: Boolean = false

    override val type: Int
        get() = R.id.item_tagged_with_column

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemTaggedWithColumnBinding =
        ItemTaggedWithColumnBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemTaggedWithColumnBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context

        // True only when item exists and notClickable is explicitly false; a null item or a null
        // flag leaves the header, title and subtitle without listeners.
        val hasClickCallback = item?.notClickable?.not() ?: false

        // CARD
        binding.card.apply {
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()
        }

        // COLOR SECTION
        binding.layoutSection.apply {
            setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_FLOW_PREVIEW_TEXT))
        }

        // CARD SECTION
        binding.cardSection.apply {
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()
        }
        binding.titleSection.text = section?.title

        // CONTENTS
        // Get contents of the item
        val contentList = item?.getContents(context, section) ?: mutableListOf()
        // Footer with "see more" title
        val moreContent = CommonSwContent().apply {
            type = "footer"
            title = context.getString(R.string.flow_template_see_more)
        }

        // The footer is appended after getContents, so it is the last entry and the topContent
        // search below passes over it.
        contentList.add(moreContent)

        // First content that is not the footer
        val topContent = contentList.firstOrNull { it.type != "footer" }

        // Listeners are cleared on every bind so a recycled view does not keep handlers pointing
        // at an earlier top content or section.
        listOf(binding.header, binding.title, binding.subtitle, binding.container).forEach {
            it.setOnClickListener(null)
            it.isClickable = false
        }

        section?.let { section ->
            if (topContent != null) {
                // Removes the entry at index 0 before the rest is converted for the recycler,
                // while the top content itself is rendered by updateTopContent.
                contentList.removeAt(0)
                updateTopContent(topContent, binding)
                if (hasClickCallback) {
                    // CLICK ON HEADER
                    binding.header.setOnClickListener {
                        topContent.manageClick(context, section.id)
                    }
                    // CLICK ON TITLE ZONE
                    binding.title.setOnClickListener {
                        topContent.manageClick(context, section.id)
                    }
                    // CLICK ON SUBTITLE ZONE
                    binding.subtitle.setOnClickListener {
                        topContent.manageClick(context, section.id)
                    }
                }
            } else {
                // Click on all item for full flow screen
                binding.container.setOnClickListener {
                    EventManager.sendDeeplinkingEvent(config.appId, config.projectId, section.id, -1L, -1L)
                }
            }
            // RECYCLER VIEW
            if (contentList.isNotEmpty()) {
                binding.separator.show()
                binding.recyclerView.show()

                // Converts the remaining contents, footer included, into adapter items for the
                // TAGGED_ITEM_WITH_COLUMN template, sized by sizeOfView.
                val list = contentList.convertContents(
                    EnumTileTemplateType.TAGGED_ITEM_WITH_COLUMN,
                    item,
                    section,
                    sizeOfView
                )

                val colorSeparator = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)
                binding.separator.setBackgroundColor(colorSeparator)

                val itemDecorator = DividerItemDecorationList(
                    context,
                    DividerItemDecoration.VERTICAL,
                    colorSeparator
                )
                // Dividers are inset 16 dp on each side and use the same COLOR_ITEM_SEPARATOR
                // color as the separator above the list.
                itemDecorator.setExtraLeftPadding(UIUtils.dpToPx(16f, context.resources))
                itemDecorator.setExtraRightPadding(UIUtils.dpToPx(16f, context.resources))
                itemDecorator.setRemoveLast(true)
                // A new layout manager and decoration are set on every bind; earlier decorations
                // are removed first so the recycler keeps only one.
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                while (binding.recyclerView.itemDecorationCount > 0) {
                    binding.recyclerView.removeItemDecorationAt(0)
                }
                itemAdapter.setNewList(list)
                binding.recyclerView.adapter = itemAdapter
                binding.recyclerView.addItemDecoration(itemDecorator)
            } else {
                binding.separator.hide()
                binding.recyclerView.hide()
            }

            // ACTION
            val action = item?.action
            if (action != null) {
                binding.action.setOnClickListener {
                    // Reads appId from Injection when the click happens rather than from the
                    // cached config field, and passes action.action as is to GenericActionManager.
                    GenericActionManager.startAction(it.context, Injection.requireAppConfig().appId, action.action)
                }
                val title = action.title
                // The button is shown only with a non-empty title; a null or empty title hides it
                // even though its click listener was already set.
                if (!title.isNullOrEmpty()) {
                    binding.action.text = title
                    binding.actionSeparator.show()
                    val colorSeparator = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)
                    binding.actionSeparator.setBackgroundColor(colorSeparator)
                    binding.action.show()
                } else {
                    binding.action.hide()
                }
            } else {
                binding.action.hide()
            }
        }

        // MARGIN BOTTOM
        if (needBottomMargin) {
            // Padding is reset below when the flag is off, so a recycled view drops the 25 dp
            // bottom padding from an earlier bind.
            binding.root.setPadding(
                0,
                0,
                0,
                25.dpToPx()
            )
        } else {
            // Keeps the current left, top and right padding and clears only the bottom, whereas
            // the true branch also zeroes the other three sides.
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 0)
        }

        // Apply fonts
        with(fontHandler) {
            // Fonts are reapplied on every bind, including to the date, title and subtitle when no
            // top content filled them.
            applyFont(binding.date)
            applyFont(binding.title)
            applyFont(binding.titleSection)
            applyFont(binding.subtitle)
            applyFont(binding.action)
        }
    }

    /**
     * Fills the header area from one content: spinner tint, header image, title, subtitle and
     * date, reading the section field for the spinner color.
     */
    private fun updateTopContent(content: CommonSwContent, binding: ItemTaggedWithColumnBinding) {
        // SETUP SPINNER COLOR
        val colorGradientCenter = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ACTIVITY_INDICATOR)
        // Tinted on every call, before any image request, so the spinner matches the section's
        // activity indicator color while loading.
        binding.spinner.progressTintList = ColorStateList.valueOf(colorGradientCenter)

        // HEADER
        val header = content.header
        if (header != null) {
            // Only image headers with a url are loaded; other header types hide the header and
            // leave the spinner as it was.
            if (MediaTypeEnum.IMAGE.value == header.type && header.url != null) {
                // Loads the image asynchronously; the listener hides the spinner and shows the
                // header on success, or hides both on failure, so the header keeps its previous
                // visibility until a result arrives.
                ImageProvider.getPrivate(
                    config,
                    imageView = binding.header,
                    content = header,
                    listener = object : ImageRequestListener<Drawable>() {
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
                    })
            } else {
                binding.header.hide()
            }
        } else {
            binding.header.hide()
        }
        // TITLE
        binding.title.text = content.title

        // SUBTITLE
        binding.subtitle.text = content.subtitle

        // DATE
        content.updateDate(binding.date)
    }

}
