/*
 * Shows a section's title above a nested RecyclerView of that section's contents, as one
 * FastAdapter binding item. On each bind it picks a layout manager from the section template or
 * the item's `actionLayout`. It gets the contents from `item.getContents` and turns them into
 * adapter items with `convertContents`, using the template, `sizeOfView` and `listener`. Those
 * items go into this item's own `FastItemAdapter`. A click on the root sends a deep-linking event
 * for the section.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import io.galnovio.core.R
import io.galnovio.core.databinding.ItemListPreviewBinding
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumLayout
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import io.galnovio.domain.app.commons.actionLayout
import io.galnovio.domain.app.commons.arrowType

class ListPreviewItem : AbstractBindingItem<ItemListPreviewBinding>() {

    override val type: Int = R.id.item_list_preview
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    /**
     * This item owns one adapter and reuses it across binds; `setNewList` replaces its contents
     * each time.
     */
    private var itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Read when the item is built, so `Injection` must already hold the app config at
     * construction.
     */
    private val config: IConfig = Injection.requireAppConfig()

    var section: Section? = null
    var listener: FlowInterface? = null
    var needBottomMargin: Boolean = false
    var item: ItemQuickLaunch? = null
    /**
     * Only passed on to `convertContents`.
     */
    var sizeOfView: Int? = 0

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ItemListPreviewBinding {
        return ItemListPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemListPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context
        binding.title.text = section?.title

        section?.let { section ->
            val listContents = item?.getContents(context, section) ?: ArrayList<CommonSwContent>()
            // The order of the branches matters. An ACTION_LIST or PEOPLE template always gets a
            // 3-column grid, even when `actionLayout` is HORIZONTAL. If no branch matches, the
            // RecyclerView keeps its current layout manager.
            when {
                section.enumTemplateType == TemplateTypeEnum.ACTION_LIST ||
                        section.enumTemplateType == TemplateTypeEnum.PEOPLE -> {
                    binding.recylerView.layoutManager = GridLayoutManager(context, 3)
                }
                item?.actionLayout == EnumLayout.HORIZONTAL -> {
                    binding.recylerView.layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }
                item?.actionLayout == EnumLayout.VERTICAL -> {
                    binding.recylerView.layoutManager = GridLayoutManager(context, 2)
                }
            }

            // Plugin sections show layout_2 instead of the list, and no contents are built for
            // them.
            val contents = when (section.enumType == SectionTypeEnum.PLUGIN) {
                true -> {
                    binding.recylerView.hide()
                    binding.layout.show()
                    null
                }
                else -> {
                    binding.layout.hide()
                    listContents.convertContents(
                        template = item?.geTemplateType(),
                        item = item,
                        section = this.section,
                        sizeOfView = sizeOfView,
                        listener = listener
                    )
                }
            }
            // Null only for plugin sections, so the list stays hidden for them.
            contents?.let {
                binding.recylerView.show()
                binding.recylerView.run {
                    itemAdapter.setNewList(it)
                    adapter = itemAdapter
                }
            }
            item?.arrowType?.let { arrow ->
                arrow.updateMore(section, binding.more)
            }
            // Only an explicit false enables the click; a null item or a null flag clears the
            // listener.
            if (item?.notClickable == false) {
                binding.root.setOnClickListener {
                    openSection(this, section, it)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }

        // Both branches set the padding, so a recycled view never keeps a margin from another
        // item.
        if (needBottomMargin) {
            binding.root.setPadding(0, 0, 0, 25.dpToPx())
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
        fontHandler.applyFont(binding.title)
    }

    /**
     * The config comes from the item passed in. The id comes from the non-null section captured at
     * bind time, and detail and popup are sent as -1.
     */
    private fun openSection(item: ListPreviewItem, section: Section, view: View) {
        EventManager.sendDeeplinkingEvent(
            appId = item.config.appId,
            projectId = item.config.projectId,
            sectionId = section.id,
            detailId = -1,
            popupId = -1
        )
    }
}

/**
 * Builds an item and applies `block`, for example `listPreviewItem { section = s; item = q }`.
 */
fun listPreviewItem(block: ListPreviewItem.() -> Unit): ListPreviewItem =
    ListPreviewItem().apply(block)
