/*
 * Shows one pager page per application preview, with logo, title, an optional version picker and,
 * only when there is a single app, a blurred background. A tap or long press resolves the app id,
 * taking it from the version spinner when the app has child versions, and passes app and id to the
 * IAppSelected listener. getImageBg and getData let callers read the preview behind a page
 * position without touching its views.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.viewer.ApplicationPreviewResponse;
import com.galnovio.utils.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class ListAppViewPagerAdapter extends PagerAdapter {

    private static final String LOG_TAG = ListAppViewPagerAdapter.class.getSimpleName();
    private final List<ApplicationPreviewResponse> contents;
    private final Context mContext;
    private IAppSelected mListener;
    private LayoutInflater inflater;

    public ListAppViewPagerAdapter(Context mContext, List<ApplicationPreviewResponse> contents,
                                   IAppSelected listener) {
        this.mContext = mContext;
        this.contents = contents;
        this.mListener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    /**
     * Returns null when the list is null, the position is past the end, or the item or its splash
     * screen is missing.
     */
    public String getImageBg(int position) {

        if (contents != null && contents.size() > position) {
            ApplicationPreviewResponse content = contents.get(position);
            if (content != null && content.getSplashscreen()!= null) {
                return content.getSplashscreen().getUrl();
            }

        }
        return null;
    }

    /**
     * An index at or past the list size is logged and gives null.
     */
    public ApplicationPreviewResponse getData(int currentTab) {
        ApplicationPreviewResponse data = null;
        if (currentTab >= contents.size()) {
            Log.e(LOG_TAG, "Contenu indisponible : " + currentTab + " / "+ contents.size());
        } else {
            data = contents.get(currentTab);
        }
        return data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_list_app, container,
                false);
        ImageView imageViewBackground = (ImageView) itemView
                .findViewById(R.id.imBackground);
        ImageView imageView = (ImageView) itemView
                .findViewById(R.id.imIcone);
        View appviewContainer = itemView.findViewById(R.id.appView);
        final Spinner spVersions = (Spinner) itemView.findViewById(R.id.spVersions);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        final ApplicationPreviewResponse content = contents.get(position);
        final VersionAppSpinnerAdapter adapter;
        // Index 0 is the current app, labelled from a string resource with its own app id,
        // followed by one entry per child with its version label and app id. With two children the
        // spinner holds three entries, and picking index 2 selects the second child.
        if (content.getChildren() != null && content.getChildren().size()>0) {
            spVersions.setVisibility(View.VISIBLE);
            ArrayList<Pair<String, Long>> listVersions = new ArrayList<>();
            String currentApp = mContext.getString(R.string.viewer_current_app_version);
            Pair currentVersion = new Pair<String, Long>(currentApp,content.getAppId());
            listVersions.add(currentVersion);
            for (ApplicationPreviewResponse oldVersion : content.getChildren()) {
                Pair<String, Long> oldVersionPair = new Pair(oldVersion.getVersion(), oldVersion.getAppId());
                listVersions.add(oldVersionPair);
            }
            adapter = new VersionAppSpinnerAdapter(mContext, listVersions);
            spVersions.setAdapter(adapter);
        } else {
            spVersions.setVisibility(View.GONE);
            adapter = null;
        }
        // Final copy for the listeners; null means there is no spinner and the preview's own app
        // id is used.
        final VersionAppSpinnerAdapter capturedAdapter = adapter;
        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                long appId = content.getAppId();
                long projectId = content.getProjectId();
                if (capturedAdapter != null) {
                    // The spinner is read when the tap happens, so the version selected last is
                    // the one opened.
                    int selectedPos = spVersions.getSelectedItemPosition();
                    appId = capturedAdapter.getAppId(selectedPos);
                }
                appSelected(content, appId);
             }
        };

        View.OnLongClickListener longListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long appId = content.getAppId();
                if (capturedAdapter != null) {
                    int selectedPos = spVersions.getSelectedItemPosition();
                    appId = capturedAdapter.getAppId(selectedPos);
                }
                appLongSelected(content, appId);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        };

        // The page container only gets listeners when a non-blank logo URL exists; the logo and
        // title listeners are set again below for every page.
        if (content.getLogo() != null) {
            String logoUrl = content.getLogo().getUrl();
            if (logoUrl == null || logoUrl.trim().length() <= 0) {
                Log.e(LOG_TAG, "instantiateItem:Pas de Logo pour " + content.getAppId());
            } else {
                ImageProvider.setImage(imageView, logoUrl,null ,content.getAppId(), content.getSecret(),content.getLogo().getFilename(),true);
                imageView.setOnClickListener(openListener);
                appviewContainer.setOnClickListener(openListener);
                imageView.setOnLongClickListener(longListener);
                appviewContainer.setOnLongClickListener(longListener);
            }
        } else {
            Log.e(LOG_TAG, "instantiateItem:Pas de Logo pour " + content.getAppId());
        }

        if (content.getSplashscreen() == null) {
            Log.e(LOG_TAG, "instantiateItem:Pas de splashscreen pour " + content.getAppId());
        } else {
            String bgUrl = content.getSplashscreen().getUrl();
            if (bgUrl == null || bgUrl.trim().length() <= 0) {
                Log.e(LOG_TAG, "instantiateItem:Pas de splashscreen pour " + content.getAppId());
            } else {
                // The blurred background, with the value 50 passed to the blur, is shown only when
                // the adapter holds exactly one app; with several apps it is hidden even if a
                // splash screen exists.
                if (contents != null && contents.size() == 1) {
                    ImageProvider.setBlurImage(imageViewBackground, bgUrl, 50,
                            content.getAppId(), content.getSecret(),true);
                    imageViewBackground.setVisibility(View.VISIBLE);
                } else {
                    imageViewBackground.setVisibility(View.GONE);
                }
            } // if existing background
        }

        // The title is cleared explicitly when the name is null or empty, so a reused view shows
        // no stale text.
        if (content.getAppName() != null && content.getAppName().length() > 0) {
            tvTitle.setText(content.getAppName());
        } else {
            tvTitle.setText("");
        }
        imageView.setOnClickListener(openListener);
        tvTitle.setOnClickListener(openListener);

        imageView.setOnLongClickListener(longListener);
        tvTitle.setOnLongClickListener(longListener);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }


    /**
     * Both callbacks are optional: with a null listener a tap does nothing beyond logging.
     */
    private void appSelected(ApplicationPreviewResponse app, long fullAppId) {
        if (mListener != null) mListener.onAppSelected(app, fullAppId);
    }

    private void appLongSelected(ApplicationPreviewResponse app, long fullAppId) {

        Log.d(LOG_TAG,"long click application  : " + app.getAppName() + " id=" + fullAppId);
        if (mListener != null) mListener.onLongClickApp(app, fullAppId);
    }


    /**
     * Receives the preview and the resolved app id, which may be a child version's id rather than
     * the preview's own.
     */
    public interface IAppSelected {
        public void onAppSelected(ApplicationPreviewResponse app, long fullAppId);

        public void onLongClickApp(ApplicationPreviewResponse app, long fullAppId);
    }
}
