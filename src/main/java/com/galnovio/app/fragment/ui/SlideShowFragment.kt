/*
 * Shows a section's medias in a ViewPager with a line page indicator, and advances the slides
 * automatically on a fixed delay. newInstance stores the section id and two display flags in the
 * arguments. onViewCreated reads those flags, styles the indicator, and calls refreshData, which
 * loads the medias through databaseAccess and binds them to a single adapter. When there is more
 * than one media, startSlideShow posts startRunnable. Each nextSlide then reposts nextRunnable,
 * forming a timed chain. onPause removes the pending ticks and sets cancel and needRestart, and
 * onResume restarts the chain only after such a pause.
 */
package com.galnovio.app.fragment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.Params.PARAM_SECTION_ID
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmList
import io.galnovio.core.R
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ItemsMediasContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.viewpagerindicator.LinePageIndicator
import io.galnovio.utils.Log
import javax.inject.Inject

@AndroidEntryPoint
class SlideShowFragment : Hilt_SlideShowFragment() {
    companion object {
        private const val PARAM_WITH_MARKER = "PARAM_WITH_MARKER"
        private const val PARAM_SHOW_DETAIL = "PARAM_SHOW_DETAIL"
        private val LOG_TAG = SlideShowFragment::class.java.simpleName
        /**
         * Delay in milliseconds, used both for the first tick posted by startSlideShow and for
         * each tick reposted by nextSlide.
         */
        private const val SLIDE_DELAY: Long = 4000 // 4s

        fun newInstance(
            aSection: Section,
            slideShowContent: ItemsMediasContent, showDetail: Boolean
        ): SlideShowFragment {
            // The marker indicator defaults to visible in this overload.
            return newInstance(aSection, slideShowContent, true, showDetail)
        }

        fun newInstance(
            aSection: Section,
            slideShowContent: ItemsMediasContent,
            withMarker: Boolean, showDetail: Boolean
        ): SlideShowFragment {
            val slideshowfragment = SlideShowFragment()
            val bd = Bundle()

            // Only the section id and the two flags go into the bundle, and parseSectionId reads
            // the id back from it.
            bd.putLong(PARAM_SECTION_ID, aSection.id)
            bd.putBoolean(PARAM_WITH_MARKER, withMarker)
            bd.putBoolean(PARAM_SHOW_DETAIL, showDetail)


            slideshowfragment.arguments = bd
            return slideshowfragment
        }
    }

    private var showDetail = false

    private var imageViewPager: ViewPager? = null
    private var adapter: SlideShowViewPagerAdapter<SimpleSwContent>? = null
    private var indicator: LinePageIndicator? = null

    /**
     * cancel makes a pending nextRunnable skip its tick, which ends the chain because only
     * nextSlide reposts it; needRestart tells onResume to start again.
     */
    private var cancel = false
    private var needRestart = false

    private var slideIndex = 0

    private var slideShowSize = 0
    /**
     * Becomes true only after startRunnable has run its first tick, so startSlideShow may post
     * again while that first tick is still pending.
     */
    private var slideshowRunning = false

    private val startRunnable = Runnable {
        nextSlide()
        slideshowRunning = true
    }

    private val nextRunnable = Runnable {
        if (!cancel) {
            nextSlide()
        }
    }

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger



    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val aSection: Section? = databaseAccess.getSection(sectionId)

        analyticsLogger.recordView(aSection?.analyticTags)

        // A missing key falls back to true, so the indicator and detail stay enabled by default.
        val withMarker = requireArguments().getBoolean(PARAM_WITH_MARKER, true)
        showDetail = requireArguments().getBoolean(PARAM_SHOW_DETAIL, true)

        indicator = view.findViewById<View>(R.id.line_indicator) as LinePageIndicator
        imageViewPager = view.findViewById<View>(R.id.imagePager) as ViewPager

        // Converts dp-like sizes to pixels; for example, at density 2 the stroke and line are 16
        // px wide and the gap is 40 px.
        val density = resources.displayMetrics.density

