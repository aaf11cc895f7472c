/*
 * Shows a section's contents as a ViewPager slideshow that advances automatically, with a line
 * page indicator under it. Callers set fontHandler and slideChangedListener, can call
 * setDefaultBgColor, and then call launchContent. launchContent loads the section through
 * QuickDataAccess, sorts its contents by section type, creates or refreshes the adapter and starts
 * a timer that moves to the next page every four seconds. The listener receives the page index
 * each time a scroll settles, or 0 when there is only one slide.
 */
package com.galnovio.app.fragment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.databinding.FragmentPagerBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log

class SlideShowContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Only the adapter reads this, and only when it is first created, so it must be set before the
     * first launchContent call.
     */
    var fontHandler: FontHandler? = null

    interface SlideChangedListener {
        fun onSlideChanged(position: Int)
    }

    var slideChangedListener: SlideChangedListener? = null

    private var slideshowRunning = false
    private var slideIndex = 0
    private var cancel = false
    private var showDetail = false

    /**
     * The view and the pager use this at construction, so they start with color 0, which is fully
     * transparent, until setDefaultBgColor is called.
     */
    private var defaultBgColor = 0
    private var slideShowSize = 0
    private var adapter: SlideShowViewPagerAdapter<CommonSwContent>? = null

    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()

    private val binding: FragmentPagerBinding =
        FragmentPagerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.imagePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The listener fires only once the scroll has settled, so swipes and timed
                // advances each report one position after the animation ends.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    slideChangedListener?.onSlideChanged(binding.imagePager.currentItem)
                }
            }
        })
        // The sizes are given in dp and converted to pixels. For example, at density 2 the stroke
        // and line are 16px and the gap is 40px.
        val density = resources.displayMetrics.density
        binding.lineIndicator.setStrokeWidth(8 * density)
        binding.lineIndicator.setLineWidth(8 * density)
        binding.lineIndicator.setGapWidth(20 * density)
        setBackgroundColor(defaultBgColor)
        binding.imagePager.setBackgroundColor(defaultBgColor)
    }

    /**
     * A negative id skips loading but still applies withPager. Passing withPager as true never
     * makes a hidden indicator visible again.
     */
    fun launchContent(withPager: Boolean = true, showDetail: Boolean = true, sectionId: Long) {
        this.showDetail = showDetail
        if (sectionId >= 0) {
            refreshData(sectionId)
        } else {
            Log.e(LOG_TAG, "Strange id for slideshow...$sectionId")
        }
        if (!withPager) {
            binding.lineIndicator.visibility = INVISIBLE
        }
    }

    /**
     * Maps a pager position to the adapter's content id and then loads that content. Returns null
     * until an adapter exists.
     */
    fun getContent(position: Int): CommonSwContent? {
        val idContentCommon = adapter?.getIdContentCommon(position)
        return idContentCommon?.let { qda.getCommonContent(it) }
    }

    fun setDefaultBgColor(colorTuile: Int) {
        defaultBgColor = colorTuile
        setBackgroundColor(defaultBgColor)
        binding.imagePager.setBackgroundColor(defaultBgColor)
    }

    private fun refreshData(idSectionSlideShow: Long) {
        if (idSectionSlideShow < 0) {
            Log.e(LOG_TAG, "Strange id for slideshow...$idSectionSlideShow")
        }
        val section = qda.getSection(idSectionSlideShow)
        binding.lineIndicator.setUnselectedColor(
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_BACK)
        )
        binding.lineIndicator.setSelectedColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_SLIDESHOW_PAGECONTROL_SELECTED_BACK
            )
        )
        // A missing section leaves this null, which falls through to the "No media" log.
        var elementsSection = section?.let { qda.getContentSection(idSectionSlideShow) }
        if (elementsSection != null && elementsSection.isNotEmpty()) {
            // The size is taken before sorting, which is fine because sorting keeps the same
            // elements.
            slideShowSize = elementsSection.size
            // Galleries are shown in ascending position order and generic lists in descending
            // publication order. Any other type keeps its stored order.
            when (section?.enumType) {
                SectionTypeEnum.GALLERY -> elementsSection =
                    elementsSection.sortedBy { it.position }

                SectionTypeEnum.GENERICS_LIST -> elementsSection =
                    elementsSection.sortedByDescending { it.publication }

                else -> {}
            }
            // The adapter is built only once. Later calls only swap its contents, so the section,
            // fontHandler and showDetail from the first call remain in use.
            if (adapter == null) {
                adapter = SlideShowViewPagerAdapter(
                    context,
                    section,
                    fontHandler,
                    idSectionSlideShow,
                    elementsSection,
                    showDetail
                )
                binding.imagePager.adapter = adapter
            } else {
                adapter?.setContents(elementsSection)
                adapter?.notifyDataSetChanged()
            }
            binding.lineIndicator.setViewPager(binding.imagePager)
            // With 3 slides the timer starts. A single slide cannot scroll, so the indicator is
            // hidden and position 0 is reported directly.
            if (slideShowSize > 1) {
                startSlideShow()
            } else {
                binding.lineIndicator.visibility = INVISIBLE
                slideChangedListener?.onSlideChanged(0)
            }
        } else {
            Log.e(LOG_TAG, "No media for this slide show id=$idSectionSlideShow")
        }
        setBackgroundColor(defaultBgColor)
        binding.imagePager.setBackgroundColor(defaultBgColor)
    }

    fun count(): Int {
        return slideShowSize
    }

    private fun startSlideShow() {
        if (adapter == null) {
            return
        }
        // The flag becomes true only after the first delayed tick, which blocks later calls from
        // starting a second timer chain.
        if (!slideshowRunning) {
            binding.imagePager.postDelayed({
                nextSlide()
                slideshowRunning = true
            }, SLIDE_DELAY)
        }
    }

    // Moves to the next slide (wrapping around) and reschedules itself unless cancelled.
    private fun nextSlide() {
        // The next index is based on the pager's current item, so a manual swipe shifts the
        // sequence. For example, item 2 of 3 gives (2+1)%3 = 0.
        slideIndex = (binding.imagePager.currentItem + 1) % slideShowSize
        binding.imagePager.setCurrentItem(slideIndex, true)
        binding.imagePager.postDelayed({
            if (!cancel) {
                nextSlide()
            }
        }, SLIDE_DELAY)
    }

    companion object {
        private const val SLIDE_DELAY: Long = 4000
        private val LOG_TAG = SlideShowContentView::class.java.simpleName

        /**
         * Returns the first content in stored order, without the sorting that refreshData applies.
         * It returns null when the section does not exist or has no contents.
         */
        fun getFirstContent(aSectionId: Long): CommonSwContent? {
            val access = Injection.provideQuickDataAccess()
            val contentSection = if (access.sectionExists(aSectionId)) {
                access.getContentSection(aSectionId)
            } else null
            return if (!contentSection.isNullOrEmpty()) {
                access.getCommonContent(contentSection[0].id)
            } else null
        }
    }
}
