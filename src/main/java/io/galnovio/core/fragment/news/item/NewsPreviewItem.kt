/*
 * Binds a news preview card that opens the full news page when tapped. Binding sets the title and
 * publication date and starts an asynchronous header image load guarded by a view tag. It also
 * applies the section colors and the shared radius and elevation, and sizes the card to half the
 * screen width minus 24 dp. A tap starts SimpleBackActivity in news-detail mode with the section
 * id, news id and topic id.
 */
package io.galnovio.core.fragment.news.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemNewsPreviewBinding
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
import splitties.activities.start

class NewsPreviewItem : AbstractBindingItem<ItemNewsPreviewBinding>() {

    /**
     * This defaults to an empty CommonSwContent, so binding before news is assigned shows that
     * object's values instead of failing.
     */
    var news: CommonSwContent = CommonSwContent()
    var section: Section? = null
    var topicNewsId: Int? = null
    var fontHandler: FontHandler? = null

    /**
     * This is resolved from Injection each time an item is constructed.
     */
    private val config: IConfig = Injection.requireAppConfig()

    var widthList = 0

    override val type: Int
        get() = R.id.item_preview_news

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemNewsPreviewBinding {
        return ItemNewsPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemNewsPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.apply {
            text = news.title
            setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE))
            fontHandler?.applyFont(this)
        }

        binding.date.apply {
            text = news.publication.toPublishedDate(binding.root.resources)
            setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT))
            fontHandler?.applyFont(this)
        }

        // The previous drawable is cleared, and an image that arrives after the row has been
        // rebound to other news is ignored.
        binding.imageView.setImageDrawable(null)
        val boundNews = news
        // The tag is keyed by the item's type id. The listener compares by identity (===), so a
        // different CommonSwContent assigned later counts as a new item even when its contents are
        // equal.
        binding.imageView.setTag(R.id.item_preview_news, boundNews)
        // Without a header no load starts, and the image stays cleared.
        news.header?.let { header ->
            ImageProvider.getPrivate(
                config,
                binding.root.context,
                null,
                header,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        if (binding.imageView.getTag(R.id.item_preview_news) === boundNews) {
                            binding.imageView.setImageDrawable(resource)
                        }
                    }
                })
        }

        binding.contentLayout.setBackgroundColor(
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_BACK)
        )
        binding.cardView.radius = StylesUtils.getRadius()

        val resources = binding.root.context.resources
        binding.root.apply {
            elevation = StylesUtils.getElevation()
            setOnClickListener {
                // news.id is read at click time from whatever news the item holds then.
                startDetail(it.context, news.id)
            }
            // Integer division halves the screen width. For example, on a 1080 px screen where
            // dpToPx returns 72 for 24 dp, the width is 540 - 72 = 468 px.
            layoutParams.run { width = resources.displayMetrics.widthPixels / 2 - UIUtils.dpToPx(24f, resources) }
        }
    }

    private fun startDetail(context: Context, detailId: Long) {
        context.start(SimpleBackActivity.extra) { _, extrasSpec ->
            extrasSpec.sectionId = section?.id ?: -1L
            extrasSpec.detailLongId = detailId
            extrasSpec.sectionType = SectionTypeEnum.NEWS_DETAIL
            val bundle = Bundle()
            // topicId goes in as a String, or null when topicNewsId is unset. The bundle is then
            // turned into a map for the activity extras.
            bundle.putSerializable("topicId", topicNewsId?.toString())
            extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(bundle)
        }
    }
}

inline fun itemNewsPreview(block: NewsPreviewItem.() -> Unit): NewsPreviewItem {
    val item = NewsPreviewItem()
    item.block()
    return item
}
