/*
 * Shows one action-type content item as a tile with a rounded, tinted background, an optional
 * header image and an optional title. bindData changes the views only when the item is valid and
 * its content type string equals the ACTION value; in every other case it only applies the font.
 * The drawable that bindData fetches is kept in imgDrawable, so onItemSelected and onItemClear can
 * re-tint that same drawable with the darker or the normal color. Until a qualifying item has been
 * bound, imgDrawable is null and those callbacks tint null.
 */
package io.galnovio.core.fragment.list.action

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import io.galnovio.core.R
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumTitlePosition
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.util.Locale

/**
 * Inflates item_action without attaching it to parent. titlePosition defaults to BELOW and
 * isPreview defaults to false.
 */
class ActionViewHolder(parent: ViewGroup,
                       section: Section,
                       private val titlePosition: EnumTitlePosition = EnumTitlePosition.BELOW,
                       val isPreview : Boolean = false) :
    CommonGalnovioViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_action, parent, false), section) {

    private val backgroundView: View = itemView.findViewById(R.id.container)
    private val itemActionImageView: MAImageView = itemView.findViewById(R.id.image)
    private val titleBelowTextView: MATextView = itemView.findViewById(R.id.title)

    private val colorBgImg = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
    /**
     * This is the pressed color: colorBgImg darkened by a factor of 0.2. Only onItemSelected uses
     * it.
     */
    private val colorBgSelect = ColorUtils.darkenColor(colorBgImg, 0.2f)
    private val colorTitle = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT)

    /**
     * bindData writes this field and the two selection callbacks read it.
     */
    private var imgDrawable : Drawable? = null

    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {
        // When this check fails, no view is reset, so a recycled holder keeps everything its
        // previous bind set except the font.
        if (genericItem.isValid() && genericItem.content != null && MediaTypeEnum.ACTION.value == genericItem.content!!.type) {

            val iH = genericItem.header
            // A new drawable is fetched on each qualifying bind and stored, so the selection
            // callbacks tint the same shape.
            imgDrawable = ContextCompat.getDrawable(context, R.drawable.background_rounded_rectangle)
            backgroundView.background = getTintBack(imgDrawable, colorBgImg)

            //make the margin if preview visualisation
            if(isPreview){
                // The cast requires the container's parent layout to be a LinearLayout. Preview
                // mode adds 8 dp of left and right margin and no vertical margin.
                val params = backgroundView.layoutParams as LinearLayout.LayoutParams
                val margin = Utils.dp2px(context, 8f)
                params.setMargins(margin, 0, margin, 0)
                backgroundView.layoutParams = params
            }

            // The image is cleared first so a recycled tile shows nothing when the header has no
            // URL or is not an image.
            itemActionImageView.setImageDrawable(null)
            if (iH != null) {
                Log.d(LOG_TAG, "header type = " + iH.type)
                // A header type that matches no enum constant maps to null, and a null type falls
                // back to IMAGE below.
                val mte = if (iH.type == null) null else iH.type!!.toUpperCase(Locale.ROOT).let { t -> MediaTypeEnum.values().firstOrNull { it.name == t } }
                // For example, header type "image" is upper-cased to "IMAGE" and loads. A matching
                // non-IMAGE constant falls to the else branch and leaves the image empty.
                when (mte ?: MediaTypeEnum.IMAGE) {
                    MediaTypeEnum.IMAGE -> {
                        if (iH.url != null) {
                            val config: IConfig = Injection.requireAppConfig()
                            ImageProvider.getPrivate(config, null, itemActionImageView, iH)
                        }
                    }
                    else -> {}
                }
            }

            // ABOVE hides the title, and no other view here shows it instead. Any other value
            // keeps whatever visibility the previous bind left.
            when (titlePosition) {
                EnumTitlePosition.ABOVE -> {
                    titleBelowTextView.visibility = View.GONE
                }
                EnumTitlePosition.BELOW -> {
                    titleBelowTextView.visibility = View.VISIBLE
                    titleBelowTextView.setTextColor(colorTitle)
                    titleBelowTextView.text = genericItem.title
                }
                else -> {}
            }

            itemActionImageView.applySection(section)
            titleBelowTextView.applySection(section)

            // A click passes the item and the section id to the base class's manageClick with
            // false as the last flag.
            itemView.setOnClickListener { manageClick(genericItem, section.id, false) }
        }
        // The font is applied on every bind, including binds that fail the validity check.
        fontHandler.applyFont(titleBelowTextView)
    }

    override fun onItemSelected() {
        // Re-tints the stored background with the darkened color. onItemClear restores the normal
        // one.
        backgroundView.background = getTintBack(imgDrawable, colorBgSelect)
    }

    override fun onItemClear() {
        backgroundView.background = getTintBack(imgDrawable, colorBgImg)
    }

    private fun getTintBack(imgDrawable: Drawable?, colorPastDate: Int) : Drawable? {
        return TintUtil.tintDrawable(imgDrawable, colorPastDate)
    }

    companion object {
        private val   LOG_TAG = ActionViewHolder::class.java.simpleName
    }
}
