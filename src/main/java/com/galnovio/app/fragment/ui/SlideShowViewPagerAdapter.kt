/*
 * Turns a list of Realm contents into pages of a ViewPager slideshow, each page showing a preview
 * image or a PDF icon. setContents, called from init, reduces every item to a pair of string id
 * and SimpleSwContent, stored in medias. instantiateItem later reads that list by position to
 * build and attach a page. When canShowDetail is set, tapping a page runs openSection, which picks
 * a screen or action from the gallery section's type, and then tag, which records an analytics
 * event. isSimpleContent, chosen from the first item, steers both the id lookup and openSection.
 */
package com.galnovio.app.fragment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.util.Pair
import androidx.viewpager.widget.PagerAdapter
import com.galnovio.app.utils.YoutubeHelper
import com.galnovio.app.view.DMImageView
import io.realm.RealmObject
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.layout.MARelativeLayout
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import java.util.ArrayList
import java.util.HashMap
import splitties.intents.start

class SlideShowViewPagerAdapter<T : RealmObject>(private val context: Context, private var section: Section?, private val fontHandler: FontHandler?, private val idSectionGallery: Long, contents: List<T>, private val canShowDetail: Boolean) : PagerAdapter() {

    /**
     * Page count reported by getCount; set to contents.size whenever setContents accepts a list,
     * so it matches medias.size.
     */
    private var size: Int = 0

