/*
 * Binds one news entry into the top detail layout. bindView fills title, date and subtitle from
 * the news object, colors each from the section's style elements, starts an asynchronous header
 * image load and applies the optional font handler. The view-type id doubles as the image view's
 * tag key, so a loaded drawable can be matched to the header bound last. Set news, section and
 * fontHandler before binding.
 */
package io.galnovio.core.fragment.news.item

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemTopDetailNewsBinding
import io.galnovio.core.fragment.news.toPublishedDate
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.utils.config.IConfig
import org.jetbrains.anko.textColor

class TopDetailNewsItem : AbstractBindingItem<ItemTopDetailNewsBinding>() {
    /**
     * Resolved once per item at construction and passed to every header image request this item
     * makes.
     */
    private val config : IConfig = Injection.requireAppConfig()
    override val type : Int = R.id.item_top_detail_news
    var fontHandler : FontHandler? = null
    /**
     * Defaults to an empty content object; if set to null, bindView leaves every view untouched.
     */
    var news                 : CommonSwContent? = CommonSwContent()
    /**
     * Style source for the item; each getGalnovioColor lookup in bindView receives it, with a
     * different element name per view.
     */
    var section : Section? = null

    override fun createBinding(inflater : LayoutInflater, parent : ViewGroup?) : ItemTopDetailNewsBinding =
            ItemTopDetailNewsBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemTopDetailNewsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
                news?.let { news ->
                     binding.title.text = news.title
                    binding.title.textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
                    binding.date.text = news.publication.toPublishedDate(binding.root.resources)
                    binding.date.textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT)
                    binding.subtitle.text = news.subtitle
                    binding.subtitle.textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CONTENT_HTML_TEXT)
                    val image = news.header
                    // A rebind overwrites this tag, so a request started by an earlier bind of the
                    // same view no longer matches.
                    binding.imageView.setTag(R.id.item_top_detail_news, image)
                    image?.let {
                        // The drawable arrives later through the listener and is set on this
                        // binding only if the view still shows this header.
                        ImageProvider.getPrivate(config, binding.root.context, null, image,  object : ImageRequestListener<Drawable>(){
                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                // Reference comparison: a header that is equal but not the same
                                // instance still rejects the drawable.
                                if (binding.imageView.getTag(R.id.item_top_detail_news) === image) {
                                    binding.imageView.setImageDrawable(resource)
                                }
                            } })
                    }
                    // Fonts go on after text and colors; with no handler the layout's own typeface
                    // stays.
                    this.fontHandler?.let {
                        it.applyFont(binding.title)
                        it.applyFont(binding.subtitle)
                        it.applyFont(binding.date)
                    }
                }

    }
}
