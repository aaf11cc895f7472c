/*
 * Renders one content entry as a card in a horizontal dashboard row, as an item of a
 * FastAdapter-backed RecyclerView. The caller sets item, section, sizeOfView and imageRatio before
 * the adapter calls createBinding and then bindView. bindView sizes the card to the list width and
 * styles it from the section. It then fills the header image, title, subtitle and a dimmed date,
 * and wires the click. A null item or one that fails isValid gets none of this, but the three text
 * views still receive their fonts.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemCardWithRowBinding
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.core.fragment.dashboard.flow.item.updateImageRatio
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.time.DateUtils
import java.util.Date
import org.jetbrains.anko.textColor

class CardWithRowItem : AbstractBindingItem<ItemCardWithRowBinding>() {

    companion object {
        private val LOG_TAG: String = CardWithRowItem::class.java.simpleName
    }

    /**
     * A view type id of its own, so the adapter recycles views of this layout only for items of
     * this class.
     */
    override val type: Int
        get() = R.id.item_card_with_row

    var item: CommonSwContent? = null
    var section: Section? = null
    /**
     * Width in pixels of the hosting list; when null the card keeps the width given by its layout.
     */
    var sizeOfView: Int? = null
    /**
     * Ratio applied to the header image once it is shown; null leaves the header size untouched.
     */
    var imageRatio: EnumImageRatio? = EnumImageRatio.DEFAULT

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemCardWithRowBinding {
        return ItemCardWithRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemCardWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        item?.let { item ->
            val context = binding.root.context

            sizeOfView?.let { size ->
                val lp = binding.card.layoutParams as RecyclerView.LayoutParams
                // Two thirds of the width left after a 16dp margin, in integer maths: with a size
                // of 1080 and 16dp giving 48 pixels, the card is 2 * 1032 / 3 = 688 pixels wide.
                lp.width = 2 * (size - Utils.dp2px(context, 16f)) / 3
                binding.card.layoutParams = lp
            }

            if (item.isValid()) {

                binding.container.applySection(section)
                binding.title.applySection(section)
                binding.subtitle.applySection(section)
                binding.date.applySection(section)

                binding.card.radius = StylesUtils.radius
                binding.card.elevation = StylesUtils.elevation

                if (item.header != null) {

                    val header = item.header

                    Log.d(LOG_TAG, "header type = ${header?.type}")

                    // The header shows only for an image-typed header that has a URL; every other
                    // case hides it so a recycled view does not keep an earlier image.
                    if (MediaTypeEnum.IMAGE.value == header?.type && header?.url != null) {
                        val config = Injection.requireAppConfig()
                        ImageProvider.getPrivate(config, imageView = binding.header, content = header!!)
                        binding.header.show()
                        imageRatio?.let {
                            it.updateImageRatio(binding.header)
                        }
                    } else {
                        binding.header.hide()
                    }

                } else {
                    binding.header.hide()
                }
                binding.title.text = item.title
                // An empty subtitle hides the view rather than leaving text from a previous
                // binding visible.
                if (item.subtitle.isEmpty()) {
                    binding.subtitle.hide()
                } else {
                    binding.subtitle.text = item.subtitle
                    binding.subtitle.show()
                }

                // Takes the first non-zero of publication, modification and creation.
                var timestamp = when {
                    item.publication != 0L -> item.publication
                    item.modification != 0L -> item.modification
                    else -> item.creation
                }

                // A negative pick falls back to creation: publication 0 and modification -5 end up
                // using creation.
                if (timestamp <= 0L) {
                    timestamp = item.creation
                }

                // The timestamp is in seconds and Date expects milliseconds, so 60 becomes 60000.
                val date = Date(timestamp * 1000)
                val format = DateUtils.formatedDateMonthReduceYear(date)

                // Keeps the date's red, green and blue and sets alpha to 125 of 255, about half
                // opacity; because alpha is replaced rather than scaled, rebinding a recycled view
                // gives the same colour again.
                binding.date.currentTextColor.let {
                    val red = Color.red(it)
                    val green = Color.green(it)
                    val blue = Color.blue(it)
                    val alpha = 125
                    val textColor = Color.argb(alpha, red, green, blue)
                    binding.date.textColor = textColor
                }
                binding.date.text = format

                // While section is null a click does nothing; otherwise the item handles it with
                // the section id.
                binding.root.setOnClickListener { view ->
                    section?.let {
                        item.manageClick(view.context, it.id, false)
                    }
                }
            }
        }

        // Runs on every bind, even when item is null or invalid.
        fontHandler.applyFont(binding.date)
        fontHandler.applyFont(binding.subtitle)
        fontHandler.applyFont(binding.title)

    }

    /**
     * Set when the item is constructed, so it is ready before any bindView call even though it is
     * declared below it.
     */
    private val fontHandler = Injection.provideFontHandler()
}
