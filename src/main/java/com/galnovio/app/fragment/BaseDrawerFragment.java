/*
 * Drawer fragment base that answers false to isSectionFragment and otherwise keeps BaseFragment
 * behavior. Its onCreate only delegates to the superclass.
 */
package com.galnovio.app.fragment;

import android.os.Bundle;

import com.galnovio.app.activity.BaseActivity;

public class BaseDrawerFragment extends BaseFragment {

    private BaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSectionFragment() {
        return false;
    }

}
