/*
 * Lists ElementStyle entries in a RecyclerView, each row showing the name, the color text and a
 * preview swatch, with a text filter that narrows rows by name. allItems keeps the full list and
 * itemsFiltered the subset actually shown. setItems replaces both, so any earlier filter is
 * dropped. The Filter computes a new subset off the main thread, then publishResults swaps it into
 * itemsFiltered and refreshes every row. Tapping a row's preview sends the name stored in the
 * preview's tag to the optional listener.
 */
package com.galnovio.app.player

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.domain.app.commons.ElementStyle
import java.util.Locale

class StructureAdapter(
    private var allItems: List<ElementStyle> = ArrayList(),
    private val listener: IOnClickColor?
) : RecyclerView.Adapter<StructureAdapter.ViewHolder>(), Filterable {

    /**
     * Backs getItemCount and onBindViewHolder, so positions always index this list rather than
     * allItems.
     */
    private var itemsFiltered: List<ElementStyle>

    init {
        itemsFiltered = allItems
    }

    fun setItems(items: List<ElementStyle>) {
        allItems = items
        itemsFiltered = allItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_structure, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = itemsFiltered[position]
        viewHolder.bindData(model)
    }

    override fun getItemCount(): Int = itemsFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // The result is kept local on the filtering thread; publishResults assigns it to
                // itemsFiltered.
                val result = if (charString.isEmpty()) {
                    allItems
                } else {
                    val filteredList: MutableList<ElementStyle> = ArrayList()
                    for (model in allItems) {
                        // Matching is a case-insensitive substring test, so the query "Bar" keeps
                        // an element named "toolbar". A non-empty query needs every element to
                        // have a non-null name, because the !! would throw on a null one.
                        if (model.name!!.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(model)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores a List<ElementStyle> in
                // values.
                itemsFiltered = filterResults.values as List<ElementStyle>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * With a null listener, taps on the preview do nothing.
     */
    private fun onClickColor(elementName: String) {
        listener?.onClickColor(elementName)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val elementNameTv: TextView = itemView.findViewById(R.id.element_name)
        private val elementValueTv: TextView = itemView.findViewById(R.id.element_value)
        private val elementImageValueTv: TextView = itemView.findViewById(R.id.element_image_value)
        private val previewLayout: View = itemView.findViewById(R.id.previewLayout)
        private val previewImg: ImageView = itemView.findViewById(R.id.image)
        private val pictureTv: TextView = itemView.findViewById(R.id.picture)
        private val colorNa: TextView = itemView.findViewById(R.id.color_na)

        init {
            // The preview's tag holds the element name set in bindData
            previewLayout.setOnClickListener { v -> onClickColor(v.tag as String) }
        }

        fun bindData(item: ElementStyle) {
            try {
                // A null or empty color, or an exception while converting it, falls back to a
                // white swatch with the "not available" label shown.
                if (!item.color.isNullOrEmpty()) {
                    val galnovioColor = StylesUtils.getGalnovioColor(item)
                    previewLayout.setBackgroundColor(galnovioColor)
                    colorNa.visibility = View.GONE
                } else {
                    previewLayout.setBackgroundColor(Color.WHITE)
                    colorNa.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                previewLayout.setBackgroundColor(Color.WHITE)
                colorNa.visibility = View.VISIBLE
            }
            // This must be set on every bind, because the click listener reads the name from the
            // tag.
            previewLayout.tag = item.name

            elementNameTv.text = item.name
            elementImageValueTv.text = "Image: "
            elementValueTv.text = "Color : ${item.color}"
            // The drawable is cleared so that a recycled row does not keep an image from an
            // earlier element.
            previewImg.setImageDrawable(null)
            pictureTv.visibility = View.VISIBLE
        }
    }

    interface IOnClickColor {
        fun onClickColor(elementName: String)
    }
}
