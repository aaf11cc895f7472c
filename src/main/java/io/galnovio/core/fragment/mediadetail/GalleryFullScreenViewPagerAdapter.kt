/*
 * Supplies the pages of a full-screen gallery pager, one page per content item, in list order.
 * Each page is inflated from a layout, filled by loading the item's image through ImageProvider,
 * added to the container and then returned itself as the page key. isViewFromObject and
 * destroyItem rely on that key being the page view. The image and video views of the page built
 * last are held in fields, and each live page is recorded by its position until the pager destroys
 * it.
 */
package io.galnovio.core.fragment.mediadetail

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.galnovio.app.utils.YoutubeHelper
import com.galnovio.app.view.youtube.YouTubePlayerView

import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.layout.MARelativeLayout

/**
 * The activity is only used to obtain the layout inflater; the page count and positions follow the
 * order of galleryLightContent.
 */
class GalleryFullScreenViewPagerAdapter(activity: Activity,  private val galleryLightContent: List<SimpleSwContent>) : PagerAdapter() {

    private val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * These three fields are overwritten by each instantiateItem call, so they point at the views
     * of the page built last, which need not be the page on screen.
     */
    private var galleryImg: ImageView? = null
    private var galleryImgVideoPlay: ImageView? = null
    private var videoPlayerView: YouTubePlayerView? = null
    /**
     * Maps a position to its page view; an entry is added in instantiateItem and removed in
     * destroyItem.
     */
    private val pageViewsMap = HashMap<Int, View>()

    companion object {
        private val LOG_TAG = GalleryFullScreenViewPagerAdapter::class.java.simpleName
    }

    override fun getCount(): Int {
        return galleryLightContent.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The key object is the page view itself, so this is an identity check.
        return view === (item as MARelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is not attached here (attachToRoot is false); it is added to the container
        // explicitly before being returned.
        val view = inflater.inflate(R.layout.item_gallery_fullscreen, container, false)
        galleryImg = view.findViewById(R.id.gallery_fullscreen_img) as ImageView
        galleryImgVideoPlay = view.findViewById(R.id.gallery_img_video_play) as ImageView
        videoPlayerView = view.findViewById(R.id.youtube_video) as YouTubePlayerView
        pageViewsMap[position] = view

        val item = galleryLightContent[position]
        // Media type is always treated as an image for now
        val mte = MediaTypeEnum.IMAGE
        item.let {
            // With a null url nothing is loaded and the child views keep the visibility set in the
            // layout.
            if (it.url != null) {
                when(mte) {
                    MediaTypeEnum.IMAGE -> {
                        // The non-null assertion holds because galleryImg was assigned from this
                        // page's view just above.
                        ImageProvider.getPrivate(Injection.requireAppConfig(), imageView = galleryImg!!, content = it)
                        galleryImg?.visibility = View.VISIBLE
                        videoPlayerView?.visibility = View.INVISIBLE
                        galleryImgVideoPlay?.visibility = View.INVISIBLE
                    }
                    MediaTypeEnum.PDF -> {
                        videoPlayerView?.visibility = View.INVISIBLE
                        galleryImg?.visibility = View.VISIBLE
                        galleryImgVideoPlay?.visibility = View.INVISIBLE
                        galleryImg?.setImageResource(R.drawable.ic_pdf)
                    }
                    MediaTypeEnum.VIDEO -> {
                        videoPlayerView?.visibility = View.INVISIBLE
                        galleryImgVideoPlay?.visibility = View.VISIBLE
                        galleryImg?.visibility = View.VISIBLE
                        val thumbnail = YoutubeHelper.getThumbnail(it.url)
                        ImageProvider.getPublic(galleryImg!!, thumbnail, null)
                    }
                    else -> {

                    }
                }
            }
        }

        // The pager expects the page to be in the container before its key is returned.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast needs the layout's root to be an MARelativeLayout and throws ClassCastException
        // otherwise.
        container.removeView(item as MARelativeLayout)
        pageViewsMap.remove(position)
    }
}
