/*
 * Binds one live content item into its card: title, an optional subtitle, a time shown as clock
 * time for today or as a day date otherwise, a header image or video thumbnail, and colours chosen
 * by public or private access. Click listeners are set again on each bind, so they capture the
 * item currently shown. Tapping the card runs the item's first action through the generic action
 * manager, or opens the detail screen when the item has no actions. The section id given at
 * construction goes to that detail screen.
 */
package com.galnovio.app.fragment.list.live;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.LiveDetailActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.fragment.list.ISearchableAdapter;
import com.galnovio.app.utils.ShareUtils;
import com.galnovio.app.utils.YoutubeHelper;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.genericui.view.MAView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;

import java.util.Date;

public class LiveAdapterViewHolder extends ISearchableAdapter.CommonGalnovioViewHolder {
    private final String LOG_TAG;
    private View liveCard;
    private ImageView liveImage;
    private ImageView arrow;
    private MAView itemViewType;
    /**
     * This view is shown only for items without public access.
     */
    private View marginPublicItem;
    private TextView titleTv;
    private TextView infoLiveTv;
    private TextView dateLiveEventTv;
    private final ImageView mLiveVideoPlay;
    private View shareButton;
    private long mSectionId;


    public LiveAdapterViewHolder(final View v, final long sectionId) {
        super(v);
        LOG_TAG = LiveAdapterViewHolder.class.getSimpleName();
        mSectionId = sectionId;
        titleTv = (TextView) v.findViewById(R.id.title_live);
        arrow = (ImageView) v.findViewById(R.id.liveArrow);
        itemViewType = (MAView) v.findViewById(R.id.liveItemType);
        marginPublicItem = v.findViewById(R.id.liveMarginView);
        dateLiveEventTv = (TextView) v.findViewById(R.id.date);
        infoLiveTv = (TextView) v.findViewById(R.id.info_live);
        liveCard = v.findViewById(R.id.live_card);
        liveImage = (ImageView) v.findViewById(R.id.live_image);
        mLiveVideoPlay = (ImageView) v.findViewById(R.id.live_img_video_play);
        shareButton = v.findViewById(R.id.share_button);
    }

    @Override
    public void bindData(final CommonSwContent item) {
        // A null title is set to empty text rather than skipped, so a recycled row never keeps the
        // previous item's title.
        if (item.getTitle() != null) {
            titleTv.setText(DataHelper.getTitle(item.getTitle()));
        } else {
            titleTv.setText("");
        }
        if (item.getSubtitle() != null) {
            infoLiveTv.setText(DataHelper.getTitle(item.getSubtitle()));
            infoLiveTv.setVisibility(View.VISIBLE);
        } else {
            infoLiveTv.setVisibility(View.GONE);
        }
        // A publication time of zero or less falls back to the creation time.
        long publication = item.getPublication();
        if (publication <= 0) {
            publication = item.getCreation();
        }
        // Times are in seconds and Date needs milliseconds, so 1500000000 becomes 1500000000000.
        Date date = new Date(publication * 1000);
        String text;
        if (DateUtils.isSameDay(date, new Date())) {
            text = DateUtils.formatedTime(date);
        } else {
            text = DateUtils.formatedDayDate(date);
        }

        dateLiveEventTv.setText(text);

        liveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only the first action is used, and any further actions are ignored.
                if(item.getActions() != null && item.getActions().size() > 0){
                    ActionGamo actionGamo = item.getActions().get(0);
                    String action = actionGamo.getAction();
                    final GenericActionManager gam = GenericActionManager.getInstance();
                    final DataProvider dataProvider = DataProvider.getInstance();
                    gam.startAction(liveCard.getContext(), dataProvider.getAppId(), action  );
                } else {
                    liveCard.getContext().startActivity(LiveDetailActivity.getIntent(liveCard.getContext(), mSectionId, item.getId()));
                }
            }
        });

        MediaTypeEnum mediaType = null;
        if(item.getHeader() != null){
            mediaType = item.getHeader().getType();
        }
        // The play icon is reset to hidden on every bind, so a row recycled from a video item does
        // not keep it; only the video branch shows it again.
        mLiveVideoPlay.setVisibility(View.GONE);

        // mediaType stays null when there is no header, and that case falls to the final branch,
        // which hides the image.
        if (mediaType == MediaTypeEnum.IMAGE){
            if(item.getHeader() != null){
                ImageProvider.setImage(liveImage, item.getHeader(), (ImageProvider.IImageProvided) null,
                        DataProvider.getInstance().getAppId(),
                        DataProvider.getInstance().getSecret());
                liveImage.setVisibility(View.VISIBLE);
            } else{
                liveImage.setVisibility(View.GONE);
            }
        } else if(mediaType == MediaTypeEnum.VIDEO){
            // A VIDEO type can only come from a non-null header, so the URL can be read here; the
            // thumbnail address is derived from that URL by YoutubeHelper.
            if(item.getHeader().getUrl() != null){
                String youtubeThumbnail = YoutubeHelper.getThumbnail(item.getHeader().getUrl());
                ImageProvider.setImage(liveImage, youtubeThumbnail);
                liveImage.setVisibility(View.VISIBLE);

                mLiveVideoPlay.setVisibility(View.VISIBLE);
                mLiveVideoPlay.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // The video id is taken from the header URL at tap time, not when the row
                        // is bound.
                        String yutubeId = YoutubeHelper.getVideoId(item.getHeader().getUrl());
                        YoutubeHelper.watchYoutubeVideo(titleTv.getContext(), yutubeId);
                    }
                });

            } else {
                liveImage.setVisibility(View.GONE);
            }
        } else{
            liveImage.setVisibility(View.GONE);
        }


        shareButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Shares the whole item and records a share analytics event.
            ShareUtils.shareData(v.getContext(), item);
            AnalyticsUtils.recordEvent("EV_LIVE_SHARE", null);
        }
    });
        shareButton.setVisibility(View.GONE);
        // The margin view appears only for private items, which marks them apart from public ones.
        marginPublicItem.setVisibility(item.getPublicAccess() == true ? View.GONE : View.VISIBLE);


        // Style colours are normalized before parsing; Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        String colorFilterAdapterItem = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(
                item.getPublicAccess() == true ? ElementNameEnum.COLOR_LIVE_PUBLIC
                        : ElementNameEnum.COLOR_LIVE_PRIVATE).getColor());
        String colorFilterAdapterItemFond = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(
                item.getPublicAccess() == true ? ElementNameEnum.COLOR_LIVE_PUBLIC_BACK
                        : ElementNameEnum.COLOR_LIVE_PRIVATE_BACK).getColor());
        int adapterColor = Color.parseColor(colorFilterAdapterItem);
        int adapterFondColor = Color.parseColor(colorFilterAdapterItemFond);

        // An item's own colour replaces only the accent colour used for the type marker and arrow;
        // the card background always keeps the style colour.
        if (!TextUtils.isEmpty(item.getColor())) {
            int color = Color.parseColor(ColorUtils.normalizeColor(item.getColor()));
            adapterColor = color;
        }

        itemViewType.setBackgroundColor(adapterColor);
        liveCard.setBackgroundColor(adapterFondColor);
         // MULTIPLY tints the arrow's pixels with the accent colour.
         arrow.setColorFilter(adapterColor, PorterDuff.Mode.MULTIPLY);
    }
}
