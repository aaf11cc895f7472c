/*
 * Binds one generic list row: an optional header image with a loading spinner, plus title,
 * subtitle and description texts, all styled from the holder's Section. bindData first tints the
 * spinner, then either hides the row's content for an invalid item or styles every view and starts
 * loading the header through ImageProvider. The spinner is shown while the load is pending, and
 * the listener callbacks hide it again, showing the image only when a drawable arrives. Each text
 * view is shown or hidden by whether its string is empty, so its visibility is set on every bind.
 */
package io.galnovio.core.fragment.list.simple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import io.galnovio.core.R
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView

internal class GenericViewHolder(parent: ViewGroup, section: Section) : CommonGalnovioViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_generic, parent, false), section
) {
    private val constraintContainer: MAConstraintLayout
    private val genericImg: MAImageView
    private val titleTextView: MATextView
    private val genericSubtitle: MATextView
    private val descTextView: MATextView
    private val imageDetail: MAImageView
    private val spinner: ProgressBar



    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {
        // The tint is reapplied on every bind, whether or not the item is valid.
        spinner.progressTintList = ColorStateList.valueOf(
            colorSpinner
        )
        // Past this point every view is reset for the new item; an invalid item hides the
        // row's content and drops its click listener.
        if (!genericItem.isValid) {
            genericImg.visibility = View.GONE
            spinner.visibility = View.GONE
            titleTextView.visibility = View.GONE
            genericSubtitle.visibility = View.GONE
            descTextView.visibility = View.GONE
            itemView.setOnClickListener(null)
            return
        }
        // Styling reaches every view, including imageDetail, which bindData otherwise never shows,
        // hides or fills.
        constraintContainer.applySection(section)
        titleTextView.applySection(section)
        genericSubtitle.applySection(section)
        descTextView.applySection(section)
        imageDetail.applySection(section)
        genericImg.applySection(section)
        // Only a header whose type equals MediaTypeEnum.IMAGE.value exactly and that has a URL is
        // loaded; a header of any other type, or an image header with a null URL, becomes null
        // here and hides the image.
        val header: SimpleSwContent? =
            if (genericItem.header != null && MediaTypeEnum.IMAGE.value == genericItem.header?.type && genericItem.header?.url != null) {
                genericItem.header
            } else {
                null
            }
        if (header != null) {
            // No placeholder drawable is passed, and the image view's visibility is left to the
            // listener, so the image appears only after a successful load.
            ImageProvider.getPrivate(
                Injection.requireAppConfig(),
                null,
                genericImg,
                header,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        spinner.visibility = View.GONE
                        genericImg.visibility = View.VISIBLE
                    }

                    // A failed load hides both spinner and image, leaving the texts as the row's
                    // only content.
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        spinner.visibility = View.GONE
                        genericImg.visibility = View.GONE
                    }
                },
                false,
                false,
                0,
                null
            )
            // The spinner is made visible once the load has been requested and stays so until one
            // of the callbacks above runs.
            spinner.visibility = View.VISIBLE
        } else {
            // Without a loadable header, both image and spinner are hidden, clearing what the row
            // showed for its previous item.
            genericImg.visibility = View.GONE
            spinner.visibility = View.GONE
        }
        // Title, subtitle and description follow the same rule: an empty string hides the view,
        // anything else sets the text and shows it.
        if (genericItem.title.isEmpty()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = genericItem.title
        }
        if (genericItem.subtitle.isEmpty()) genericSubtitle.visibility =
            View.GONE else {
            genericSubtitle.visibility = View.VISIBLE
            genericSubtitle.text = genericItem.subtitle
        }
        if (genericItem.contentDescription.isEmpty()) {
            descTextView.visibility = View.GONE
        } else {
            descTextView.visibility = View.VISIBLE
            descTextView.text = genericItem.contentDescription
        }
        // The click hands this item and the section id to the base class's manageClick, with false
        // as the third argument.
        itemView.setOnClickListener { manageClick(genericItem, section.id, false) }
    }

    /**
     * Runs during construction, so all seven views are assigned before bindData can be called.
     */
    init {
        constraintContainer = itemView.findViewById(R.id.container)
        genericImg = itemView.findViewById(R.id.image)
        titleTextView = itemView.findViewById(R.id.title)
        genericSubtitle = itemView.findViewById(R.id.subtitle)
        descTextView = itemView.findViewById(R.id.description)
        imageDetail = itemView.findViewById(R.id.detail_image)
        spinner = itemView.findViewById(R.id.spinner)
    }
}
