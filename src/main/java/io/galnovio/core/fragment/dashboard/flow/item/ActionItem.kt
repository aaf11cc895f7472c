/*
 * Renders one action-type content entry as a tinted rounded tile in a FastAdapter list, with an
 * optional header image and a title. The caller sets item, section, isPreview and titlePosition
 * before the adapter binds the view. bindView draws the tile from those fields and keeps the
 * binding so that onItemSelected and onItemClear can retint the container while the view is bound.
 * unbindView drops that reference, after which both callbacks do nothing. Every color is read from
 * the section's styles.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.helper.draganddrop.ItemTouchHelperViewHolder
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemActionBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumTitlePosition
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import java.util.Locale
import org.jetbrains.anko.backgroundDrawable

class ActionItem: AbstractBindingItem<ItemActionBinding>(),ItemTouchHelperViewHolder {

    /**
     * FastAdapter uses this id as the view type, so a recycled layout is reused only by items that
     * report the same id.
     */
    override val type: Int = R.id.item_action

    /**
     * Non-null only between bindView and unbindView, and it is the sole way the selection
     * callbacks reach the views.
     */
    private var binding: ItemActionBinding? = null
    var item: CommonSwContent? = null
    var section: Section? = null
    /**
     * When true, the container gets 8 dp of horizontal margin on each side.
     */
    var isPreview = false
    /**
     * BELOW shows and fills the title, ABOVE hides it, and any other value leaves the title view
     * as it was.
     */
    var titlePosition: EnumTitlePosition = EnumTitlePosition.BELOW

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemActionBinding {
        return ItemActionBinding.inflate(inflater, parent, false)
    }

    /**
     * The tile is only drawn when the item is non-null and valid, and its content type string
     * equals MediaTypeEnum.ACTION.value; in every other case only the binding reference is stored.
     */
    override fun bindView(binding: ItemActionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        this.binding = binding
        val c = item
        if(c != null){
            // Both colors are read before the content checks, using the section even when it is
            // null.
            val backColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
            val textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT)

            if(c.isValid() && c.content != null) {
                val context = binding.root.context
                if (MediaTypeEnum.ACTION.value == c.content?.type) {
                    val header = c.header
                    // A new drawable is fetched on each bind and tinted, so the tile shows the
                    // section's back color.
                    val back = ContextCompat.getDrawable(context, R.drawable.background_rounded_rectangle)
                    binding.container.backgroundDrawable = getTintBack(back, backColor)

                    if (isPreview) {
                        // The cast requires the container to sit inside a RelativeLayout; any
                        // other parent makes it throw ClassCastException.
                        val params = binding.container.layoutParams as RelativeLayout.LayoutParams
                        val margin = Utils.dp2px(context, 8f)
                        params.setMargins(margin, 0, margin, 0)
                        binding.container.layoutParams = params
                    }

                    if (header != null) {
                        Log.d(LOG_TAG, "header type = " + header.type)
                        // A type string that matches no enum constant maps to null, like a header
                        // without a type.
                        val mediaType = header.type?.uppercase(Locale.ROOT)?.let { t -> MediaTypeEnum.values().firstOrNull { it.name == t } }
                        // a header without a type is treated as an image
                        if ((mediaType ?: MediaTypeEnum.IMAGE) == MediaTypeEnum.IMAGE && header.url != null) {
                            // Loads the header picture into binding.image and is skipped when the
                            // header has no url.
                            ImageProvider.getPrivate(Injection.requireAppConfig(), imageView = binding.image, content = header)
                        }
                    }

                    when (titlePosition) {
                        EnumTitlePosition.ABOVE -> binding.title.hide()
                        EnumTitlePosition.BELOW -> {
                            binding.title.show()
                            binding.title.setTextColor(textColor)
                            binding.title.text = c.title
                        }
                        else -> {}
                    }

                    binding.image.applySection(section)
                    binding.title.applySection(section)

                    // The click passes the section id to manageClick; if the section is null, the
                    // tap does nothing.
                    binding.root.setOnClickListener { view -> section?.let { c.manageClick(view.context, it.id, false) } }

                    // Applied after the title text is set.
                    fontHandler.applyFont(binding.title)
                }
            }
        }
    }

    /**
     * The highlight is worked out from the same section back color passed through darkenColor with
     * 0.2, so onItemClear can later restore the bound look exactly.
     */
    override fun onItemSelected() {
        val backColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
        val selectedColor = ColorUtils.darkenColor(backColor, 0.2f)

        // The safe calls make this a no-op when the item is not bound.
        binding?.root?.context?.let { context ->
            val bg = ContextCompat.getDrawable(context, R.drawable.background_rounded_rectangle)

            binding?.container?.let { container ->
                container.backgroundDrawable = getTintBack(bg, selectedColor)
            }
        }
    }

    /**
     * Retints the container with the undarkened back color that bindView used.
     */
    override fun onItemClear() {
        val backColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

        binding?.root?.context?.let { context ->
            val bg = ContextCompat.getDrawable(context, R.drawable.background_rounded_rectangle)

            binding?.container?.let { container ->
                container.backgroundDrawable = getTintBack(bg, backColor)
            }
        }
    }

    /**
     * Clearing the reference stops a later selection callback from tinting a view that the adapter
     * has already given to another item.
     */
    override fun unbindView(binding: ItemActionBinding) {
        super.unbindView(binding)
        this.binding = null
    }

    private fun getTintBack(drawable: Drawable?, colorPastDate: Int): Drawable? {
        return TintUtil.tintDrawable(drawable, colorPastDate)
    }

    companion object {
        private val LOG_TAG = ActionItem::class.java.simpleName
    }
}
