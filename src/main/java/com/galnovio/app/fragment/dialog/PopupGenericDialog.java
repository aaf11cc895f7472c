/*
 * Shows one popup record in a dialog with no title bar. newInstance packs the popup id and the
 * cancelable flag into the arguments, and onCreate restores both. onCreateView fetches the popup
 * from the data provider and fills in the title, subtitle, header media and content media. It then
 * embeds a web view fragment for the content. The header and the content share one image view and
 * one video view, so the media applied later can overwrite what the earlier one set. onPause hides
 * the video view when it is visible.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.fragment.generic.WebViewFragment;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.genericui.view.DMWebVideoView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;

public class PopupGenericDialog extends DialogFragment {

    private static final String KEY_ID_POPUP = "KEY_ID_POPUP";
    private static final String KEY_CANCELABLE = "KEY_CANCELABLE";
    private static final String LOG_TAG = "PopupGenericDialog";

    private boolean mCancelable;

    private long idPopup;


    private View mButtonClose;

    private DMWebVideoView video;


    private ImageView img;

    private MATextView title;
    private TextView subTitle;

    public static PopupGenericDialog newInstance(long idPopup,boolean isCancelable) {
        PopupGenericDialog fragment = new PopupGenericDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID_POPUP, idPopup);
        // Cancelability travels in the arguments, so unpackBundle reapplies it each time the
        // fragment is created, including when the system recreates it.
        bundle.putBoolean(KEY_CANCELABLE, isCancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unpackBundle();
    }

    private void unpackBundle() {
        Bundle bundle = getArguments();
        idPopup = bundle.getLong(KEY_ID_POPUP);
        mCancelable = bundle.getBoolean(KEY_CANCELABLE);
        setCancelable(mCancelable);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog


        View v;

        v = inflater.inflate(R.layout.dialog_popup_generic, null);

        img = (ImageView)v.findViewById(R.id.image);
        video = (DMWebVideoView)v.findViewById(R.id.dailymotion_video);


        title = (MATextView)v.findViewById(R.id.tvTitleToolbar);
        mButtonClose = v.findViewById(R.id.buttonClose);
        subTitle = (TextView) v.findViewById(R.id.pop_subtitle);



        // The popup is looked up by the id restored in onCreate, and every field access below
        // relies on that lookup returning a record.
        CommonSwContent sectionPopup = DataProvider.getInstance().getPopup(idPopup);

        // A missing title leaves the layout's own text in place, and the title view stays visible.
        if (sectionPopup.getTitle() != null){
            title.setText(DataHelper.getTitle(sectionPopup.getTitle()));

        }
        // The subtitle view is shown only for a non-empty subtitle; otherwise it is removed from
        // the layout.
        if (TextUtils.isNotEmpty(sectionPopup.getSubtitle())){

                subTitle.setText(DataHelper.getTitle(sectionPopup.getSubtitle()));
                subTitle.setVisibility(View.VISIBLE);

        } else {
            subTitle.setVisibility(View.GONE);

        }

        Log.d(false, LOG_TAG, "POPUP-Contenturl=" + sectionPopup.getContent());
        Log.d(false, LOG_TAG, "POPUP-getContentType=" + (sectionPopup.getContent()!=null?sectionPopup.getContent().getType():null));
        Log.d(false, LOG_TAG, "POPUP-header Type=" + (sectionPopup.getHeader()!=null && sectionPopup.getHeader().getType()!=null ?sectionPopup.getHeader().getType():null));
        Log.d(false, LOG_TAG, "POPUP-header url=" + (sectionPopup.getHeader()!=null && sectionPopup.getHeader().getUrl()!=null?sectionPopup.getHeader().getUrl():null));
        Log.d(false, LOG_TAG, "POPUP-getTitle=" + sectionPopup.getTitle());
        Log.d(false, LOG_TAG, "POPUP-getSubtitle=" + sectionPopup.getSubtitle());


        // For header media, IMAGE shows the image view and loads the header url with the app id,
        // secret and file name. VIDEO attaches the video view to the host activity, shows it, and
        // uses the header url as the video id. Any other type leaves both views as the layout
        // defines them.
        if (sectionPopup.getHeader()!=null) {
            switch (sectionPopup.getHeader().getType()) {
                case IMAGE:
                    img.setVisibility(View.VISIBLE);
                    if (sectionPopup.getHeader() != null && sectionPopup.getHeader().getUrl() != null) {
                        ImageProvider.setImage(img, sectionPopup.getHeader().getUrl(), DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), sectionPopup.getHeader().getFilename());
                    }
                    break;
                case VIDEO:


                    video.attachToActivity(getActivity());
                    video.setVisibility(View.VISIBLE);
                    video.setVideoId(sectionPopup.getHeader().getUrl());
                    break;

                default:
                    break;
            }
        }

        // Content media follows the same rules after the header. If both are images, the content
        // url is the last one set on the image view. If both are videos, the content url becomes
        // the video id.
        if (sectionPopup.getContent()!=null) {
            switch (sectionPopup.getContent().getType()) {
                case IMAGE:
                    img.setVisibility(View.VISIBLE);
                    if (sectionPopup.getContent().getUrl() != null) {
                        ImageProvider.setImage(img, sectionPopup.getContent().getUrl(), DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), sectionPopup.getContent().getFilename());
                    }
                    break;
                case VIDEO:

                    video.attachToActivity(getActivity());
                    video.setVisibility(View.VISIBLE);
                    video.setVideoId(sectionPopup.getContent().getUrl());
                    break;

                default:
                    break;
            }
        }


        // Any popup with content also gets a web view fragment built from the whole popup. It is
        // placed as a child fragment in the container view, which ties it to this dialog's
        // lifecycle.
        if (sectionPopup.getContent()!=null) {
            WebViewFragment myFragment = WebViewFragment.getFragment(sectionPopup);
            getChildFragmentManager().beginTransaction().replace(R.id.container,myFragment).commit();
        }


        // The close button is always shown and dismisses the dialog, whatever the cancelable flag
        // says.
        mButtonClose.setVisibility(View.VISIBLE);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video view becomes visible only through a VIDEO header or content, so only in that
        // case is it hidden on pause.
        if (video.getVisibility() == View.VISIBLE ){
            video.hideVideoView();
        }
    }
}
