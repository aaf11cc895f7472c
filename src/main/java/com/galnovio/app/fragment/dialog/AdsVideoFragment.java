/*
 * Shows a single video in a dialog with no title bar. newInstance stores the video id in the
 * arguments, and onCreate reads it back. onCreateView then hands the id to the video view with
 * autoplay on, and onPause hides the video view if it is still visible.
 */
package com.galnovio.app.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galnovio.app.R;
import com.galnovio.genericui.view.DMWebVideoView;

public class AdsVideoFragment extends DialogFragment {

    private static final String KEY_ID_VIDEO = "VIDEO_ID";


    private String   videoId;
    private DMWebVideoView video;


    /**
     * The idPopup value is stored under the video id key, while cancelability is set directly on
     * the fragment instead of being put in the arguments.
     */
    public static AdsVideoFragment newInstance(String  idPopup,boolean isCancelable) {
        AdsVideoFragment fragment = new AdsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID_VIDEO, idPopup);
        fragment.setArguments(bundle);
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here sets videoId before onCreateView passes it to the video view.
        unpackBundle();
    }

    private void unpackBundle() {
        Bundle bundle = getArguments();
        videoId = bundle.getString(KEY_ID_VIDEO);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog content is set, which is why the
        // title bar is removed here on the freshly built dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog

        View v = inflater.inflate(R.layout.dialog_ads_video, null);

        video = (DMWebVideoView)v.findViewById(R.id.dailymotion_video);
        video.setVisibility(View.VISIBLE);
        video.attachToActivity(getActivity());
        video.setAutoPlay(true);
        video.setVideoId(videoId);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a video view that is currently visible gets hidden when the dialog pauses.
        if (video.getVisibility() == View.VISIBLE ){
            video.hideVideoView();
        }
    }


}
