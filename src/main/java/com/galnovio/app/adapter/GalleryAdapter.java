/*
 * Shows a list of gallery entries in a RecyclerView and opens the matching viewer when one is
 * tapped. The adapter inflates each row, hands the row's CommonSwContent to ViewHolder.bindData,
 * and acts as the single click listener for both the row and its share button. Each clicked view
 * carries its ViewHolder as a tag, so onClick gets the adapter position from it and reads the item
 * back through getItem. The section id given at construction goes into every holder and every
 * full-screen intent.
 */
package com.galnovio.app.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalleryFullScreenActivity;
import com.galnovio.app.activity.PDFFullScreenActivity;
import com.galnovio.app.utils.ShareUtils;
import com.galnovio.app.utils.YoutubeHelper;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import java.util.List;

@SuppressWarnings("ALL")
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
        implements View.OnClickListener {
    @SuppressWarnings("UnusedDeclaration")
    private static final String LOG_TAG = GalleryAdapter.class.getSimpleName();
    /**
     * Held by reference; getItemCount, binding, clicks and showDetail all index into this same
     * list.
     */
    private List<CommonSwContent> items;
    private FragmentActivity mContext;
    /**
     * Gallery section id passed to every ViewHolder and to both full-screen activities.
     */
    private long mSectionId;


    public GalleryAdapter(FragmentActivity context, long sectionId, List<CommonSwContent> items) {
        super();
        this.mContext = context;
        this.items = items;
        this.mSectionId = sectionId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_gallery, parent, false);
        ViewHolder vh = new ViewHolder(v, mSectionId);
        // This adapter is the one listener for every row and share button, and the tags set below
        // are how onClick finds the row, so both views must carry the holder.
        v.setOnClickListener(this);
        vh.llItemGalleryShare.setOnClickListener(this);

        v.setTag(vh);
        vh.llItemGalleryShare.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        // The position is read from the holder at click time, so it stays correct after items
        // move; NO_POSITION means the row is being removed or is not laid out yet, and the click
        // is ignored.
        int position = vh.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A share tap is told apart from a row tap by comparing the clicked view's id with the
        // share button's id.
        if (v.getId() == vh.llItemGalleryShare.getId()) {
            AnalyticsUtils.recordEvent("EV_GALLERY_SHARE", null);
            ShareUtils.shareGalery(mContext, getItem(position));
        } else {
            CommonSwContent commonGallery = getItem(position); // gallery of current item
            // Without a header there is no media type to route on, so the tap is only logged.
            if (commonGallery.getHeader() != null) {

                // VIDEO opens YouTube with the id parsed from the header URL, PDF opens the PDF
                // viewer with the header itself, and any other type opens the gallery viewer for
                // the item's id rather than the header's.
                if (commonGallery.getHeader().getType() == MediaTypeEnum.VIDEO) {
                    final String youtubeId = YoutubeHelper.getVideoId(commonGallery.getHeader().getUrl());
                    YoutubeHelper.watchYoutubeVideo(mContext, youtubeId);
                } else {
                    if (commonGallery.getHeader().getType() == MediaTypeEnum.PDF) {
                        // Open the PDF in full screen
                        mContext.startActivity(PDFFullScreenActivity.getIntent(mContext, commonGallery.getHeader(), mSectionId));
                    } else {
                        // Open the gallery item in full screen
                        mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, getItem(position).getId(), mSectionId, false));
                    }
                }
            } else {
                Log.e(LOG_TAG, "No content to show");
            }
        }
    }


    /**
     * Holds the row's views, looked up once per inflated row, plus the section id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private long mSectionId;
        private ImageView galleryImg;
        private ImageView galleryImgVideo;
        private ImageView galleryImgVideoPlay;
        private TextView galleryTitle;
        private TextView gallerySubTitle;
        private View llItemGalleryShare;
        private View spinner;

        public ViewHolder(View view, long mSectionId) {
            super(view);
            this.mSectionId = mSectionId;
            galleryImg = (ImageView) view.findViewById(R.id.gallery_img);
            spinner = view.findViewById(R.id.spinner);
            galleryImgVideo = (ImageView) view.findViewById(R.id.gallery_img_video);
            galleryImgVideoPlay = (ImageView) view.findViewById(R.id.gallery_img_video_play);
            galleryTitle = (TextView) view.findViewById(R.id.gallery_title);
            gallerySubTitle = (TextView) view.findViewById(R.id.gallery_subtitle);
            llItemGalleryShare = view.findViewById(R.id.ll_item_gallery_share);
        }


        /**
         * Holders are reused across positions, so each branch sets the visibility of the image,
         * video overlay and play icon itself; nothing from a previously bound item stays on
         * screen.
         */
        public void bindData(CommonSwContent commonSwContent) {

            if (commonSwContent.getHeader() != null) {
                switch (commonSwContent.getHeader().getType()) {
                    case IMAGE:
                        // An IMAGE with a URL loads through ImageProvider with the app id and
                        // secret from DataProvider, and the spinner is handed to the loader;
                        // without a URL the image slot is hidden.
                        if (commonSwContent.getHeader() != null && commonSwContent.getHeader().getUrl() != null) {
                            ImageProvider.setImage(galleryImg, commonSwContent.getHeader().getUrl(),
                                    DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), spinner);
                            galleryImg.setVisibility(View.VISIBLE);
                        } else {
                            galleryImg.setVisibility(View.INVISIBLE);
                        }
                        galleryImgVideo.setVisibility(View.INVISIBLE);
                        galleryImgVideoPlay.setVisibility(View.INVISIBLE);
                        break;
                    // For VIDEO the image slot shows a thumbnail URL derived from the header URL,
                    // with the play icon over it and the spinner removed.
                    case VIDEO:
                        galleryImg.setVisibility(View.VISIBLE);
                        galleryImgVideo.setVisibility(View.INVISIBLE);
                        galleryImgVideoPlay.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        String videoThumbUrl = YoutubeHelper.getThumbnail(commonSwContent.getHeader().getUrl());
                        Log.e(LOG_TAG, "Thumbnail video youtube = " + videoThumbUrl);
                        ImageProvider.setImage(galleryImg, videoThumbUrl);
                        break;
                    // PDF entries show a fixed icon and load nothing.
                    case PDF:
                        galleryImg.setVisibility(View.VISIBLE);
                        galleryImgVideo.setVisibility(View.INVISIBLE);
                        galleryImgVideoPlay.setVisibility(View.INVISIBLE);
                        galleryImg.setImageResource(R.drawable.ic_pdf);
                        spinner.setVisibility(View.GONE);
                        break;
                }
            } else {
                // With no header every visual part of the row is hidden, but the titles below are
                // still set.
                Log.e(LOG_TAG, "bindData galleryItem.getHeader() is null");
                spinner.setVisibility(View.INVISIBLE);
                galleryImg.setVisibility(View.INVISIBLE);
                galleryImgVideo.setVisibility(View.INVISIBLE);
                galleryImgVideoPlay.setVisibility(View.INVISIBLE);
            }

            galleryTitle.setText(DataHelper.getTitle(commonSwContent.getTitle()));
            gallerySubTitle.setText(DataHelper.getTitle(commonSwContent.getSubtitle()));

            if (DataHelper.getSection(SectionTypeEnum.GALLERY, mSectionId) == null) {
                Log.e(LOG_TAG, "Aucune gallery pour l'application");
                return;
            }

        }
    }

    /**
     * Direct index into the list, so an index out of range throws as List.get does.
     */
    public CommonSwContent getItem(int position) {
        return items.get(position);
    }


    /**
     * Opens the full-screen gallery for the id only when an item with that id is in the list; a
     * null list starts nothing. The loop does not stop at a match, so each item sharing the id
     * starts the activity once.
     */
    public void showDetail(long id) {
        if (items != null) {
            for (CommonSwContent item : items) {
                if (item.getId() == id) {
                    mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, id, mSectionId, false));
                }
            }
        }
    }
}
