/*
 * Renders one content entry as a card in a FastAdapter list: a picture plus an optional colored
 * title strip. Colors start from the section's styles and are replaced by the item's own color
 * strings when those are non-empty. The picture comes from the header, or from the content when
 * there is no header. It is hidden when its type is not an image or it has no url. Sizing depends
 * on whether the title shows: a titled card has a fixed size, while an untitled picture is sized
 * from its own width and height and from sizeOfView.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemFlowCardBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.util.Locale

class CardFlowItem : AbstractBindingItem<ItemFlowCardBinding>() {

    override val type: Int = R.id.item_flow_card

    /**
     * Used only for untitled pictures that are not taller than they are wide; when it is null the
     * width falls back to 180 dp.
     */
    var sizeOfView: Int? = null
    var item: CommonSwContent? = null
    var section: Section? = null

    /**
     * Resolved when the item is constructed and reused for every picture load.
     */
    private val config: IConfig = Injection.requireAppConfig()
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFlowCardBinding {
        return ItemFlowCardBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemFlowCardBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val c = item
        // An item that is non-null but invalid still gets the title font applied.
        if(c != null){
            if(c.isValid()) {
                val context = binding.root.context
                binding.container.applySection(section)
                var bgPictureColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT_BACK)
                var textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if(c.color.isNotEmpty()) bgPictureColor = Color.parseColor(c.color)
                if(c.titleColor.isNotEmpty()) textColor = Color.parseColor(c.titleColor)

                val header = c.header
                val content = c.content

                // When neither header nor content exists, the picture is hidden and the sizing
                // below is skipped.
                val simpleSwContent = when {
                    header != null -> {
                        updatePicture(binding.header, header)
                        Log.d(LOG_TAG, "header type = " + header.type)
                        header
                    }
                    content != null -> {
                        updatePicture(binding.header, content)
                        content
                    }
                    else -> {
                        binding.header.hide()
                        null
                    }
                }
                // Set after updatePicture, so every branch leaves the picture center-cropped.
                binding.header.scaleType = ImageView.ScaleType.CENTER_CROP

                if (c.titleIsVisible) {
                    binding.title.setBackgroundColor(bgPictureColor)
                    binding.title.setTextColor(textColor)
                    binding.title.text = c.title
                    binding.title.show()

                    // A titled card is always 150 by 120 dp, whatever the picture's dimensions.
                    binding.card.layoutParams.height = Utils.dp2px(context, 120f)
                    binding.card.layoutParams.width = Utils.dp2px(context, 150f)

                } else {
                    binding.title.hide()
                    if (simpleSwContent != null) {
                        val size: Int
                        val h: Int
                        // A portrait picture gets a height of 180 dp and a width of 0.6 of that;
                        // for example, a height of 540 px gives a width of 324 px. A square
                        // picture takes the other branch.
                        if (simpleSwContent.h > simpleSwContent.w) {
                            h = Utils.dp2px(context, 180f)
                            size = (h * 0.6f).toInt()
                        } else {
                            // Half of sizeOfView after subtracting 16 dp; for example, 1080 px
                            // with 48 px subtracted gives 516 px, and the height is then 309 px.
                            size = sizeOfView?.let { (it - Utils.dp2px(context, 16f)) / 2 }
                                    ?: Utils.dp2px(context, 180f)
                            h = (size * 0.6f).toInt()
                        }
                        binding.header.layoutParams.height = h
                        binding.header.layoutParams.width = size
                    }
                }

                // A tap passes the section id to manageClick and does nothing when the section is
                // null.
                binding.root.setOnClickListener { view -> section?.let { c.manageClick(view.context, it.id, false) } }
            }

            fontHandler.applyFont(binding.title)
        }
    }

    /**
     * Shows the view only for an image type or no type with a non-null url, and loads the picture
     * without fit-center.
     */
    private fun updatePicture(imageView: ImageView, simpleSwContent: SimpleSwContent) {
        // An unknown type string maps to null, like a null type, and is treated as an image.
        val mediaTypeEnum = if(simpleSwContent.type == null) null else simpleSwContent.type!!.uppercase(Locale.ROOT).let { t -> MediaTypeEnum.values().firstOrNull { it.name == t } }
        // content without a type is treated as an image
        if ((mediaTypeEnum ?: MediaTypeEnum.IMAGE) == MediaTypeEnum.IMAGE && simpleSwContent.url != null) {
            ImageProvider.getPrivate(config, imageView = imageView, content = simpleSwContent, fitCenter = false)
            imageView.show()
        } else {
            imageView.hide()
        }
    }

    companion object {
        private val LOG_TAG = CardFlowItem::class.java.simpleName
    }
}
