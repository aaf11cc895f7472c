/*
 * Shows one news item as a card with its title, subtitle, header image, publication date and
 * section colours, and opens that news in a SimpleBackActivity when tapped. Callers fill news,
 * section, fontHandler and topicNewsId, usually through topicNewsPreview, before the item is
 * bound. bindView writes the text fields, starts an image request whose result is checked against
 * a view tag, and applies the colours, corner radius and elevation. The click passes the news id
 * and topicNewsId to the detail screen.
 */
package io.galnovio.core.fragment.news.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemNewsTopicPreviewBinding
import io.galnovio.core.fragment.news.toPublishedDate
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.config.IConfig
import splitties.intents.intent

class NewsTopicPreviewItem : AbstractBindingItem<ItemNewsTopicPreviewBinding>() {
    var fontHandler: FontHandler? = null
    var section: Section? = null
    /**
     * Not used for display; it is only passed to the detail screen, as a String argument named
     * topicId, and a null value is stored as null under that key.
     */
    var topicNewsId: Long? = null
    /**
     * Defaults to an empty CommonSwContent, so bindView can read its fields without a null check
     * even when no news was set.
     */
    var news: CommonSwContent = CommonSwContent()

    private val config: IConfig = Injection.requireAppConfig()

    override val type: Int
        get() = R.id.item_topic_preview_news

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemNewsTopicPreviewBinding {
        return ItemNewsTopicPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemNewsTopicPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.let {
            it.text = news.title
            it.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE))
            fontHandler?.applyFont(it)
        }
        binding.subtitle.let {
            it.text = news.subtitle
            it.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION))
            fontHandler?.applyFont(it)
        }
        val headerImagePath = news.header
        // The image is cleared first, so a view reused from an earlier bind does not keep
        // showing that item's picture when there is no header path.
        binding.imageView.setImageDrawable(null)
        // The tag records which path this view currently expects. A later bind overwrites it, so
        // the result of an earlier request still in progress no longer matches and is dropped.
        binding.imageView.setTag(R.id.item_topic_preview_news, headerImagePath)
        headerImagePath?.let {
            // The drawable arrives through the listener rather than as a return value, so it can
            // come after this view has been rebound to another item.
            ImageProvider.getPrivate(config, binding.root.context, null, it,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        // The drawable is set only if the view is still bound to this image path.
                        if (binding.imageView.getTag(R.id.item_topic_preview_news) == it) {
                            binding.imageView.setImageDrawable(resource)
                        }
                    }
                })
        }

        binding.date.let {
            // The publication value is formatted with this view's resources, so the text follows
            // the device's current resources.
            it.text = news.publication.toPublishedDate(binding.root.resources)
            it.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT))
            fontHandler?.applyFont(it)
        }
        binding.contentLayout.setBackgroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_BACK))
        binding.cardView.radius = StylesUtils.getRadius()
        binding.root.apply {
            elevation = StylesUtils.getElevation()
            setOnClickListener {
                // news is read when the click happens, not when the listener is set, so the id
                // comes from whatever item is assigned at that moment.
                startDetail(it.context, news.id)
            }
        }
    }

    private fun startDetail(ctx: Context, detailId: Long) {
        val i = SimpleBackActivity.extra.intent { _, extras ->
            extras.sectionId = section?.id ?: -1
            extras.detailLongId = detailId
            extras.sectionType = SectionTypeEnum.NEWS_DETAIL
            // The topic id is not a typed extra. It travels as a String inside a Bundle that
            // bundleToMap converts before it is stored as argumentsBundle.
            extras.argumentsBundle = SimpleBackActivity.bundleToMap(Bundle().apply {
                putSerializable("topicId", topicNewsId?.toString())
            })
        }
        ctx.startActivity(i)
    }
}

/**
 * Creates the item and sets its properties in one block before it is added to an adapter.
 */
fun topicNewsPreview(block: NewsTopicPreviewItem.() -> Unit): NewsTopicPreviewItem {
    return NewsTopicPreviewItem().apply(block)
}
