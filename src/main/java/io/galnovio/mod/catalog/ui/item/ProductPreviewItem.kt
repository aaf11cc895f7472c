/*
 * Renders a catalog preview card as a FastAdapter binding item. The caller sets section, title,
 * catalogId and fontHandler, and bindView then colors the title and the card from the section's
 * style colors and wires a click. That click opens SimpleBackActivity for a catalog section,
 * passing the section id and catalogId as the detail id.
 */
package io.galnovio.mod.catalog.ui.item

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemProductPreviewBinding
import splitties.activities.start

class ProductPreviewItem: AbstractBindingItem<ItemProductPreviewBinding>() {
    override val type: Int
        get() = R.id.item_product_preview

    var fontHandler: FontHandler? = null
    var section: Section? = null
    var title: String? = ""
    /**
     * Passed as the detail id when the card is clicked; an empty value is sent unchanged.
     */
    var catalogId = ""

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemProductPreviewBinding {
        return ItemProductPreviewBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProductPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The title text takes the section's COLOR_GLOBAL_BACK color, while both the card fill and
        // its stroke use COLOR_CATALOG_PRIMARY.
        val titleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val primaryColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
        binding.title.run {
            text = this@ProductPreviewItem.title
            setTextColor(titleColor)
            fontHandler?.applyFont(this)
        }

        // mutate() gives this drawable its own state, so recoloring it leaves other drawables
        // loaded from the same resource unchanged; the cast requires the resource to be a
        // GradientDrawable.
        val background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.background_item_product, null)?.mutate() as GradientDrawable
        background.setColor(primaryColor)
        background.setStroke(1, primaryColor)

        binding.root.run {
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()
            this.background = background
            setOnClickListener {
                // With no section set, the id falls back to 0.
                val sectionId = section?.id ?: 0L

                context.start(SimpleBackActivity.extra) { _, extrasSpec ->
                    extrasSpec.sectionId = sectionId
                    extrasSpec.sectionType = SectionTypeEnum.CATALOG
                    extrasSpec.detailStringId = catalogId
                }
            }
        }

    }


}
