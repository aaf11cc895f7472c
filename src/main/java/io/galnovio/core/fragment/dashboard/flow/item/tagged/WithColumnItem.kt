/*
 * Renders one content entry as a FastAdapter binding item with an optional image header, a title,
 * an optional subtitle and a dimmed date, and sends taps to the entry's click handling for its
 * section. Callers build it through withColumnItem, setting item, section and imageRatio before
 * the adapter binds it. bindView reads those fields on every bind, so a change made afterwards
 * only appears on the next bind.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemWithColumnBinding
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.core.fragment.dashboard.flow.item.updateImageRatio
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.time.DateUtils
import org.jetbrains.anko.textColor
import java.util.Date

class WithColumnItem : AbstractBindingItem<ItemWithColumnBinding>() {


    /**
     * Content to display; when it is null or invalid, bindView sets no text, header or listener
     * and only applies fonts.
     */
    var item: CommonSwContent? = null
    var section: Section? = null
    var imageRatio: EnumImageRatio? = EnumImageRatio.DEFAULT

    private val fontHandler = Injection.provideFontHandler()

    /**
     * The layout id serves as the view type, so views are only reused among items that report this
     * same id.
     */
    override val type: Int
        get() = R.id.item_with_column

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemWithColumnBinding {
        return ItemWithColumnBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemWithColumnBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // When content is missing or invalid, all content binding is skipped, and a recycled view
        // keeps whatever values it already holds.
        item?.let { item ->
            if(item.isValid()) {
                binding.title.applySection(section)
                binding.subtitle.applySection(section)
                binding.date.applySection(section)

                item.header?.let { header ->
                    Log.d(LOG_TAG, "header type = ${header.type}")
                    // A header is loaded only when its type matches the image media type and it
                    // carries a URL; any other header hides the view.
                    if (MediaTypeEnum.IMAGE.value == header.type && header.url != null) {
                        ImageProvider.getPrivate(
                            Injection.requireAppConfig(), imageView = binding.header, content = header
                        )
                        binding.header.show()
                        // The ratio update runs after show, on the header view that is now
                        // visible; a null ratio skips it.
                        imageRatio?.let { it ->
                            it.updateImageRatio(binding.header)
                        }
                    } else {
                        binding.header.hide()
                    }
                } ?: binding.header.hide()

                binding.title.text = item.title

                // Show is called explicitly because a recycled view may have been hidden by an
                // earlier entry with an empty subtitle.
                if (item.subtitle.isEmpty()) {
                    binding.subtitle.hide()
                } else {
                    binding.subtitle.text = item.subtitle
                    binding.subtitle.show()
                }

                // Date shown: publication, else modification, else creation (timestamps in seconds)
                val date = (if (item.publication != 0L) {
                    item.publication
                } else if (item.modification != 0L) {
                    item.modification
                } else {
                    item.creation
                }).let {
                    // A non-positive pick falls back to creation: publication -1 is not 0, so it
                    // is chosen first, then replaced here by creation.
                    if (it <= 0L) {
                        item.creation
                    } else {
                        it
                    }
                }.let {
                    // Seconds are converted to the milliseconds that Date expects: 1500 becomes
                    // 1,500,000.
                    Date(it * 1000)
                }
                val formatedDate = DateUtils.formatedDateMonthReduceYear(date)
                // Keeps the red, green and blue of the current text color and sets alpha to 125 of
                // 255, about half opacity; because alpha is replaced rather than scaled, rebinding
                // the same view does not fade it further.
                val color = binding.date.currentTextColor.let { color ->
                    Color.argb(125, Color.red(color), Color.green(color), Color.blue(color))
                }
                binding.date.textColor = color
                binding.date.text = formatedDate
                // The listener captures this bind's item; a tap does nothing while section or its
                // id is null.
                binding.root.setOnClickListener { view ->
                    section?.id?.let { sectionId ->
                        item.manageClick(view.context, sectionId, false)
                    }
                }
            }
        }

        // Custom font
        fontHandler.applyFont(binding.title)
        // Fonts are applied on every bind, whether or not content was bound.
        fontHandler.applyFont(binding.subtitle)
        fontHandler.applyFont(binding.date)
    }

    companion object {
        private val LOG_TAG = WithColumnItem::class.java.simpleName
    }
}

/**
 * Creates an item and runs the block on it, which lets callers set item, section and imageRatio in
 * one expression.
 */
fun withColumnItem(block: WithColumnItem.() -> Unit): WithColumnItem {
    return WithColumnItem().apply(block)
}
