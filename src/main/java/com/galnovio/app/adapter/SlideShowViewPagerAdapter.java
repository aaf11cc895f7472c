/*
 * Feeds a ViewPager slideshow from a list of Realm objects that are either SimpleSwContent or
 * CommonSwContent. setContents reduces each object to a pair of content id and display url. The
 * type of the first element fixes how the whole list is read and how ids are later interpreted.
 * instantiateItem inflates one page per pair and either loads the image through ImageProvider or
 * shows a PDF icon. When detail is allowed, a tap opens the gallery full screen, starts a generic
 * action or sends a deeplinking event, depending on the section's type, and records an analytics
 * event.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalleryFullScreenActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.utils.YoutubeHelper;
import com.galnovio.app.view.DMImageView;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.EventManager;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the slideshow ViewPager
 */
public class SlideShowViewPagerAdapter<T extends RealmObject> extends PagerAdapter {

    private static final String LOG_TAG = SlideShowViewPagerAdapter.class.getSimpleName();
    /**
     * Marker url values that instantiateItem compares page urls against, so a real url equal to
     * either string would be treated as the marker.
     */
    private static final String ITEM_VIDEO = "ITEM_VIDEO";
    private static final String ITEM_PDF = "ITEM_PDF";

    private final Context mContext;
    private final long mIdSectionGallery;

    private LayoutInflater inflater;
    /**
     * Set from the first element in setContents; decides how getIdContentSimple,
     * getIdContentCommon and openSection read the stored id.
     */
    private boolean isSimpleContent = true;
    /**
     * Page count reported by getCount; it stays 0 until setContents receives a non-empty list.
     */
    private int size = 0;

    /**
     * One pair per page. first is the content id as text (numeric for CommonSwContent), and second
     * is the url to show, a marker, or null for a hidden page.
     */
    private List<Pair<String, String>> medias;
    private final boolean mCanShowDetail;
    private final boolean mFromSlideshowl;

    public SlideShowViewPagerAdapter(Context context, long idSectionGallery, List<T> medias, boolean canShowDetail, boolean fromSlideshow) {
        this.mContext = context;
        this.mIdSectionGallery = idSectionGallery;
        this.mCanShowDetail = canShowDetail;
        this.mFromSlideshowl = fromSlideshow;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContents(medias);
    }

    public String getIdContentSimple(int pos) {
        if (isSimpleContent) {
            return medias.get(pos).first;
        } else {
            // Returns the stored id either way; for common content it is the numeric id in text
            // form, and the mismatch is only logged.
            Log.e(LOG_TAG, "Trying to get bad content id (getIdContentSimple)");
            return medias.get(pos).first;
        }
    }

    public long getIdContentCommon(int pos) {
        if (isSimpleContent) {
            Log.e(LOG_TAG, "Trying to get bad content id (getIdContentCommon)");
            // Simple content ids are not parsed as numbers, so -1 is returned instead.
            return -1L;
        } else {
            // The id was built from a long in setContents, so parsing gives back that value.
            return Long.parseLong(medias.get(pos).first);
        }
    }


    @Override
    public int getCount() {
        return size;
    }

