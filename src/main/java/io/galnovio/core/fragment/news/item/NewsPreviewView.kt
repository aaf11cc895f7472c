/*
 * Builds a list row that previews up to two news items of a section under a title, inside a
 * horizontal RecyclerView that cannot scroll and has its own FastItemAdapter. Callers set the
 * public properties, usually through previewNews, before the row is bound. bindView then styles
 * the title and chevron from the section, fills the inner adapter with child items or one empty
 * placeholder, and wires the row click. In flow mode the click sends a deeplinking event for the
 * section; otherwise it opens a SimpleBackActivity for the news topic.
 */
package io.galnovio.core.fragment.news.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ViewNewsPreviewBinding
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import splitties.intents.intent

class NewsPreviewView : AbstractBindingItem<ViewNewsPreviewBinding>() {
    companion object {
        /**
         * Cap on child previews: a list of five news items yields two children, and a list of one
         * yields one.
         */
        const val MAX_ITEMS = 2
    }

    var fontHandler: FontHandler? = null
    private val config: IConfig = Injection.requireAppConfig()
    var section: Section? = null
    /**
     * A null list leaves the inner adapter untouched on bind, while an empty list shows the
     * placeholder item.
     */
    var newsList: List<CommonSwContent>? = ArrayList()
    var title: String? = ""
    /**
     * The value 0 means no topic has been chosen yet; bindView may replace it, and startDetail
     * sends it on as the detail id.
     */
    var topicId: Int? = 0
    /**
     * When true, the title comes from the section and the click sends a deeplink event; when
     * false, the title property is shown and the click opens the topic detail screen.
     */
    var fromFlow = false
    var item: ItemQuickLaunch? = null

    /**
     * Created together with the item, so every bind of this row reuses the same adapter and swaps
     * out its contents.
     */
    private val itemAdapter: FastItemAdapter<IItem<*>> = FastItemAdapter()

    override val type: Int
        get() = R.id.view_preview_news

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewNewsPreviewBinding {
        return ViewNewsPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewNewsPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val rv = binding.recyclerView
        val ctx = rv.context
        // Horizontal row whose scrolling is disabled
        rv.layoutManager = object : LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        rv.adapter = itemAdapter
        if (fromFlow) {
            binding.title.text = section?.title

            binding.root.setOnClickListener {
                // The section id is sent together with the app and project ids from config, and
                // both trailing arguments are fixed at -1.
                EventManager.sendDeeplinkingEvent(
                    config.appId,
                    config.projectId,
                    section?.id!!,
                    -1,
                    -1
                )
            }
        } else {
            binding.title.text = title
            binding.root.setOnClickListener {
                startDetail(binding.root.context)
            }
        }

        binding.title.let {
            fontHandler?.applyFont(it)
            it.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE))
        }
        binding.chevron.setColorFilter(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
        newsList?.let { list ->
            val items = mutableListOf<IItem<*>>()
            if (list.isEmpty()) {
                items.add(
                    emptyNews { }
                )
                // With no news, the click set above is replaced by a no-op, so neither the
                // deeplink event nor the detail screen fires.
                binding.root.setOnClickListener { }
            } else {
                // Each child gets this row's section and font handler, plus the topicId as it
                // stands when the child is added. Because the topic lookup below runs before add,
                // the first child already sees a topic taken from its own news.
                fun add(news: CommonSwContent) {
                    items.add(
                        itemNewsPreview {
                            this.news = news
                            this.section = this@NewsPreviewView.section
                            this.fontHandler = this@NewsPreviewView.fontHandler
                            this.topicNewsId = this@NewsPreviewView.topicId
                        }
                    )
                }
                val maxItems = if (list.size > MAX_ITEMS) MAX_ITEMS else list.size
                for (i in 0 until maxItems) {
                    // No topic set yet: take the first topic of the news
                    if (topicId == 0) {
                        // topicId is written back to the property, so the first news item that has
                        // topics fixes it for this and every later bind. If that item has topics
                        // set to null, topicId becomes null and stays null. If its topics list is
                        // empty, topicId likewise becomes null.
                        topicId = list[i].topics?.firstOrNull()
                    }
                    add(list[i])
                }
            }
            // Replaces all earlier children, so rebinding with a shorter list leaves no stale
            // previews behind.
            itemAdapter.setNewList(items)
        }
    }

    private fun startDetail(ctx: Context) {
        val i = SimpleBackActivity.extra.intent { _, extras ->
            extras.sectionId = section?.id ?: -1
            extras.detailLongId = topicId?.toLong()
            extras.sectionType = SectionTypeEnum.NEWS_TOPIC
        }
        ctx.startActivity(i)
    }
}

/**
 * Creates the row and sets its properties in one block before it is handed to an adapter.
 */
fun previewNews(block: NewsPreviewView.() -> Unit): NewsPreviewView {
    return NewsPreviewView().apply(block)
}
