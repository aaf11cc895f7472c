/*
 * Binds one people-style list row: a circular header image plus a title and optional subtitle,
 * styled from the holder's Section. bindData picks a placeholder icon by the item's type, tints it
 * with the section's title colour, and either shows it directly or hands it, with the header, to
 * ImageProvider when the header is an image with a URL. The views are looked up once in init, and
 * every bind sets the header image, title text, subtitle visibility and click listener again, so a
 * recycled row keeps none of them from its previous item.
 */
package io.galnovio.core.fragment.list.people

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import io.github.florent37.shapeofview.shapes.CircleView
import com.galnovio.genericui.utils.StylesUtils

import io.galnovio.core.R
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log

import java.util.Locale

/**
 * The row is inflated with attachToRoot false, so parent only supplies layout params; section is
 * passed to the base class, whose property bindData reads.
 */
internal class PeopleViewHolder(parent: ViewGroup, section: Section) : CommonGalnovioViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_people, parent, false), section
) {
    private val headerImageView: ImageView
    private val shapeCircleView: CircleView
    private val titleTextView: MATextView
    private val subtitleTextView: MATextView



    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {
        // An invalid item clears the views and click listener left by a recycled row, then returns.
        if (!genericItem.isValid) {
            headerImageView.setImageDrawable(null)
            titleTextView.text = ""
            subtitleTextView.visibility = View.GONE
            itemView.setOnClickListener(null)
            return
        }
        titleTextView.applySection(section)
        subtitleTextView.applySection(section)
        val colorTextBack = StylesUtils.getGalnovioColor(
            section,
            ElementNameEnum.COLOR_ITEM_TEXT_BACK
        )
        // Icon tint and title text both read COLOR_ITEM_TITLE, so the placeholder icon always
        // matches the title colour.
        val colorIcon = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        val colorTitle = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        // The circle's elevation is recomputed on every bind as the shared StylesUtils value plus
        // 4.
        shapeCircleView.elevation = StylesUtils.getElevation() + 4
        val header = genericItem.header
        var defaultImageResource = -1
        // A type of "truck" selects the truck icon; "people" and any other type, null included,
        // get the user icon.
        if ("truck" == genericItem.type) {
            defaultImageResource = R.drawable.ic_truck
        } else if ("people" == genericItem.type) {
            defaultImageResource = R.drawable.ic_pref_galnovio_user
        } else {
            defaultImageResource = R.drawable.ic_pref_galnovio_user
        }
        headerImageView.setBackgroundColor(colorTextBack)
        var drawable: Drawable? = null
        if (defaultImageResource != -1) {
            // Every branch below either shows this tinted drawable or passes it to ImageProvider,
            // so it is prepared even when a remote image will be loaded.
            val drawable1 = context.getDrawable(defaultImageResource)
            TintUtil.tintDrawable(drawable1, colorIcon)
            drawable = drawable1
        }
        if (header != null) {
            Log.d(LOG_TAG, "header type = " + header.type)
            // For example, "image" and "Image" both become "IMAGE" and match MediaTypeEnum.IMAGE
            // by constant name; Locale.ROOT keeps the uppercasing the same under every device
            // locale.
            val mediaType: MediaTypeEnum? = header.type?.let {
                // A type with no matching constant gives null, so an unknown header type shows
                // the placeholder.
                val upperType = it.toUpperCase(Locale.ROOT)
                MediaTypeEnum.values().firstOrNull { e -> e.name == upperType }
            }
            // A header without a type is treated as an image
            when (if (header.type == null) MediaTypeEnum.IMAGE else mediaType) {
                // An image header without a URL has nothing to load, so the placeholder is shown
                // instead.
                MediaTypeEnum.IMAGE -> if (header.url != null) {
                    // The header and the tinted drawable go to ImageProvider together with
                    // headerImageView; no request listener is passed.
                    ImageProvider.getPrivate(
                        Injection.requireAppConfig(),
                        null,
                        headerImageView,
                        header,
                        null,
                        false,
                        false,
                        0,
                        drawable
                    )
                } else {
                    headerImageView.setImageDrawable(drawable)
                }
                else -> {
                    // Any other media type, or an unrecognised one, shows only the placeholder.
                    headerImageView.setImageDrawable(drawable)
                }
            }
        } else {
            headerImageView.setImageDrawable(drawable)
        }
        titleTextView.setTextColor(colorTitle)
        titleTextView.text = genericItem.title
        // The subtitle is made visible again when non-empty, because an earlier bind of this row
        // may have hidden it.
        if (genericItem.subtitle.length == 0) subtitleTextView.visibility = View.GONE else {
            subtitleTextView.text = genericItem.subtitle
            subtitleTextView.visibility = View.VISIBLE
        }
        // The listener captures this item, so a rebound row reports its current content to
        // manageClick.
        itemView.setOnClickListener { manageClick(genericItem, section.id, false) }
    }

    companion object {
        private val LOG_TAG = PeopleViewHolder::class.java.simpleName
        /**
         * Builds an oval background filled with backgroundColor and a 3-pixel border in
         * borderColor, replacing the view's existing background.
         */
        private fun initRoundWidget(v: View, backgroundColor: Int, borderColor: Int) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.OVAL
            gradientDrawable.setColor(backgroundColor)
            gradientDrawable.setStroke(3, borderColor)
            v.background = gradientDrawable
        }
    }

    /**
     * The properties above stay unassigned until this block runs during construction, so all four
     * views exist before bindData can be called.
     */
    init {
        headerImageView = itemView.findViewById(R.id.imHeader)
        shapeCircleView = itemView.findViewById(R.id.imHeaderShape)
        titleTextView = itemView.findViewById(R.id.tvTitle)
        subtitleTextView = itemView.findViewById(R.id.tvSubTitle)
    }
}
