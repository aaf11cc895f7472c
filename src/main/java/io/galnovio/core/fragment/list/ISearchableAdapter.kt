package io.galnovio.core.fragment.list

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import java.util.Locale

/**
 * Common filter adapter
 */
abstract class ISearchableAdapter<T : CommonGalnovioViewHolder>(var context: FragmentActivity, section: Section, list: List<CommonSwContent>) : RecyclerView.Adapter<T>() {


    private val fontHandler: FontHandler = Injection.provideFontHandler()

    var section: Section
        protected set
    var sectionId: Long
        protected set

    private var currentFilter: String? = null
    /**
     * List des éléments à afficher
     */
    var items: MutableList<CommonSwContent> = ArrayList()
        set(itemss) {
            // Storing the list, then the order hook, then the filter means filteredItems is always
            // rebuilt from the reordered list under the last filter the user typed.
            field = itemss
            this.updateItemsOrder()
            applyFilter(currentFilter)
        }
    /**
     * Hook called when the items are set, before the current filter is applied again
     */
    open fun updateItemsOrder() {}

    /**
     * Liste filtrée des items à afficher
     */
    private val filteredItems: MutableList<CommonSwContent> = ArrayList()

    init {
        this.sectionId = section.id
        this.section = section
        // Copies the given list so later changes to the caller's list do not alter items; the
        // setter also runs updateItemsOrder and the filter.
        this.items = ArrayList(list)
        applyFilter(null)
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        holder.bindData(context, position, getItem(position))
        // Fonts are applied after binding so they reach the views bindData has just filled.
        fontHandler.parseView(holder.itemView)
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemCount(): Int {
        return filteredItems.size
    }

    /**
     * Get an item from the position given
     *
     * @param position position of item
     * @return item
     */
    fun getItem(position: Int): CommonSwContent {
        return filteredItems[position]
    }

    fun getItemById(itemId: Long): CommonSwContent? {
        // Searches the full list, not the filtered one, so items hidden by the filter are still
        // found.
        return items.firstOrNull { it.id == itemId }
    }

    fun applyFilter(filter: String?) {
        currentFilter = filter
        filteredItems.clear()
        // A null, empty or whitespace-only filter shows every item.
        if (filter == null || filter.trim().isBlank()) {
            filteredItems.addAll(items)
        } else {
            for (content in items) {
                if (passFilter(content, filter)) {
                    filteredItems.add(content)
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun passFilter(item: CommonSwContent, filter: String): Boolean {
        // Case-insensitive substring match on title or subtitle, using the default locale, so "
        // ab" matches neither "Abc" nor "xabc".
        return (item.title.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))
                || item.subtitle.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault())))

    }
}