    public void setContents(List<T> medias) {
        // A null or empty list leaves medias and size from any earlier call unchanged; on the
        // first call they stay null and 0.
        if(medias != null && medias.size() > 0) {
            this.medias = new ArrayList<>();
            this.size = medias.size();

            // Get the type
            if(medias.get(0) instanceof SimpleSwContent) {
                this.isSimpleContent = true;
            } else if(medias.get(0) instanceof CommonSwContent) {
                this.isSimpleContent = false;
            } else {
                throw new IllegalArgumentException("Contenu non supporté pour le slideshow : " + medias.get(0).getClass());
            }

            // Each element is cast to the first element's type, so a list mixing SimpleSwContent
            // and CommonSwContent fails with ClassCastException.
            for (T media : medias) {
                String id = null;
                String url = null;
                if(isSimpleContent) {
                    SimpleSwContent m = (SimpleSwContent) media;
                    url = m.getUrl();
                    id = m.getId();
                } else {
                    CommonSwContent m = (CommonSwContent) media;
                    // The url comes from the content media first and the header media second.
                    // Within each, an image gives its url, a PDF gives the ITEM_PDF marker and a
                    // video gives a YouTube thumbnail. For example, a PDF content with an image
                    // header yields ITEM_PDF, and no matching case leaves url null.
                    if(m.getContent() != null && m.getContent().getType() == MediaTypeEnum.IMAGE) {
                        url = m.getContent().getUrl();
                    } else if(m.getContent() != null && m.getContent().getType() == MediaTypeEnum.PDF) {
                        url = ITEM_PDF;
                    } else if(m.getContent() != null && m.getContent().getType() == MediaTypeEnum.VIDEO) {
                        String thumbYoutube = YoutubeHelper.getThumbnail(m.getContent().getUrl());
                        url = thumbYoutube;
                    } else if(m.getHeader() != null && m.getHeader().getType() == MediaTypeEnum.IMAGE) {
                        url = m.getHeader().getUrl();
                    } else if(m.getHeader() != null && m.getHeader().getType() == MediaTypeEnum.PDF) {
                        url = ITEM_PDF;
                    } else if(m.getHeader() != null && m.getHeader().getType() == MediaTypeEnum.VIDEO) {
                        String thumbYoutube = YoutubeHelper.getThumbnail(m.getHeader().getUrl());
                        url = thumbYoutube;
                    }

                    // Concatenating with an empty string turns the numeric id into its decimal
                    // text, which openSection and getIdContentCommon parse back with
                    // Long.parseLong.
                    id = m.getId() + "";
                }

                this.medias.add(new Pair<>(id, url));
            }
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflate layout
        View view =  inflater.inflate(R.layout.item_slideshow, container, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final DMImageView videoPreview = (DMImageView) view.findViewById(R.id.videoPreview);
        final Pair<String, String> data = medias.get(position);
        long appId = DataProvider.getInstance().getAppId();

        String secret = DataProvider.getInstance().getSecret();
        // A null url makes the page GONE, with no image shown.
        if(data.second != null) {
            view.setVisibility(View.VISIBLE);

            if(data.second.equals(ITEM_PDF)) {
                imageView.setImageResource(R.drawable.ic_pdf);
            } else if (!data.second.equals(ITEM_VIDEO)) {
                // Load failures, reported as a non-zero result, are only logged.
                ImageProvider.setImage(imageView, data.second, new ImageProvider.IImageProvided() {
                    @Override
                    public void onImageProvided(int result, Drawable d, int position, int width) {
                        if(result != 0) {
                            Log.e(LOG_TAG, "Image slideshow : " + result + " url=" + data.second);
                        }
                    }
                }, appId, secret, null);
            }

            imageView.setVisibility(View.VISIBLE);
            // The video preview is hidden in both branches, so videos appear only through their
            // thumbnail in imageView.
            videoPreview.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            videoPreview.setVisibility(View.GONE);
        }

        // Listeners are attached only when detail is allowed; otherwise no click handling is set
        // here.
        if(mCanShowDetail) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(mIdSectionGallery, data.first);
                    tag(data.first);
                }
            });

            videoPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(mIdSectionGallery, data.first);
                    tag(data.first);
                }
            });
        }

        // Add the view
        container.addView(view);

        // The returned view is the key object that the pager later hands to isViewFromObject and
        // destroyItem.
        return view;
    }

    private void openSection(long idSection, String idContent) {
        long appId = DataProvider.getInstance().getAppId();
        Section section = DataProvider.getInstance().getSection(idSection);
        // An unknown section id makes the tap do nothing.
        if(section != null) {
            // SectionTypeEnum.valueOf throws IllegalArgumentException if the type string is not a
            // constant name; a null type skips both section checks.
            if(section.getType() != null && SectionTypeEnum.valueOf(section.getType()).equals(SectionTypeEnum.GALLERY)) {
                // Gallery sections need a numeric photo id, so a non-numeric simple content id
                // throws NumberFormatException here.
                long photoId = Long.parseLong(idContent);
                mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, photoId, mIdSectionGallery, mFromSlideshowl));
            } else if(section.getType() != null && SectionTypeEnum.valueOf(section.getType()).equals(SectionTypeEnum.DASHBOARD)) {
                // Dashboard sections receive the id as raw text, so both content kinds work in
                // this branch.
                mContext.startActivity(GalleryFullScreenActivity.getIntent(mContext, idContent, mIdSectionGallery, mFromSlideshowl));
            } else if(!isSimpleContent) {
                long idContentLong = Long.parseLong(idContent);
                CommonSwContent content = DataProvider.getInstance().getCommonContent(idContentLong);

                // Action content starts only the first ActionGamo in its list.
                if(content != null && content.getContent() != null && content.getContent().getType() == MediaTypeEnum.ACTION) {
                    RealmList<ActionGamo> actions =  content.getActions();
                    if(actions != null && actions.size() > 0) {
                        GenericActionManager.getInstance().startAction(mContext, appId, actions.first().getAction());
                    } else {
                        Log.e(LOG_TAG, "Aucune action générique de défini");
                    }
                } else {
                    // Non-action common content, and content not found by getCommonContent, is
                    // opened through a deeplinking event carrying its id.
                    EventManager.getInstance().sendDeeplinkingEvent(appId, idSection, idContentLong, -1L);
                }
            } else {
                // Simple content outside gallery and dashboard sections only deeplinks to the
                // section, with -1 as the content id.
                EventManager.getInstance().sendDeeplinkingEvent(appId, idSection, -1L, -1L);
            }
        }
    }

    private void tag(String id) {
        HashMap<String, String> events = new HashMap<>();
        // Prefixing an empty string records a null id as the text "null" rather than failing.
        events.put("idPhoto", "" + id);
        AnalyticsUtils.recordEvent("EV_SLIDESHOW_CLIC", events);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the item_slideshow root to be a RelativeLayout; the identity check
        // matches the view returned from instantiateItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) container.findViewById(R.id.image);
        // Removes the page view itself when the pager drops the page.
        container.removeView((RelativeLayout) object);
    }
}
