/*
 * Shows a PluginWebFragment inside a dialog, for the section id and URL that getFragment packs
 * into the arguments.
 */
package com.galnovio.app.fragment.pluginweb;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;

public class DialogPluginWebFragment extends DialogFragment {


    private static final String PARAM_URL = "PARAM_URL";
    private static final String PARAM_ID_SECTION = "PARAM_ID_SECTION";

    /**
     * Values travel as arguments, which the fragment manager keeps when it recreates the dialog;
     * onCreateView reads both keys back.
     */
    public static DialogPluginWebFragment getFragment(long sectionId, final String url) {
        final DialogPluginWebFragment frag = new DialogPluginWebFragment();
        Bundle b = new Bundle();
        b.putLong(PARAM_ID_SECTION, sectionId);
        b.putString(PARAM_URL, url);
        frag.setArguments(b);
        return frag;
    }

    private String mUrl;
    private long mSectionId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_plugin_web, container, false);

        mUrl = getArguments().getString(PARAM_URL);
        mSectionId = getArguments().getLong(PARAM_ID_SECTION);

        getDialog().setTitle("DialogFragment Tutorial");

        PluginWebFragment fragment = PluginWebFragment.getFragment(mSectionId, mUrl);

        // The child goes into this dialog's containerPlugin slot under the tag dialWebFrag, and is
        // then given a reference to this dialog through setDialog.
        getChildFragmentManager().beginTransaction().replace(R.id.containerPlugin, fragment, "dialWebFrag").commit();

        fragment.setDialog(this);

        return v;
    }

}
