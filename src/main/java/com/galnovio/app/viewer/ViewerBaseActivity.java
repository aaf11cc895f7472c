/*
 * Common base for viewer screens, with an empty reloadModule and an onResume that only delegates.
 */
package com.galnovio.app.viewer;

import com.galnovio.app.activity.BaseActivity;

public class ViewerBaseActivity extends BaseActivity{

    @Override
    protected void reloadModule() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