        indicator?.setStrokeWidth(8 * density)
        indicator?.setLineWidth(8 * density)
        indicator?.setGapWidth(20 * density)
        indicator?.setUnselectedColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_BACK))
        indicator?.setSelectedColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_SELECTED_BACK))

        // parseSectionId yields -1 when no id argument exists; nothing is loaded then, the adapter
        // stays null, and startSlideShow returns at once.
        if (sectionId >= 0) {
            refreshData(sectionId)
        } else {
            Log.e(LOG_TAG, "Strange id for slideshow...$sectionId")
        }

        if (!withMarker) {
            indicator?.visibility = View.INVISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        cancel = true
        needRestart = true
        imageViewPager?.removeCallbacks(startRunnable)
        imageViewPager?.removeCallbacks(nextRunnable)
        slideshowRunning = false
    }

    override fun onResume() {
        super.onResume()
        cancel = false
        // Only onPause sets needRestart, so the first resume starts nothing; the initial start
        // comes from refreshData.
        if (needRestart) {
            startSlideShow()
        }
    }

    /**
     * Loads the medias of the slideshow section and binds them to the pager.
     *
     * @param idSectionSlideShow id of the slideshow section
     */
    private fun refreshData(idSectionSlideShow: Long) {
        if (idSectionSlideShow < 0L) {
            Log.e(LOG_TAG, "Strange id for slideshow..." + idSectionSlideShow)
        }

        val slideShowContent: ItemsMediasContent? = databaseAccess.getSlideShowSection(idSectionSlideShow)

        val contentList: RealmList<SimpleSwContent>? = slideShowContent?.medias

        // A null or empty list leaves the adapter and slideShowSize as they were, so no slideshow
        // starts.
        if (contentList != null && contentList.size > 0) {
            slideShowSize = contentList.size
            // The adapter is created once; later refreshes swap its contents and reattach it only
            // if the pager lost it.
            if (adapter == null) {
                adapter = SlideShowViewPagerAdapter(requireActivity(), section, fontHandler, idSectionSlideShow, contentList, showDetail)
                imageViewPager?.adapter = adapter
            } else {
                adapter?.setContents(slideShowContent?.medias)
                adapter?.notifyDataSetChanged()
                if (imageViewPager?.adapter !== adapter) {
                    imageViewPager?.adapter = adapter
                }
            }
            imageViewPager?.let { indicator?.setViewPager(it) }

            // A single media gets no auto-advance, and this also keeps slideShowSize above zero
            // for the modulo in nextSlide.
            if (slideShowSize > 1) {
                startSlideShow()
            }

        } else {
            Log.e(LOG_TAG, "No media for this slide show id=$idSectionSlideShow")
        }
    }

    private fun startSlideShow() {
        if (adapter == null) {
            return
        }

        if (!slideshowRunning) {
            // The slideshowRunning guard only blocks a second start once the first delayed tick
            // has run, so a pending start is removed before posting, and onPause removes the
            // pending ticks before a restart can queue a second chain.
            imageViewPager?.removeCallbacks(startRunnable)
            imageViewPager?.postDelayed(startRunnable, SLIDE_DELAY)
        }
    }

    private fun nextSlide() {
        val currentitem = (imageViewPager!!.currentItem + 1)
        // Wraps around to the start; for example, with 3 slides, moving on from item 2 gives 3 % 3
        // = 0, the first slide.
        slideIndex = currentitem % slideShowSize
        imageViewPager?.setCurrentItem(slideIndex, true)

        // Every tick schedules the next one, so the chain runs until onPause removes it or cancel
        // makes it stop.
        imageViewPager?.postDelayed(nextRunnable, SLIDE_DELAY)
    }

    /**
     * Returns -1 when the arguments are missing or lack the section id key.
     */
    override fun parseSectionId(): Long {
        var local_sectionId: Long = -1
        if (arguments != null && arguments!!.containsKey(PARAM_SECTION_ID)) {
            local_sectionId = arguments!!.getLong(PARAM_SECTION_ID, -1)
        }

        return local_sectionId
    }

    override fun applySectionColor(section: Section) {

    }

}
