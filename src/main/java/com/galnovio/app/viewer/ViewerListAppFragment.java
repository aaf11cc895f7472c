/*
 * Shows the viewer's applications as swipeable pages in a ViewPager with a line indicator, filled
 * only when the hosting activity calls refreshListApp with a result array. Each refresh wraps a
 * copy of the array in a new ListAppViewPagerAdapter and page-change listener and wires them to
 * the pager and indicator. The adapter reports taps and long presses through mListenerApp: a tap
 * starts SplashScreenActivity with the secret of the chosen version, and a long press asks before
 * clearing that version's local content through DataProvider.
 */
package com.galnovio.app.viewer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnovio.app.R;
import com.galnovio.app.activity.SplashScreenActivity;
import com.galnovio.app.adapter.ListAppViewPagerAdapter;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.viewer.utils.AppChangeListener;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.viewer.ApplicationPreviewResponse;
import com.galnovio.genericui.viewpagerindicator.LinePageIndicator;
import com.galnovio.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment d'affichage de la liste des applications disponibles.
 */
public class ViewerListAppFragment extends BaseFragment {

    private static final String LOG_TAG = ViewerListAppFragment.class.getSimpleName();

    private ArrayList<ApplicationPreviewResponse> mListApp;

    // Gestion de la liste des images dans un viewPager
    private LinePageIndicator mIndicator;
    private ViewPager mImageViewPager;
    private ImageView toolbarImage;
    private ImageView outgoingImage;
    private ListAppViewPagerAdapter mAdapter;
    private AppChangeListener pageChangeListener;

    /**
     * Handed to every adapter built in refreshListApp; appId is the id of the version picked,
     * which can differ from the id of app itself.
     */
    private ListAppViewPagerAdapter.IAppSelected mListenerApp = new ListAppViewPagerAdapter
            .IAppSelected() {

        @Override
        public void onAppSelected(ApplicationPreviewResponse app, long appId) {
            launchApp(app, appId);
        }

        @Override
        public void onLongClickApp(ApplicationPreviewResponse app, final long appId) {

            // Local content is removed only on the positive button; the negative button just
            // closes the dialog.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity());

            dialogBuilder.setTitle(R.string.player_dialog_clean_title);
            dialogBuilder.setMessage(R.string.player_dialog_clean_content);

            dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    cleanLocalContent(appId);
                    dialog.dismiss();
                }
            });

            dialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            dialogBuilder.show();
        }

    };

    @Override
    public boolean isSectionFragment() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_app, container, false);

        // Gestion de la liste des images dans un viewPager
        mIndicator = (LinePageIndicator) view.findViewById(R.id.line_indicator);
        mImageViewPager = (ViewPager) view.findViewById(R.id.imagePager);
        toolbarImage = (ImageView) view.findViewById(R.id.toolbar_image);
        outgoingImage = (ImageView) view.findViewById(R.id.toolbar_image_outgoing);

        // Gestion de l'indicateur
        final float density = getResources().getDisplayMetrics().density;
        mIndicator.setStrokeWidth(density * 8);
        mIndicator.setLineWidth(density * 8);
        mIndicator.setGapWidth(density * 20);
        mIndicator.setUnselectedColor(getResources().getColor(R.color.open_primary_light));
        mIndicator.setSelectedColor(getResources().getColor(R.color.open_primary_dark));

        return view;
    }


    public void refreshListApp(ApplicationPreviewResponse[] data) {
        // A null or empty array returns without touching the pager, so the previous list stays on
        // screen.
        if (data != null && data.length > 0) {
            mListApp = new ArrayList<>(Arrays.asList(data));

            Log.v(LOG_TAG, "Nombre app =" + mListApp.size());

            mAdapter = new ListAppViewPagerAdapter(
                    getActivity(), mListApp, mListenerApp);

            // Removing the old listeners first stops each refresh from stacking another
            // page-change listener on the pager.
            mImageViewPager.clearOnPageChangeListeners();
            pageChangeListener = AppChangeListener.newInstance(mAdapter, toolbarImage, outgoingImage, true);
            mImageViewPager.addOnPageChangeListener(pageChangeListener);
            mImageViewPager.setAdapter(mAdapter);

            mIndicator.notifyDataSetChanged();
            mIndicator.setViewPager(mImageViewPager);
            mImageViewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });


            int size = mListApp.size();
        }
    }

    /**
     * The list shown is not refreshed after the content is cleared.
     */
    private void cleanLocalContent(long appId) {
        DataProvider.getInstance().cleanAppContent(appId);
    }

    /**
     * The secret defaults to the parent's and is replaced by the child whose id equals appId. With
     * parent id 10 and children 11 and 12, appId 12 launches with child 12's secret; an id
     * matching no child keeps the parent's secret, and if several children match, the last wins.
     */
    private void launchApp(ApplicationPreviewResponse app, long appId) {
        Log.i(LOG_TAG, "Lancement de l'application " + app.getAppName() + " versionId=" + appId + " projectId=" + app.getProjectId());
        String appSecret = app.getSecret();
        //Recupération du secret correspondant à la version de l'application chargée.
        if (!app.getAppId().equals(appId)) {
            for (ApplicationPreviewResponse applicationPreview : app.getChildren()) {
                if (applicationPreview.getAppId().equals(appId)) {
                    // On conserve le secret.
                    appSecret = applicationPreview.getSecret();
                }
            }
        }
        startActivity(SplashScreenActivity.getIntent(getActivity(), appSecret, appId));
    }

}
