/*
 * Shows place-search results and search history in one vertical list by turning domain data into
 * row items for a SearchResultAdapter. The host sets the callback properties, and the adapter's
 * click handlers go through them. Choosing a search result also saves it as a HistoryElement
 * through addInHistoryElement. initHistory and showData each replace the adapter's whole item
 * list, so whichever ran last decides what is shown. One SeparatorRow instance, built in init from
 * three dimension resources, is reused at every divider position.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.Injection
import io.galnovio.genericui.separator.SeparatorRow
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.PellatroSearchResultsListBinding
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.advanced.AdvancedSearchRow
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.header.HeaderItemRow
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryItemRow
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.position.UserPositionItemRow
import io.galnovio.utils.base.DisplayableItem
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.FilterFormMessage
import java.text.DecimalFormat
import java.util.Date

class SearchResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Called with the place key and title of the chosen row: history rows pass their pellatroAlias
     * and search rows their pellatroPlace. It is null by default, and then clicks skip it.
     */
    var onSelectPlace: ((String?, String?) -> Unit)? = null
    /**
     * Called after every selection with the text to show, which is the row title or the
     * current-location string.
     */
    var defaultUI: (String?) -> Unit = {}
    var addInHistoryElement: (HistoryElement) -> Unit = {}
    var onUserPositionSelected: () -> Unit = {}


    private val binding: PellatroSearchResultsListBinding =
        PellatroSearchResultsListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction and stamped on each history entry built by addHistory.
     */
    private var projectId: Long = Injection.requireAppConfig().projectId
    private val separatorMarginLeft: Float =
        resources.getDimension(R.dimen.pellatro_separator_item_search_margin_left)
    private val separatorMarginRight: Float =
        resources.getDimension(R.dimen.pellatro_separator_item_search_margin_right)
    private val separatorHeight: Float =
        resources.getDimension(R.dimen.pellatro_separator_item_search_height)
    private val separatorRow: SeparatorRow

    init {
        binding.resultRecyclerView.layoutManager =
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
        // Each handler calls onSelectPlace, or onUserPositionSelected, before defaultUI. A search
        // click also records history between the two.
        binding.resultRecyclerView.adapter = SearchResultAdapter(
            onHistoryItemClick = { item ->
                onSelectPlace?.invoke(item.pellatroAlias, item.title)
                defaultUI(item.title)
            },
            onSearchItemClick = { item ->
                onSelectPlace?.invoke(item.pellatroPlace, item.title)
                addHistory(item)
                defaultUI(item.title)
            },
            onUserPositionClick = {
                onUserPositionSelected.invoke()
                defaultUI(context.getString(R.string.current_location))
            },
            onAdvancedSearchClick = {
                EventManager.postEvent(FilterFormMessage())
            },
        )
        // Assigned here rather than at declaration. The three dimension fields above already hold
        // their values, because property initializers and init blocks run in declaration order.
        separatorRow = SeparatorRow(
            separatorMarginLeft,
            separatorMarginRight,
            separatorHeight
        )
    }

    private fun addHistory(item: SearchItemRow) {
        val title = item.title
        val pellatroPlace = item.pellatroPlace
        val id = item.id

        // Entries missing a title, place or id are not recorded, and nothing reports it.
        if (title != null && pellatroPlace != null && id != null) {
            // The current time in milliseconds is the first argument. initHistory later groups on
            // each element's id with DateUtils.isToday.
            addInHistoryElement(
                HistoryElement(
                    Date().time,
                    title,
                    id,
                    pellatroPlace,
                    projectId
                )
            )
        }
    }

    /**
     * Example: history [A from another day, B today, C today] groups to false:[A] and true:[B,C].
     * The rows become [sep,A] and [sep,B,sep,C], and reversing gives [A,sep] and [C,sep,B,sep].
     * Headers are then prepended and the group order reversed, giving
     * Today,C,sep,B,sep,Other,A,sep, with the top items placed before all of it. Group order is
     * the reverse of the order in which each key first appears in the list.
     */
    fun initHistory(history: List<HistoryElement>, addUserPositionItem: Boolean = false) {
        // Entries are grouped by "today" vs. other days, each group getting its own header
        val items = history.groupBy { DateUtils.isToday(it.id) }.mapValues {
            buildHistoryItem(it.value)
        }.mapValues {
            it.value.reversed()
        }.map {
            buildHistoryHeader(it.key) + it.value
        }.reversed().flatten().toMutableList()
        // Top items go first: the optional user-position row with its separator, then the
        // advanced-search row.
        items.addAll(0, buildTopItems(addUserPositionItem))

        with(binding.resultRecyclerView.adapter as SearchResultAdapter) {
            setItems(items)
            notifyDataSetChanged()
        }
    }

    private fun buildTopItems(addUserPositionItem: Boolean): ArrayList<DisplayableItem> {
        val items = arrayListOf<DisplayableItem>()

        if (addUserPositionItem)
            items.addAll(arrayListOf(
                UserPositionItemRow(),
                separatorRow,
            ))
        items.add(AdvancedSearchRow())

        return items
    }

    /**
     * The key is the isToday flag from initHistory's grouping: true gives the today header and
     * false the other-day header.
     */
    private fun buildHistoryHeader(key: Boolean): ArrayList<DisplayableItem> {
        val items = arrayListOf<DisplayableItem>()
        if (key) {
            items.add(
                HeaderItemRow(
                    context.getString(R.string.history_adapter_today)
                )
            )
        } else {
            items.add(
                HeaderItemRow(
                    context.getString(R.string.history_adapter_other_day)
                )
            )
        }
        return items
    }

    /**
     * Puts a separator before each history row, so reversing the result in initHistory moves each
     * separator after its row.
     */
    private fun buildHistoryItem(items: List<HistoryElement>): ArrayList<DisplayableItem> {
        val result = arrayListOf<DisplayableItem>()
        items.forEach { item ->
            result.addAll(
                listOf(
                    separatorRow,
                    HistoryItemRow(
                        item.id,
                        item.title,
                        item.resourceId,
                        item.pellatroAlias,
                        item.appId
                    )
                )
            )
        }
        return result
    }

    fun showData(allResult: List<ResourcePlace>) {
        val items = arrayListOf<DisplayableItem>()
        allResult.forEach {
            // The pattern prints the floor with at most two decimals and no trailing zeros, e.g.
            // 2.5 becomes "2.5" and 3.0 becomes "3", before it fills the floor_placeholder string.
            val decimalFormat = DecimalFormat("###.##")
            items.add(
                SearchItemRow(
                    it.title,
                    ContextCompat.getDrawable(context, R.drawable.ic_location_on_black_24dp),
                    0,
                    context.resources.getString(R.string.floor_placeholder)
                        .format(decimalFormat.format(it.floor)),
                    0,
                    true,
                    it.pellatroPlace,
                    it.id
                )
            )
        }
        // Replaces any history list shown before. An empty allResult leaves the list empty,
        // without the top items that initHistory adds.
        with(binding.resultRecyclerView.adapter as SearchResultAdapter) {
            setItems(items)
            notifyDataSetChanged()
        }
    }
}
