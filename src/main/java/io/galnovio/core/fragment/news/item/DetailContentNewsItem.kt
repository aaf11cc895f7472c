/*
 * Shows one news item's body in a web view row: the section sets the view's background color, and
 * the detailContentNews builder runs the caller's block on a new item so section and content are
 * set before the adapter binds it.
 */
package io.galnovio.core.fragment.news.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemContentDetailNewsBinding
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum

class DetailContentNewsItem : AbstractBindingItem<ItemContentDetailNewsBinding>() {

    var section: Section? = null
    var content: SimpleSwContent? = null
    override val type: Int
        get() = R.id.item_content_detail_news

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemContentDetailNewsBinding {
        return ItemContentDetailNewsBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemContentDetailNewsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.webview.apply {
            setBackgroundColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_CONTENT_HTML_BACK
                )
            )
            // With no content or url, the web view keeps whatever it showed before. The url string
            // is passed as the page data and is not fetched, with an empty base URL and a null
            // mime type and encoding.
            content?.url?.let { loadDataWithBaseURL("", it, null, null, "") }
        }
    }
}

inline fun detailContentNews(block: DetailContentNewsItem.() -> Unit): DetailContentNewsItem {
    val item = DetailContentNewsItem()
    item.block()
    return item
}
