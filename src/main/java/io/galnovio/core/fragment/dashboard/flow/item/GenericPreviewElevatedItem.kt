/*
 * Renders an elevated dashboard tile with a background color, an optional title, a preview view
 * and an arrow. DeepLinkingManager supplies the preview for the section, and it is placed in
 * layout_2. Each bind resets layout_2, the padding and the click listener, so a recycled view
 * never keeps a previous section's preview or action. A clickable tile with a known section id
 * sends a deeplinking event.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.databinding.ItemGenericPreviewElevatedBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import io.galnovio.domain.app.commons.arrowType
import io.galnovio.domain.app.commons.dimension

class GenericPreviewElevatedItem : AbstractBindingItem<ItemGenericPreviewElevatedBinding>() {
    override val type: Int
        get() = R.id.item_generic_preview_elevated

    var item: ItemQuickLaunch? = null
    var section: Section? = null
    var needBottomMargin: Boolean = false
    private val fontHandler = Injection.provideFontHandler()
    var hostFragment: ModuleBaseFragment.OnModuleListener? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemGenericPreviewElevatedBinding {
        return ItemGenericPreviewElevatedBinding.inflate(inflater, parent, false)

    }

    override fun bindView(binding: ItemGenericPreviewElevatedBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // 0 stands for "no section" and turns off the click handler below.
        val idSection = section?.id ?: 0L
        // A null item or a null dimension falls back to SMALL.
        val sectionModuleDimension = item?.dimension ?: WidgetDimensionEnum.SMALL
        // Clickable only when item exists and notClickable is false.
        val isClickable = item?.notClickable?.not() ?: false

        binding.background.setBackgroundColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_QL_BACK
            )
        )
        // When showTitleAbove is not true, the title text is left unchanged here.
        if (item?.showTitleAbove == true) {
            binding.title.text = section?.title
        }
        // Cleared before adding the new preview, so binding again does not stack previews.
        binding.layout_2.removeAllViews()
        section?.let { section ->
            val fragment = DeepLinkingManager.getPreviewFragment(
                binding.root.context,
                section,
                size = sectionModuleDimension,
                clickable = isClickable
            )
            // A null preview leaves layout_2 empty. The generated id gives the view a unique id;
            // initHost receives hostFragment, which may be null.
            fragment?.let {
                it.id = View.generateViewId()
                binding.layout_2.addView(it)
                it.initHost(hostFragment)
            }
            item?.arrowType?.let { arrowType ->
                arrowType.updateMore(section, binding.image)

            }

        }
        // Both branches set the padding, so a recycled view loses the 25 dp when it is not needed.
        if (needBottomMargin) {
            binding.root.setPadding(0, 0, 0, dpToPx(25))
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }
        // Config is read when the click happens, not cached in the item.
        if (isClickable && idSection != 0L) {
            binding.background.setOnClickListener {
                val config = Injection.requireAppConfig()

                EventManager.sendDeeplinkingEvent(
                    config.appId,
                    config.projectId,
                    idSection,
                    -1,
                    -1
                )
            }
        } else {
            binding.background.setOnClickListener(null)
        }
        fontHandler.applyFont(binding.title)
    }
}

/**
 * Builds an item and runs block on it to set its properties before binding.
 */
inline fun genericPreviewElevatedItem(block: GenericPreviewElevatedItem.() -> Unit): GenericPreviewElevatedItem {
    val manga = GenericPreviewElevatedItem()
    block(manga)
    return manga
}
