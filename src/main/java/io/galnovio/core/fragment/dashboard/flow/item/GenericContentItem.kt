/*
 * Renders a content entry with an optional header image, title, subtitle and description. For a
 * valid item, each view gets section styling, and an image header is loaded while a spinner shows
 * until the request listener reports. Text views appear only for non-empty values, and a click
 * hands the content to list handling. A null or invalid item hides every view and removes the
 * click listener. Fonts are applied in both cases.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemGenericBinding
import io.galnovio.core.fragment.list.ListUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show

class GenericContentItem : AbstractBindingItem<ItemGenericBinding>() {

    private val fontHandler = Injection.provideFontHandler()
    var item: CommonSwContent? = null
    var section: Section? = null

    override val type: Int
        get() = R.id.item_generic

    override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
    ): ItemGenericBinding {
        return ItemGenericBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemGenericBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // The tint is set before the validity check, so it is applied even when the spinner stays
        // hidden.
        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ACTIVITY_INDICATOR)
        binding.spinner.progressTintList = ColorStateList.valueOf(color)

        // Item
        item?.takeIf { it.isValid }?.run {

            binding.container.applySection(section)
            binding.title.applySection(section)
            binding.subtitle.applySection(section)
            binding.description.applySection(section)
            binding.detailImage.applySection(section)
            binding.image.applySection(section)

            // For example, a header whose type is not IMAGE, or an image header with a null url,
            // is ignored, and both image and spinner are hidden.
            val image: SimpleSwContent? = if (
                    MediaTypeEnum.IMAGE.value == header?.type && header?.url != null
            ) header else null
            if (image != null) {
                val config = Injection.requireAppConfig()
                // The spinner is shown before the request is started, so a listener that fires
                // synchronously can still hide it.
                binding.spinner.show()
                ImageProvider.getPrivate(
                        config,
                        imageView = binding.image,
                        content = image,
                        listener = object : ImageRequestListener<Drawable>() {
                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                binding.spinner.hide()
                                binding.image.show()
                            }

                            // On failure both spinner and image are hidden, leaving no empty image
                            // area.
                            override fun onLoadFailed() {
                                super.onLoadFailed()
                                binding.spinner.hide()
                                binding.image.hide()
                            }
                        }
                )
            } else {
                binding.image.hide()
                binding.spinner.hide()
            }

            // Each text view is hidden for an empty string, or shown and filled for a non-empty
            // one, so recycled views never keep stale text.
            if (title.isEmpty()) {
                binding.title.hide()
            } else {
                binding.title.show()
                binding.title.text = title
            }

            if (subtitle.isEmpty()) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.show()
                binding.subtitle.text = subtitle
            }

            if (contentDescription.isEmpty()) {
                binding.description.hide()
            } else {
                binding.description.show()
                binding.description.text = contentDescription
            }

            binding.root.setOnClickListener { view ->
                this@GenericContentItem.section?.let {
                    ListUtils.manageClick(view.context, this, it.id, false)
                }
            }
        } ?: run {
            binding.image.hide()
            binding.spinner.hide()
            binding.title.hide()
            binding.subtitle.hide()
            binding.description.hide()
            binding.root.setOnClickListener(null)
        }

        // Fonts are applied after either branch, including when the text views are hidden.
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.subtitle)
        fontHandler.applyFont(binding.description)
    }
}
