/*
 * Builds the pages of a full-screen ViewPager over either full gallery items or plain media items,
 * depending on which constructor is used. Full items are shown through their header and routed by
 * its media type; plain items are always treated as images. instantiateItem inflates and binds a
 * page and records it in a position-keyed map so findViewById can reach views inside a live page,
 * and destroyItem removes that entry again. The view fields are overwritten on every
 * instantiation, so they point at whichever page was built last.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.utils.YoutubeHelper;
import com.galnovio.app.view.youtube.FullScreenManager;
import com.galnovio.app.view.youtube.YouTubePlayerView;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.genericui.layout.MARelativeLayout;
import com.galnovio.utils.datatype.MediaTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
public class GalleryFullScreenViewPagerAdapter extends PagerAdapter {
    private static final String LOG_TAG = GalleryFullScreenViewPagerAdapter.class.getSimpleName();
    // Each constructor sets one of these two lists to null; mIsLight records which one getCount
    // and instantiateItem read.
    private final ArrayList<CommonSwContent> mGalleryContent;
    private final ArrayList<SimpleSwContent> mGalleryLightContent;
    private LayoutInflater inflater;
    private ImageView galleryImg;
    private ImageView galleryImgVideoPlay;
    private YouTubePlayerView mVideoPlayer;

    // Pages currently attached to the pager, keyed by their position.
    private HashMap<Integer,View> mPageViews;
    private boolean mIsLight = false;
    private final BaseActivity mBaseActivity;
    private ProgressBar progressBarVideo;
    private FullScreenManager fullScreenManager;

    // Full-item mode: each page is typed by its item's header.
    public GalleryFullScreenViewPagerAdapter(BaseActivity baseActivity, ArrayList<CommonSwContent> gallery) {
        mBaseActivity = baseActivity;
        mGalleryContent = gallery;
        mGalleryLightContent = null;
        inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPageViews = new HashMap<>();
        mIsLight = false;
        fullScreenManager = new FullScreenManager(baseActivity);

    }

    // Plain-item mode, told apart from the other constructor by the swapped argument order; every
    // page is shown as an image.
    public GalleryFullScreenViewPagerAdapter(ArrayList<SimpleSwContent> gallery, BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        mGalleryLightContent = gallery;
        mGalleryContent = null;
        inflater = (LayoutInflater) mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPageViews = new HashMap<>();
        mIsLight = true;
        fullScreenManager = new FullScreenManager(baseActivity);

    }

    @Override
    public int getCount() {
        if (mIsLight) {
            return mGalleryLightContent.size();
        } else {
            return mGalleryContent.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_gallery_fullscreen, container,
                false);
        galleryImg = (ImageView) itemView.findViewById(R.id.gallery_fullscreen_img);

        galleryImgVideoPlay = (ImageView) itemView.findViewById(R.id.gallery_img_video_play);
        mVideoPlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_video);
        progressBarVideo = (ProgressBar) itemView.findViewById(R.id.progressBar_video);
        mPageViews.put(position, itemView);

        final SimpleSwContent item;
        // IMAGE is the default, so plain items and full items without a header keep it.
        MediaTypeEnum type = MediaTypeEnum.IMAGE;

        if (mIsLight) {
            item = mGalleryLightContent.get(position);
        } else {
            CommonSwContent commonGalleryItem = mGalleryContent.get(position);
            item = commonGalleryItem.getHeader();
            if (item != null) {
                type = item.getType();
            }
        }

        // With no item or no URL the page is still added, but none of its views are set up.
        if (item != null && item.getUrl() != null) {
            switch (type) {
                case PDF:
                    mVideoPlayer.setVisibility(View.INVISIBLE);
                    galleryImg.setVisibility(View.VISIBLE);
                    galleryImgVideoPlay.setVisibility(View.INVISIBLE);
                    galleryImg.setImageResource(R.drawable.ic_pdf);

                    break;
                case IMAGE:
                    ImageProvider.setImage(galleryImg, item.getUrl(),
                            DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), item.getFilename());
                    galleryImg.setVisibility(View.VISIBLE);
                    mVideoPlayer.setVisibility(View.INVISIBLE);
                    galleryImgVideoPlay.setVisibility(View.INVISIBLE);

                    break;
                case VIDEO:
                    // Video pages show a thumbnail with a play icon; the player itself stays
                    // hidden and is tagged with its page position.
                    mVideoPlayer.setVisibility(View.INVISIBLE);
                    galleryImgVideoPlay.setVisibility(View.VISIBLE);
                    galleryImg.setVisibility(View.VISIBLE);
                    String thumbUrl = item.getUrl();
                    YoutubeHelper.getVideoId(thumbUrl);
                    thumbUrl = YoutubeHelper.getThumbnail(thumbUrl);
                    ImageProvider.setImage(galleryImg, thumbUrl);
                    mVideoPlayer.setTag(position);
                    break;
            } // switch

            // The image view is tagged with the item URL whatever the type.
            galleryImg.setTag(item.getUrl());
        }
        container.addView(itemView);

        return itemView;
    }

    // The root of item_gallery_fullscreen must be an MARelativeLayout, since both this cast and
    // the one in destroyItem depend on it.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((MARelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((MARelativeLayout) object);
        // The map is keyed by position, so the destroyed page is removed by its position.
        mPageViews.remove(position);
    }

    // The page at pagerPosition must currently be instantiated: the map has no entry for destroyed
    // or never-built pages, and then there is no view to search.
    public View findViewById(int pagerPosition, int viewResId) {
        View itemView = mPageViews.get(pagerPosition);
        View viewById = itemView.findViewById(viewResId);
        return viewById;
    }
}
