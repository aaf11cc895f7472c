/*
 * Shows the information screen. Its toolbar title is the info string plus the installed version
 * name, and it places ViewerLegalMentionFragment in the fragment container. The Up button behaves
 * like back.
 */
package com.galnovio.app.viewer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galnovio.app.R;
import com.galnovio.genericui.layout.MAToolbar;

/**
 * Displays the legal mentions and information page of the application
 */
public class ViewerLegalMentionActivity extends ViewerBaseActivity {

    private static final String LOG_TAG = ViewerLegalMentionActivity.class.getSimpleName();

    private MAToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_legal);
        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The suffix stays empty if the package lookup fails, so the title is then just the info
        // string; a versionName X gives " (v.X)".
        String ver = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ver = pInfo.versionName;
            ver = " (v." + ver+")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        setToolbarTitle(getString(R.string.info) + ver);

        // replace is used rather than add, so a recreated activity still ends with a single
        // fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ViewerLegalMentionFragment.getFragment()).commit();

    }

    /**
     * Generate an intent for the starting of current page
     * @param context
     * @return a new intent with modules parameters
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ViewerLegalMentionActivity.class);

        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through the normal back handling and true reports the event as handled.
        onBackPressed();
        return true;
    }

}
