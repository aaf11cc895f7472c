/*
 * Shows a section's media as a full-screen swipeable pager, in one of two modes chosen by the
 * slideshow flag. In slideshow mode it pages the slideshow section's SimpleSwContent items and
 * sets isLight. Otherwise it pages the section contents' headers as CommonSwContent, with a title
 * banner and a share button. refreshData builds the pager and sets currentPosition, and the page
 * listener keeps it current. A shared GestureDetector then reads currentPosition and isLight to
 * open a viewer on single tap, go back on a downward fling, or download on long press. An
 * UpdateSectionMessage event reruns refreshData.
 */
package io.galnovio.core.fragment.mediadetail

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.galnovio.app.utils.ShareUtils
import com.galnovio.app.utils.YoutubeHelper

import dagger.hilt.android.AndroidEntryPoint

import io.realm.RealmList
import io.galnovio.core.activity.PDFFullScreenActivity
import io.galnovio.core.activity.ZoomableContentActivity
import io.galnovio.core.databinding.FragmentDetailGalleryBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.comparator.sortBySlideshowPosition
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.UpdateSectionMessage

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class GalleryFullScreenFragment : Hilt_GalleryFullScreenFragment() {

    /**
     * Rebuilt by each init*Gallery call, so it only exists after refreshData has run with data.
     */
    private lateinit var galleryFullScreenViewPagerAdapter: GalleryFullScreenViewPagerAdapter

    private var itemId: Long = 0
    /**
     * Both this and itemId are read from the same PARAM_DETAIL_ID key, which is stored as either a
     * Long or a String depending on the factory used. Bundle returns the default for a type
     * mismatch, so one of the two stays 0 or null.
     */
    private var itemSimpleId: String? = null
    /**
     * Index of the visible page, and the index the tap, long-press and share handlers use into
     * whichever list isLight selects.
     */
    private var currentPosition: Int = 0

    private var isSlideShow: Boolean = false
    /**
     * Chooses the list that position-based lookups index: true means simpleSwContentRealmList,
     * false means commonSwContentRealmList.
     */
    private var isLight: Boolean = false

    private var viewBanner = true
    private var tapGestureDetector: GestureDetector? = null

    private var commonSwContentRealmList = mutableListOf<CommonSwContent>()
    private val simpleSwContentRealmList = mutableListOf<SimpleSwContent>()

    private var _binding: FragmentDetailGalleryBinding? = null
    /**
     * Throws if read before onGalnovioCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun parseSectionId(): Long {
        // Gives -1 only when there are no arguments at all; a bundle without the key yields
        // getLong's default of 0.
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            itemId = bundle.getLong("PARAM_DETAIL_ID")
            itemSimpleId = bundle.getString("PARAM_DETAIL_ID")
            // The section id itself comes from parseSectionId, not from this block.
            isSlideShow = bundle.getBoolean(PARAM_IS_SLIDESHOW, false)
        }

        // One detector is shared by both pager modes; its listener branches on isLight at event
        // time.
        tapGestureDetector = GestureDetector(
            context,
            TapGestureListener()
        )

        // Needs the binding from onGalnovioCreateView, so it cannot run earlier in the lifecycle.
        refreshData()
    }

    override fun applySectionColor(section: Section) {
        binding.tvDetailGalleryTitle.applySection(section)
        binding.tvDetailGallerySubTitle.applySection(section)
        binding.relativeDetailContainer.applySection(section)
        binding.rlDetailGalleryInfo.applySection(section)
        binding.rlDetailGalleryShare.applySection(section)
        binding.vDetailGallery.applySection(section)
    }

    fun refreshData() {
        if (isSlideShow) {
            // A missing slideshow section or null medias leaves the pager as it was. The info
            // panel is still hidden.
            databaseAccess.getSlideShowSection(sectionId)?.medias?.let { simpleSwContentRealmList ->
                isLight = true
                initLightGallery(simpleSwContentRealmList)
            }
            binding.rlDetailGalleryInfo.visibility = View.GONE
        } else {
            val section = databaseAccess.getSection(sectionId)
            // Returning here also leaves any previously built adapter in place.
            if (section == null) {
                Log.e(LOG_TAG, "Aucune gallery pour cette application...")
                return
            }
            setToolbarColor(section)

            section.contents?.let { commonSwContentRealmList ->
                isLight = false
                initFullGallery(commonSwContentRealmList)
            }
        }
    }

    private fun initLightGallery(simpleSwContentRealmList: RealmList<SimpleSwContent>) {
        // Cleared and refilled rather than replaced, because the val field is the list
        // getPositionForSimple and the gesture handlers read.
        this.simpleSwContentRealmList.clear()
        this.simpleSwContentRealmList.addAll(simpleSwContentRealmList)

        galleryFullScreenViewPagerAdapter =
            GalleryFullScreenViewPagerAdapter(requireActivity(), ArrayList(this.simpleSwContentRealmList))
        binding.vpDetailGallery.adapter = galleryFullScreenViewPagerAdapter
        // Must run after the list is filled, since the lookup scans it; an unmatched id opens the
        // first page.
        currentPosition = getPositionForSimple(itemSimpleId)
        binding.vpDetailGallery.currentItem = currentPosition

        binding.rlDetailGalleryShare.visibility = View.GONE

        // Earlier page listeners are cleared first, so each refreshData call leaves a single page
        // listener on the pager.
        binding.vpDetailGallery.clearOnPageChangeListeners()
        binding.vpDetailGallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })

        // Returning false lets the ViewPager still handle the touch for swiping while the detector
        // only observes it.
        binding.vpDetailGallery.setOnTouchListener { v, event ->
            tapGestureDetector?.onTouchEvent(event)
            false
        }
    }

    private fun initFullGallery(commonSwContentRealmList: RealmList<CommonSwContent>) {
        // Replaced with a new list, not cleared, so the share and page listeners read the new
        // contents through the field after a refresh.
        this.commonSwContentRealmList = mutableListOf()
        if (isSlideShow) {
            commonSwContentRealmList.forEach { commonSwContent ->
                if (commonSwContent.inSlideShow) {
                    this.commonSwContentRealmList.add(commonSwContent)
                }
            }
        } else {
            this.commonSwContentRealmList.addAll(commonSwContentRealmList)
        }

        // Sorting happens before the header filter and the adapter build, so pager order and list
        // order agree.
        this.commonSwContentRealmList.sortBySlideshowPosition()

        // Contents without a header are dropped from commonSwContentRealmList too, so page indexes
        // keep matching list indexes.
        this.commonSwContentRealmList.retainAll { it.header != null }
        // Built from the same filtered list, so page i shows the header of
        // commonSwContentRealmList[i].
        val simpleSwContentList: MutableList<SimpleSwContent> = mutableListOf()
        this.commonSwContentRealmList.forEach {
            it.header?.let { header ->
                simpleSwContentList.add(header)
            }
        }

        galleryFullScreenViewPagerAdapter =
            GalleryFullScreenViewPagerAdapter(requireActivity(), simpleSwContentList)
        binding.vpDetailGallery.adapter = galleryFullScreenViewPagerAdapter
        // Must follow the list rebuild, and isLight must already be false, or getPositionFor logs
        // and returns 0.
        currentPosition = getPositionFor(itemId)
        binding.vpDetailGallery.currentItem = currentPosition

        // Indexes the filtered, sorted list, and sets no banner if the section has no contents;
        // getPositionFor falls back to 0 when the id is not found.
        this.commonSwContentRealmList.getOrNull(currentPosition)?.let { setBannerInfo(it) }

        binding.rlDetailGalleryShare.setOnClickListener {
            // Shares the content on the current page, not its header.
            ShareUtils.shareGalery(requireContext(), this.commonSwContentRealmList[currentPosition])
        }

        binding.vpDetailGallery.clearOnPageChangeListeners()
        binding.vpDetailGallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Keeps the banner in step with the page; relies on the list and adapter having
                // equal sizes.
                setBannerInfo(this@GalleryFullScreenFragment.commonSwContentRealmList[currentPosition])
            }

        })

        binding.vpDetailGallery.setOnTouchListener { v, event ->
            tapGestureDetector?.onTouchEvent(event)
            false
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // A SECTIONS-wide update refreshes even when it carries another section's id.
        if (event.idSection == sectionId || event.typeData == DataDescrEnum.SECTIONS) {
            refreshData()
        }
    }

    private fun getPositionFor(itemId: Long): Int {
        // Searching by id only works in full mode; in light mode it logs and opens the first page.
        if (!isLight) {
            commonSwContentRealmList.forEachIndexed { index, commonSwContent ->
                if (commonSwContent.id == itemId) {
                    // Returns the first match. For ids [7, 12, 12] and itemId 12 it gives 1, and
                    // an unmatched id gives 0.
                    return index
                }
            }
        } else {
            Log.e(LOG_TAG, "getPositionFor - Bad parameter")
        }
        return 0
    }

    private fun getPositionForSimple(itemSimpleId: String?): Int {
        if (isLight) {
            simpleSwContentRealmList.forEachIndexed { index, simpleSwContent ->
                if (simpleSwContent.id.equals(itemSimpleId, true)) {
                    return index
                }
            }
        } else {
            Log.e(LOG_TAG, "getPositionForSimple - Bad parameter")
        }
        return 0
    }

    private fun setBannerInfo(commonSwContent: CommonSwContent) {
        binding.tvDetailGalleryTitle.text = commonSwContent.title
        binding.tvDetailGallerySubTitle.text = commonSwContent.subtitle

        // The info panel shows only when viewBanner is set and the content has a header that is
        // not a video. Title and subtitle text is set either way.
        if (!viewBanner || commonSwContent.header == null || MediaTypeEnum.VIDEO.value == commonSwContent.header?.type) {
            binding.rlDetailGalleryInfo.visibility = View.GONE
        } else {
            binding.rlDetailGalleryInfo.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button acts like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun launchVideo(position: Int) {
        val simpleSwContent = commonSwContentRealmList[position].header
        // A null header passes a null url to getVideoId.
        YoutubeHelper.watchYoutubeVideo(context, YoutubeHelper.getVideoId(simpleSwContent?.url))
    }

    private fun launchPDF(position: Int) {
        // Uses the header for the PDF viewer, so a content without a header opens nothing.
        val simpleSwContent = commonSwContentRealmList[position].header
        simpleSwContent?.let {
            startActivity(
                PDFFullScreenActivity.getIntent(
                    context,
                    it,
                    sectionId
                )
            )
        }
    }

    private fun launchImage(position: Int) {
        // The light list holds the items directly; the full list passes the parent content's id
        // rather than the header's.
        if (isLight) {
            simpleSwContentRealmList[position].also { simpleSwContent ->
                startActivity(ZoomableContentActivity.getIntentSimple(context, simpleSwContent.id))
            }
        } else {
            commonSwContentRealmList[position].also { commonSwContent ->
                startActivity(ZoomableContentActivity.getIntentCommon(context, commonSwContent.id))
            }
        }
    }

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
             return false
        }

        /**
         * Swipes are recognised when the pointer moves more than 120 px along an axis at over 200
         * px/s on that axis. Only top-to-bottom leaves the screen: for example, y from 100 to 300
         * at velocityY 500 calls onBackPressed. Other swipes return false, and smaller motions
         * return true.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            e1?.let { oldEventNotNull ->
                e2?.let { newEventNotNull ->
                    if (oldEventNotNull.x - newEventNotNull.x > 120 && Math.abs(velocityX) > 200) {
                        //Right to left
                        return false
                    } else if (newEventNotNull.x - oldEventNotNull.x > 120 && Math.abs(velocityX) > 200) {
                        //Left to right
                        return false
                    } else if (oldEventNotNull.y - newEventNotNull.y > 120 && Math.abs(velocityY) > 200) {
                        //Bottom to top
                        return false
                    } else if (newEventNotNull.y - oldEventNotNull.y > 120 && Math.abs(velocityY) > 200) {
                        //Top to bottom
                        onBackPressed()
                        return false
                    }
                }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // Fetched on each long press and passed through to the download call.
            val appConfig: IConfig = Injection.requireAppConfig()
            // Does nothing once the fragment is detached from its activity.
            lifecycleActivity?.applicationContext?.let { context ->
                if (isLight) {
                    // Only IMAGE and PDF types download, saved under the item id with a png or pdf
                    // extension; other types are ignored.
                    simpleSwContentRealmList[currentPosition].also { simpleSwContent ->
                        if (MediaTypeEnum.IMAGE.value == simpleSwContent.type) {
                            ImageProvider.downloadWithManager(
                                appConfig,
                                context,
                                "" + simpleSwContent.id,
                                "png",
                                simpleSwContent.url
                            )
                        } else if (MediaTypeEnum.PDF.value == simpleSwContent.type) {
                            ImageProvider.downloadWithManager(
                                appConfig,
                                context,
                                "" + simpleSwContent.id,
                                "pdf",
                                simpleSwContent.url
                            )
                        }
                    }
                } else {
                    // The file name uses the parent content's id, while the URL and type come from
                    // its header.
                    commonSwContentRealmList[currentPosition].also { commonSwContent ->
                        if (MediaTypeEnum.IMAGE.value == commonSwContent.header?.type) {
                            ImageProvider.downloadWithManager(
                                appConfig,
                                context,
                                "" + commonSwContent.id,
                                "png",
                                commonSwContent.header?.url
                            )
                        } else if (MediaTypeEnum.PDF.value == commonSwContent.header?.type) {
                            ImageProvider.downloadWithManager(
                                appConfig,
                                context,
                                "" + commonSwContent.id,
                                "pdf",
                                commonSwContent.header?.url
                            )
                        }
                    }
                }
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Light mode treats every item as an image and ignores its type.
            if (isLight) {
                launchImage(currentPosition)
            } else {
                // Dispatches on the header type of the current page's content; an unknown or null
                // type is only logged.
                when (commonSwContentRealmList[currentPosition].header?.type) {
                    MediaTypeEnum.IMAGE.value -> launchImage(currentPosition)
                    MediaTypeEnum.PDF.value -> launchPDF(currentPosition)
                    MediaTypeEnum.VIDEO.value -> launchVideo(currentPosition)
                    else -> Log.e(LOG_TAG, "Media de type inconnu...")
                }
            }
            // The return value is discarded by the pager's touch listener, which always returns
            // false.
            return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so the binding does not outlive the view; later binding reads
        // throw.
        _binding = null
    }

    companion object {
        private val LOG_TAG = GalleryFullScreenFragment::class.java.simpleName

        private const val PARAM_IS_SLIDESHOW = "PARAM_IS_SLIDESHOW"

        /**
         * This overload stores the detail id as a Long, which is read into itemId for full-gallery
         * mode.
         */
        fun getFragment(
            idSectionMediasList: Long,
            liveItemId: Long,
            isSlideShow: Boolean
        ): GalleryFullScreenFragment {
            val fragment = GalleryFullScreenFragment()
            val bundle = Bundle()

            bundle.putLong("PARAM_DETAIL_ID", liveItemId)
            bundle.putLong("PARAM_SECTION_ID", idSectionMediasList)
            bundle.putBoolean(PARAM_IS_SLIDESHOW, isSlideShow)

            fragment.arguments = bundle

            return fragment
        }

        /**
         * This overload stores the detail id as a String under the same key, which is read into
         * itemSimpleId for slideshow lookups.
         */
        fun getFragment(
            idSectionMediasList: Long,
            simpleContentId: String,
            isSlideShow: Boolean
        ): GalleryFullScreenFragment {
            val fragment = GalleryFullScreenFragment()
            val bundle = Bundle()

            bundle.putString("PARAM_DETAIL_ID", simpleContentId)
            bundle.putLong("PARAM_SECTION_ID", idSectionMediasList)
            bundle.putBoolean(PARAM_IS_SLIDESHOW, isSlideShow)

            fragment.arguments = bundle

            return fragment
        }
    }
}
