/*
 * Shows a list of CommonSwContent items as gallery cards in a RecyclerView, one card per list
 * entry in list order. Each card's header type picks what the image area shows: a YouTube
 * thumbnail, a fixed PDF icon, a privately loaded image, or nothing. Title and subtitle are always
 * filled in. One click listener serves both the card and its share view. It reads the ViewHolder
 * back from the view's tag to find the position. It then either shares the item or opens its
 * video, PDF or detail screen, passing along the section id.
 */
package io.galnovio.core.fragment.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galnovio.app.utils.ShareUtils
import com.galnovio.app.utils.YoutubeHelper

import io.galnovio.core.R
import io.galnovio.core.activity.PDFFullScreenActivity
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.utils.Log

import java.util.Locale

import splitties.intents.start

/**
 * The adapter is its own click listener, and items is read by index on every bind and click, so
 * its size must not change without the adapter being notified.
 */
class GalleryAdapter(private val context: FragmentActivity, private val sectionId: Long, private val items: List<CommonSwContent>) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>(), View.OnClickListener {

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val holder: ViewHolder

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery, parent, false)
        holder = ViewHolder(v, sectionId)
        // The card root and the share view get the same listener and the holder as their tag, so
        // onClick can recover the holder and tell the two apart by view id.
        v.setOnClickListener(this)
        holder.llItemGalleryShare.setOnClickListener(this)
        v.tag = holder
        holder.llItemGalleryShare.tag = holder
        return holder

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(items[position])
        // Runs on every bind, after bindData has set the texts, over the whole item view.
        fontHandler.parseView(holder.itemView)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View) {
        val holder = v.tag as ViewHolder
        // The position is taken at click time rather than at bind time, so a card that has moved
        // since binding still resolves to its current item.
        val position = holder.bindingAdapterPosition
        // NO_POSITION (-1) is returned while the holder is detached or pending removal, and
        // indexing items with it would throw.
        if (position == RecyclerView.NO_POSITION) return
        when {
            v.id == holder.llItemGalleryShare.id -> {
                AnalyticsUtils.recordEvent("EV_GALLERY_SHARE", null)
                ShareUtils.shareGalery(context, getItem(position))
            }
            // opens the item's media; a missing header yields null and is logged
            getItem(position).header?.let{header ->
                when {
                    // Here the raw header type is compared with each enum constant's value, while
                    // bindData matches uppercased constant names.
                    MediaTypeEnum.VIDEO.value == header.type -> {
                        val videoId = YoutubeHelper.getVideoId(header.url)
                        YoutubeHelper.watchYoutubeVideo(context, videoId)
                    }
                    MediaTypeEnum.PDF.value == header.type -> context.startActivity(PDFFullScreenActivity.getIntent(context, header, sectionId))
                    else -> context.start(SimpleBackActivity.extra) { _, extrasSpec ->
                        extrasSpec.sectionId = sectionId
                        extrasSpec.detailLongId = getItem(position).id
                        extrasSpec.detailStringId = null
                        extrasSpec.argumentsBundle = null
                    }
                }
            } == null -> {
                Log.e(LOG_TAG, "No content to show")
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): CommonSwContent {
        return items[position]
    }

    /**
     * Looks up the card's child views once, at creation. mSectionId is used only for the
     * section-existence check at the end of bindData.
     */
    class ViewHolder(itemView: View, private val mSectionId: Long) : RecyclerView.ViewHolder(itemView) {
        private val galleryImg: ImageView = itemView.findViewById(R.id.gallery_img)
        private val spinner: View
        private val galleryImgVideo: ImageView
        private val galleryImgVideoPlay: ImageView
        private val galleryTitle: TextView
        private val gallerySubTitle: TextView
        val llItemGalleryShare: View

        init {
            spinner = itemView.findViewById(R.id.spinner)
            galleryImgVideo = itemView.findViewById(R.id.gallery_img_video)
            galleryImgVideoPlay = itemView.findViewById(R.id.gallery_img_video_play)
            galleryTitle = itemView.findViewById(R.id.gallery_title)
            gallerySubTitle = itemView.findViewById(R.id.gallery_subtitle)
            llItemGalleryShare = itemView.findViewById(R.id.ll_item_gallery_share)
        }

        /**
         * Holders are recycled, so each branch resets the visibility of the image views it owns,
         * or the previous item's state would show through. The IMAGE branch leaves the spinner as
         * it was.
         */
        fun bindData(galleryItem: CommonSwContent) {
            when {
                galleryItem.header != null -> {
                    // The header type must equal an enum constant name once uppercased, for
                    // example "video" becomes VIDEO; any other text yields null.
                    val galleryType = when (galleryItem.header?.type) {
                        null -> null
                        else -> MediaTypeEnum.values().firstOrNull { it.name == galleryItem.header!!.type!!.uppercase(Locale.getDefault()) }
                    }
                    when (galleryType) {
                        MediaTypeEnum.VIDEO -> {
                            galleryImg.visibility = View.VISIBLE
                            // INVISIBLE rather than GONE keeps the view's space in the layout.
                            galleryImgVideo.visibility = View.INVISIBLE
                            galleryImgVideoPlay.visibility = View.VISIBLE
                            spinner.visibility = View.GONE
                            // The thumbnail URL is derived from the header URL and loaded through
                            // the public image path.
                            val urlThumbnail = YoutubeHelper.getThumbnail(galleryItem.header?.url)
                            Log.d(LOG_TAG, "Thumbnail video youtube = " + urlThumbnail)
                            ImageProvider.getPublic(galleryImg, urlThumbnail, null)
                        }
                        MediaTypeEnum.PDF -> {
                            galleryImg.visibility = View.VISIBLE
                            galleryImgVideo.visibility = View.INVISIBLE
                            galleryImgVideoPlay.visibility = View.INVISIBLE
                            // A PDF gets a fixed local drawable, with no network load.
                            this.galleryImg.setImageResource(R.drawable.ic_pdf)
                            spinner.visibility = View.GONE
                        }
                        MediaTypeEnum.IMAGE -> {
                            when {
                                // The private loader needs the app config and the whole header.
                                // Without a URL the image is hidden instead.
                                galleryItem.header != null && galleryItem.header?.url != null -> {
                                    ImageProvider.getPrivate(Injection.requireAppConfig(), imageView = galleryImg, content = galleryItem.header!!)
                                    galleryImg.visibility = View.VISIBLE
                                }
                                else -> {
                                    galleryImg.visibility = View.INVISIBLE
                                }
                            }
                            galleryImgVideo.visibility = View.INVISIBLE
                            galleryImgVideoPlay.visibility = View.INVISIBLE
                        }
                        else -> {
                            // Reached for a null type or text that matches no constant, which
                            // hides every image view.
                            spinner.visibility = View.INVISIBLE
                            galleryImg.visibility = View.INVISIBLE
                            galleryImgVideo.visibility = View.INVISIBLE
                            galleryImgVideoPlay.visibility = View.INVISIBLE
                        }
                    }
                }
                else -> {
                    Log.e(LOG_TAG, "bindData galleryItem.getHeader() is null")
                    spinner.visibility = View.INVISIBLE
                    galleryImg.visibility = View.INVISIBLE
                    galleryImgVideo.visibility = View.INVISIBLE
                    galleryImgVideoPlay.visibility = View.INVISIBLE
                }
            }

            // Set for every item, whatever happened to the header above.
            galleryTitle.text = galleryItem.title
            gallerySubTitle.text = galleryItem.subtitle

            // This check only logs. Binding has already finished either way.
            if (!Injection.provideQuickDataAccess().sectionExists(mSectionId)) {
                Log.e(LOG_TAG, "Aucune gallery pour l'application")
            }
        }
    }

    companion object {

        /**
         * Resolves to the class's simple name, "GalleryAdapter", which both classes use as the log
         * tag.
         */
        private val LOG_TAG = GalleryAdapter::class.java.simpleName
    }

}
