/*
 * Defines a FastAdapter list row for POI search results that is set up through its public fields,
 * usually inside the poiSearchItem builder, before the adapter binds it. bindView fills the title
 * and subtitle, applies the optional font, and takes every color from the section's style.
 */
package io.galnovio.core.fragment.map.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.databinding.ItemPoiSearchBinding
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show

class PoiSearchItem :  AbstractBindingItem<ItemPoiSearchBinding>() {
    /**
     * Every instance reports view type 1, so the adapter treats all of these rows as one layout
     * for recycling.
     */
    override val type: Int
        get() = 1
    var id: Long? = 0L
    var title: String? = null
    var subtitle: String? = null
    var fontHandler: FontHandler? = null
    var section:Section?= null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemPoiSearchBinding {
        return ItemPoiSearchBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemPoiSearchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.setText(title)

        // A null or empty subtitle hides the view, so a recycled row never shows the subtitle it
        // had before.
        if(subtitle.isNullOrEmpty()){
            binding.subtitle.hide()
        }else{
            binding.subtitle.setText(subtitle)
            binding.subtitle.show()
        }

        fontHandler?.applyFont(binding.title)
        fontHandler?.applyFont(binding.subtitle)


        // This title color is also used as the icon's color filter below, so the icon tint follows
        // the item-title color.
        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.setTextColor(color)
        binding.subtitle.setTextColor(StylesUtils.getGalnovioColor(section,ElementNameEnum.COLOR_ITEM_TEXT))

        val backColor = StylesUtils.getGalnovioColor(section,ElementNameEnum.COLOR_GLOBAL_BACK)
        binding.container.setBackgroundColor(backColor)
        binding.icon.setBackgroundColor(backColor)
        binding.icon.setColorFilter(color)
    }
}

/**
 * Example: poiSearchItem { title = "A"; subtitle = null } gives a row whose subtitle is hidden.
 */
fun poiSearchItem(block: PoiSearchItem.() -> Unit) = PoiSearchItem().apply(block)
