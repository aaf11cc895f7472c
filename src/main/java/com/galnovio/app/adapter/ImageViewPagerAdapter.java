/*
 * Pages a list of image URLs in a ViewPager, one inflated page per URL with its image loaded
 * through ImageProvider. The pager creates and removes pages on demand, and the list is held by
 * reference, so its size is the page count.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.dataprovider.ImageProvider;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {

    private final ArrayList<String> images;
    private final Context mContext;
    private LayoutInflater inflater;

    public ImageViewPagerAdapter(Context mContext, ArrayList<String> images) {
        this.mContext = mContext;
        this.images = images;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_pager, container,
                false);
        ImageView imageView = (ImageView) itemView
                .findViewById(R.id.image);
        ImageProvider.setImage(imageView, images.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The root of item_pager must be a RelativeLayout, because both this check and destroyItem
        // cast to it.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
