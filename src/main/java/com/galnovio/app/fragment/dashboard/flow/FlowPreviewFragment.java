/*
 * A fragment that inflates the fragment_flow_preview layout, with no view binding or state of its
 * own; newInstance returns it with an empty argument bundle, and onCreate reads no values from it.
 */
package com.galnovio.app.fragment.dashboard.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;

public class FlowPreviewFragment extends Fragment {

    /**
     * Instancie le fragment.
     *
     * @return Le fragment instancié.
     */
    public static FlowPreviewFragment newInstance(String pathThumbnail,
                                                  String genericUri) {

        FlowPreviewFragment fragment = new FlowPreviewFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_flow_preview, container, false);
        return view;
    }
}
