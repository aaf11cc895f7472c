/*
 * Renders one content entry as a FastAdapter binding item with a title and an image header that
 * loads asynchronously behind a tinted spinner. withRowItem creates the item and runs a
 * configuration block on it, and bindView then reads item, section and imageRatio. The image
 * request listener decides what is finally shown. The header becomes visible only once the image
 * is ready, and a failed load hides both the spinner and the header.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemWithRowBinding
import io.galnovio.core.fragment.dashboard.flow.item.updateImageRatio
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log

class WithRowItem : AbstractBindingItem<ItemWithRowBinding>() {

    var item: CommonSwContent? = null
    var section: Section? = null
    /**
     * Applied only after the image has loaded successfully; null skips the ratio update.
     */
    var imageRatio: EnumImageRatio? = EnumImageRatio.DEFAULT

    private val fontHandler = Injection.provideFontHandler()

    override val type: Int
        get() = R.id.item_with_row

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemWithRowBinding {
        return ItemWithRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Content that is missing or invalid skips all binding except the title font, so a
        // recycled view keeps its previous values.
        item?.let { item ->
            if (item.isValid()) {
                binding.title.text = item.title
                // A null header is hidden here, and the let below does nothing for it.
                if (item.header == null) binding.header.hide()
                item.header?.let { header ->
                    Log.d("LOG_TAG", "header type = ${header.type}")
                    // Only an image header with a URL is loaded; otherwise the header is hidden
                    // and the spinner keeps whatever visibility it had.
                    if (MediaTypeEnum.IMAGE.value == header.type && header.url != null) {
                        // The spinner tint comes from the color looked up for this section and the
                        // activity-indicator element.
                        val colorState = StylesUtils.getGalnovioColor(
                            section,
                            ElementNameEnum.COLOR_ACTIVITY_INDICATOR
                        )
                        binding.spinner.progressTintList = ColorStateList.valueOf(colorState)
                        // Until the listener reports a result, the header keeps its current
                        // visibility.
                        ImageProvider.getPrivate(
                            Injection.requireAppConfig(),
                            imageView = binding.header, content = header,
                            listener = object : ImageRequestListener<Drawable>() {
                                // A successful load is the only path that shows the header and
                                // applies the ratio.
                                override fun onResourceReady(resource: Drawable) {
                                    super.onResourceReady(resource)
                                    binding.spinner.hide()
                                    binding.header.show() // Only show image if no error
                                    imageRatio?.let { it ->
                                        it.updateImageRatio(binding.header)
                                    }
                                }

                                // On failure both views are hidden, so no empty header space or
                                // endless spinner remains.
                                override fun onLoadFailed() {
                                    super.onLoadFailed()
                                    binding.spinner.hide()
                                    binding.header.hide()
                                }

                            })
                    } else {
                        binding.header.hide()
                    }
                }
            }
        }

        // Custom font
        fontHandler.applyFont(binding.title)
    }

}

/**
 * Creates an item and runs the block on it, which lets callers set item, section and imageRatio in
 * one expression.
 */
fun withRowItem(block: WithRowItem.() -> Unit): WithRowItem {
    return WithRowItem().apply(block)
}
