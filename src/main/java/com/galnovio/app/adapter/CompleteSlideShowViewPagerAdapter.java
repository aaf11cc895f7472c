/*
 * Builds slideshow pages for a ViewPager, one per CommonSwContent: a header video preview or
 * parallax image, a title and subtitle, and a share view. Tapping the image or video opens the
 * full-screen gallery for that content and records a click event, and tapping the share view
 * shares it and records a share event. Pages are the inflated views themselves, so
 * instantiateItem, isViewFromObject and destroyItem must agree on that. destroyItem unregisters
 * the sensor listener that the image case registers.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalleryFullScreenActivity;
import com.galnovio.app.utils.ShareUtils;
import com.galnovio.app.view.DMImageView;
import com.galnovio.app.view.motion.ParallaxImageView;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;

import java.util.HashMap;
import java.util.List;

public class CompleteSlideShowViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held by reference; getCount reads its current size, so changes to it need
     * notifyDataSetChanged on this adapter.
     */
    private final List<CommonSwContent> contents;
    private LayoutInflater inflater;
    private static final String LOG_TAG = "CompleteSlideShowViewPagerAdapter";

    public CompleteSlideShowViewPagerAdapter(Context context, List<CommonSwContent> contents) {
        this.mContext = context;
        this.contents = contents;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // attachToRoot is false; the page is added to the container by hand at the end, once it is
        // bound.
        View viewLayout = inflater.inflate(R.layout.item_complete_slideshow, container, false);

        ParallaxImageView image = (ParallaxImageView) viewLayout.findViewById(R.id.image);
        DMImageView videoPreview = (DMImageView) viewLayout.findViewById(R.id.videoPreview);

        TextView tvTitle = (TextView) viewLayout.findViewById(R.id.tvTitle);
        TextView tvSubtitle = (TextView) viewLayout.findViewById(R.id.tvSubTitle);
        final View whiteLayer = viewLayout.findViewById(R.id.imBtShare);

        final CommonSwContent content = contents.get(position);
        // A missing header, or a header type other than VIDEO and IMAGE, leaves both views at
        // their layout defaults.
        if (content.getHeader() != null) {
            switch (content.getHeader().getType()) {
                case VIDEO:
                    videoPreview.setVideoId(content.getHeader().getUrl());
                    image.setVisibility(View.GONE);
                    videoPreview.setVisibility(View.VISIBLE);
                    break;
                case IMAGE:
                    ImageProvider.setImage(image,content.getHeader());
                    image.setVisibility(View.VISIBLE);
                    videoPreview.setVisibility(View.GONE);
                    // Starts the parallax motion for image headers; destroyItem stops it when the
                    // page is dropped.
                    image.registerSensorManager();
                    break;
            }
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, content.getId(), -1L, true));
                tag(content);
            }
        });
        videoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, content.getId(), -1L, true));
                tag(content);
            }
        });
        String title =  DataHelper.getTitle(content.getTitle());
        // A null or empty title, and likewise subtitle, sets empty text.
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        String subtitle =  DataHelper.getTitle(content.getSubtitle());
        if (subtitle != null && subtitle.length() > 0) {
            tvSubtitle.setText(subtitle);
        } else {
            tvSubtitle.setText("");
        }

        // The view with id imBtShare serves as the share button and is always shown.
        whiteLayer.setVisibility(View.VISIBLE);
        whiteLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareGalery(mContext, content);
                HashMap<String, String> categories = new HashMap<String, String>();
                // The share event carries only the title, unlike the click event, which also
                // carries the id.
                categories.put("photoTitre",  DataHelper.getTitle(content.getTitle()));
                AnalyticsUtils.recordEvent("EV_SLIDESHOW_SHARE", categories);
            }
        });

        container.addView(viewLayout);
        return viewLayout;
    }

    private void tag(CommonSwContent content) {

        HashMap<String, String> categories = new HashMap<String, String>();
        // The id is turned into a string by concatenating it with an empty string.
        categories.put("idPhoto", "" +  content.getId());
        categories.put("photoTitre", DataHelper.getTitle(content.getTitle()));
        AnalyticsUtils.recordEvent("EV_SLIDESHOW_CLIC", categories);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast expects the page root to be a RelativeLayout, the object being the view
        // returned by instantiateItem.
        return view == ((RelativeLayout) object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        ParallaxImageView img = (ParallaxImageView) view.findViewById(R.id.image);
        // Called for every page, whether or not its header is an image, pairing with
        // registerSensorManager in instantiateItem.
        img.unregisterSensorManager();

        container.removeView((RelativeLayout) object);
    }
}
