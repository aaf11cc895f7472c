/*
 * Binds a news entry into a card. Subtitle and date take their text from the news object, and the
 * title, subtitle and date take colors from the section and the optional font handler. The header
 * image loads asynchronously, and card radius, elevation and background come from the shared style
 * utilities. A click builds an intent for SimpleBackActivity that opens the news detail, carrying
 * the section id, the news id and the topic id. Set news, section, topicNewsId and fontHandler
 * before binding.
 */
package io.galnovio.core.fragment.news.item

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemNewsTopBinding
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
import android.graphics.drawable.Drawable
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import splitties.intents.intent

class TopNews : AbstractBindingItem<ItemNewsTopBinding>() {
    private val config : IConfig = Injection.requireAppConfig()
    override val type : Int = R.id.item_top_news
    var fontHandler : FontHandler? = null
    var news : CommonSwContent? = CommonSwContent()
    var section : Section? = null
    /**
     * Optional topic id; it is sent as a string under the "topicId" key, or as null when unset.
     */
    var topicNewsId : Int? = null

    override fun createBinding(inflater : LayoutInflater, parent : ViewGroup?) : ItemNewsTopBinding =
            ItemNewsTopBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemNewsTopBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
            // Null news skips the whole bind, including the click listener, so the views keep what
            // they already had.
            news?.let { news ->
                binding.title.apply {
                    textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
                    fontHandler?.applyFont(this)
                }
                binding.subtitle.apply {
                    text = news.title
                    textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION)
                    fontHandler?.applyFont(this)
                }
                binding.date.apply {
                    text = news.publication.toPublishedDate(binding.root.resources)
                    textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT)
                    fontHandler?.applyFont(this)
                }

                val image = news.header
                image?.let {
                    // The drawable arrives later and is set on the captured binding whenever the
                    // request completes.
                    ImageProvider.getPrivate(config, binding.root.context, null, image,  object : ImageRequestListener<Drawable>(){
                        override fun onResourceReady(resource: Drawable) {
                            super.onResourceReady(resource)
                            binding.imageView.setImageDrawable(resource)
                        } })
                }
                binding.cardView.radius = StylesUtils.radius

                binding.contentLayout.backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_BACK)
                binding.newsLayout.apply {
                    elevation = StylesUtils.elevation
                    // The listener captures this bind's news, so the id opened is the one bound
                    // last to this view.
                    setOnClickListener{
                        startDetail(it.context, news.id)
                    }
                }
            }
    }
    /**
     * Starts the detail screen from the clicked view's context; the section id falls back to -1
     * when no section is set.
     */
    private fun startDetail(context : Context, detailId: Long) {
        context.startActivity(SimpleBackActivity.extra.intent { _, spec ->
            spec.sectionId = section?.id ?: -1L
            spec.detailLongId = detailId
            spec.sectionType = SectionTypeEnum.NEWS_DETAIL
            // The bundle is turned into a map by bundleToMap before it goes on the spec; a topic
            // of 7 arrives as the string "7".
            spec.argumentsBundle = SimpleBackActivity.bundleToMap(Bundle().apply {
                putSerializable("topicId", topicNewsId?.toString())
            })
        })
    }
}