    /**
     * One entry per page: first is the item id as a string (possibly empty), second is the content
     * to preview.
     */
    private var medias: MutableList<Pair<String?, SimpleSwContent?>> = ArrayList()
    private var isSimpleContent: Boolean = true

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        setContents(contents)
    }

    /**
     * Retourne l'id du contenu commun à la position donnée
     *
     * @param position
     * @return
     */
    fun getIdContentCommon(position: Int): Long {
        // -1 is returned for simple contents and for entries with a null id.
        var idContent = -1L
        if (isSimpleContent) {
            Log.e(LOG_TAG, "Trying to get bad content id (getIdContentCommon)")
        } else if (medias[position].first != null) {
            // The id was stored as "" + commonContent.id, so "42" parses back to 42; a non-numeric
            // id throws NumberFormatException here.
            idContent = medias[position].first!!.toLong()
        }
        return idContent
    }

    override fun getCount(): Int {
        return size
    }

    fun setContents(contents: List<T>?) {
        // A null or empty list leaves the previous pages and size untouched.
        if (contents != null && !contents.isEmpty()) {
            medias.clear()
            size = contents.size

            // Only the first item decides the mode; a later item of the other type fails its cast
            // in the loop below.
            if (contents[0] is SimpleSwContent) {
                isSimpleContent = true
            } else if (contents[0] is CommonSwContent) {
                isSimpleContent = false
            } else {
                throw IllegalArgumentException("Contenu non supporté pour le slideshow : " + contents[0].javaClass)
            }

            for (item in contents) {
                var media: Pair<String?, SimpleSwContent?>
                // Without a non-null id a simple content keeps the empty string.
                var id: String? = ""
                var content: SimpleSwContent? = SimpleSwContent()

                if (isSimpleContent) {
                    content = item as SimpleSwContent
                    if (content.id != null) {
                        id = content.id
                    }
                } else {
                    val commonContent = item as CommonSwContent
                    id = "" + commonContent.id

                    // The content field is checked first, in the order image, PDF, video, and the
                    // header is used only when the content matches none of them. If neither
                    // matches, the default empty SimpleSwContent set above is kept.
                    if (commonContent.content != null && MediaTypeEnum.IMAGE.value == commonContent.content!!.type) {
                        content = commonContent.content ?: SimpleSwContent()
                    } else if (commonContent.content != null && MediaTypeEnum.PDF.value == commonContent.content!!.type) {
                        content = commonContent.content ?: SimpleSwContent()
                        // The URL is overwritten with the ITEM_PDF marker so instantiateItem shows
                        // the PDF icon instead of loading an image.
                        content.url = ITEM_PDF
                    } else if (commonContent.content != null && MediaTypeEnum.VIDEO.value == commonContent.content!!.type) {
                        content = commonContent.content
                        // For videos, the URL is replaced by whatever YoutubeHelper.getThumbnail
                        // returns for it, so the preview loader gets that value instead of the
                        // video URL.
                        val thumbnail = YoutubeHelper.getThumbnail(content?.url)
                        content?.url = thumbnail
                        content = content ?: SimpleSwContent()
                    } else if (commonContent.header != null && MediaTypeEnum.IMAGE.value == commonContent.header!!.type) {
                        content = commonContent.header ?: SimpleSwContent()
                    } else if (commonContent.header != null && MediaTypeEnum.PDF.value == commonContent.header!!.type) {
                        content = commonContent.header ?: SimpleSwContent()
                        content.url = ITEM_PDF
                    } else if (commonContent.header != null && MediaTypeEnum.VIDEO.value == commonContent.header!!.type) {
                        content = commonContent.header
                        val thumbnail = YoutubeHelper.getThumbnail(content?.url)
                        content?.url = thumbnail
                        content = content ?: SimpleSwContent()
                    }
                }
                media = Pair(id, content)
                medias.add(media)
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast assumes the root of R.layout.item_slideshow is a RelativeLayout; any other root
        // type throws ClassCastException.
        return view === `object` as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // attachToRoot is false because the view is added to the container explicitly just before
        // returning.
        val view = inflater.inflate(R.layout.item_slideshow, container, false)
        val slideShowImage = view.findViewById<View>(R.id.image) as ImageView //Image
        val preview = view.findViewById<View>(R.id.videoPreview) as DMImageView //Preview mode vidéo
        val slideshowContainer = view.findViewById<View>(R.id.relativeLayoutSlideshowContainer) as MARelativeLayout
        slideshowContainer.applySection(this.section)
        val idMedia = medias[position]
        val id = idMedia.first
        val mediaContent = idMedia.second
        if (mediaContent != null) {
            view.visibility = View.VISIBLE

            // Compares against the marker written by setContents for PDF items.
            if (mediaContent.url == ITEM_PDF) { //C'est un PDF
                slideShowImage.setImageResource(R.drawable.ic_pdf)
            } else {
                // Chargement image d'aperçu
                ImageProvider.getPrivate(Injection.requireAppConfig(), imageView = slideShowImage, content = mediaContent)
            }
            slideShowImage.visibility = View.VISIBLE
            preview.visibility = View.GONE
        } else {
            view.visibility = View.GONE
            slideShowImage.visibility = View.GONE
            preview.visibility = View.GONE
        }

        if (canShowDetail) {
            // The id is copied into a local so both click listeners capture this page's id.
            val sId = id
            slideShowImage.setOnClickListener { v ->
                openSection(idSectionGallery, sId)
                tag(sId)
            }
            preview.setOnClickListener { v ->
                openSection(idSectionGallery, sId)
                tag(sId)
            }
        }
        // Runs after the page's views are set up, so fontHandler.parseView gets the finished view.
        if (fontHandler != null) {
            fontHandler.parseView(view)
        }

        container.addView(view)
        return view
    }

    /**
     * Chooses the destination from the type of the section with id idSubSection; if that section
     * is not found, nothing happens. Gallery passes the id as a long, Dashboard passes it as a
     * string, and any other type falls back to opening the common content or sending a deeplinking
     * event.
     */
    private fun openSection(idSubSection: Long, idItem: String?) {
        val appId = Injection.requireAppConfig().appId
        val projectId = Injection.requireAppConfig().projectId
        val quickDataAccessAdapter = Injection.provideQuickDataAccess()
        val section = quickDataAccessAdapter.getSection(idSubSection) ?: return

        if (section.type != null && section.getEnumType() == SectionTypeEnum.GALLERY) {
            // Throws NumberFormatException if idItem is null, empty or not numeric.
            val idLongItem = java.lang.Long.parseLong(idItem)

            context.start(SimpleBackActivity.extra) { _, extras ->
                with(extras) {
                    sectionId = idSectionGallery
                    detailLongId = idLongItem
                    detailStringId = null
                    argumentsBundle = null
                }
            }

        } else if (section.type != null && section.getEnumType() == SectionTypeEnum.DASHBOARD) {
            context.start(SimpleBackActivity.extra) { _, extras ->
                with(extras) {
                    sectionId = idSectionGallery
                    detailLongId = null
                    detailStringId = idItem
                    argumentsBundle = null
                }
            }
        } else if (!isSimpleContent) {
            val idLongItem = java.lang.Long.parseLong(idItem)
            val commonContent = quickDataAccessAdapter.getCommonContent(idLongItem)

            // For ACTION content only the first action of the list is started.
            if (commonContent?.content != null && MediaTypeEnum.ACTION.value == commonContent.content!!.type) {
                if (commonContent.actions != null && commonContent.actions!!.size > 0) {
                    GenericActionManager.startAction(context, appId,
                        commonContent.actions!!.first()?.action)
                } else {
                    Log.e(LOG_TAG, "Aucune action générique de défini")
                }
            } else {
                // Other common contents open a detail screen typed GENERICS in the sub-section
                // rather than the gallery.
                context.start(SimpleBackActivity.extra) { _, extras ->
                    with(extras) {
                        sectionId = idSubSection
                        detailLongId = idLongItem
                        detailStringId = null
                        sectionType = SectionTypeEnum.GENERICS
                        argumentsBundle = null
                    }
                }
            }
        } else {
            // Simple contents in a section of another type only send the section id; -1 fills both
            // item ids.
            EventManager.sendDeeplinkingEvent(appId, projectId, idSubSection, -1L, -1L, null)
        }
    }

    private fun tag(idDetail: String?) {
        val tagsValues = HashMap<String, String>()
        // A null id is recorded as the text "null", since "" + null gives that string.
        tagsValues["idPhoto"] = "" + idDetail
        AnalyticsUtils.recordEvent("EV_SLIDESHOW_CLIC", tagsValues)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // Removes the view added by instantiateItem; the same RelativeLayout cast as in
        // isViewFromObject applies.
        collection.removeView(view as RelativeLayout)
    }

    companion object {

        private val LOG_TAG = SlideShowViewPagerAdapter::class.java.simpleName

        /**
         * Marker URL for PDF items, set in setContents and checked in instantiateItem.
         */
        private val ITEM_PDF = "ITEM_PDF"
    }
}
