/*
 * Loads HTML content into a WebView on a transparent background. Before loading, convertColorHTML
 * swaps the $COLOR_GENERIC_1 to $COLOR_GENERIC_5 tokens for RGBA strings taken from the section's
 * style. content and section are set through webViewProductItem before binding. If content is
 * null, nothing is loaded.
 */
package io.galnovio.mod.catalog.ui.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemProductWebviewBinding

class ProductWebViewItem : AbstractBindingItem<ItemProductWebviewBinding>() {

    override val type: Int
        get() = R.id.item_product_web_view

    var content: String? = null
    var section: Section? = null

    override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
    ): ItemProductWebviewBinding {
        val result = ItemProductWebviewBinding.inflate(
                inflater,
                parent,
                false
        )
        return result
    }

    override fun bindView(
            binding: ItemProductWebviewBinding,
            payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        binding.webview.apply {
            // A transparent background lets the list behind show through wherever the HTML does
            // not paint.
            setBackgroundColor(Color.TRANSPARENT)
            content?.let {
                // The mime type and encoding are null, so the WebView falls back to its default of
                // HTML.
                loadDataWithBaseURL("",
                                    convertColorHTML(it),
                                    null,
                                    null,
                                    "")
            }
        }
    }

    // Replaces the $COLOR_GENERIC_n placeholders with the section's RGBA colors
    private fun convertColorHTML(html: String): String {
        // All five colours are looked up on every bind, whether or not the HTML uses their tokens.
        val rgbaGalnovioColor1 = StylesUtils.getRGBAGalnovioColor(
                section, ElementNameEnum.COLOR_GENERIC_1
        )
        val rgbaGalnovioColor2 = StylesUtils.getRGBAGalnovioColor(
                section, ElementNameEnum.COLOR_GENERIC_2
        )
        val rgbaGalnovioColor3 = StylesUtils.getRGBAGalnovioColor(
                section, ElementNameEnum.COLOR_GENERIC_3
        )
        val rgbaGalnovioColor4 = StylesUtils.getRGBAGalnovioColor(
                section, ElementNameEnum.COLOR_GENERIC_4
        )
        val rgbaGalnovioColor5 = StylesUtils.getRGBAGalnovioColor(
                section, ElementNameEnum.COLOR_GENERIC_5
        )
        // The backslash keeps the dollar sign from being read as a Kotlin string template. Each
        // replace is a plain text substitution applied in order, so "color:$COLOR_GENERIC_2"
        // becomes "color:" followed by the string returned for COLOR_GENERIC_2.
        return html.replace("\$COLOR_GENERIC_1", rgbaGalnovioColor1)
                .replace("\$COLOR_GENERIC_2", rgbaGalnovioColor2)
                .replace("\$COLOR_GENERIC_3", rgbaGalnovioColor3)
                .replace("\$COLOR_GENERIC_4", rgbaGalnovioColor4)
                .replace("\$COLOR_GENERIC_5", rgbaGalnovioColor5)
    }
}

inline fun webViewProductItem(block: ProductWebViewItem.() -> Unit) =
        ProductWebViewItem().apply(block)
