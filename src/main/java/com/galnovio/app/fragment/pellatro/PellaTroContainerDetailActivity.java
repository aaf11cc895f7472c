/*
 * Hosts a PellaTroFragment for one section and detail id taken from the launch intent, below a
 * toolbar with a back button. getIntent builds that intent with both extras. onCreate reads them,
 * wires the back button to onBackPressed, registers on the default EventBus, installs the fragment
 * and then colours and titles the toolbar from the section. onDestroy unregisters from the bus
 * before calling super.
 */
package com.galnovio.app.fragment.pellatro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GamoBaseActivity;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class PellaTroContainerDetailActivity extends GamoBaseActivity {

    private static final String LOG_TAG = PellaTroContainerDetailActivity.class.getSimpleName();
    private ViewGroup mMainContainer;
    private long mSectionId;
    private long mDetailId;
    private long mUserId;
    private static final String ID_EXTRA = "ID_EXTRA";
    private static final int REQUEST_CODE_CHOOSE = 666;
    private MAToolbar mToolbar;
    private View mButtonBack;
    private TextView title;
    private EventBus bus;
    private PellaTroFragment mFragment;

    /**
     * The section key is the literal "ID_SECTION" and the detail key is ID_EXTRA; onCreate reads
     * the same two keys, so they must change together.
     */
    public static Intent getIntent(Context context, long idSection, long extra) {
        Intent in = new Intent(context, PellaTroContainerDetailActivity.class);
        in.putExtra("ID_SECTION", idSection);
        in.putExtra(ID_EXTRA, extra);

        return in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pellatro_detail_container);
        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        title = (TextView) findViewById(R.id.title);
        mButtonBack = (View) findViewById(R.id.buttonBack);
        mMainContainer = (ViewGroup) findViewById(R.id.fragment_container);
        setSupportActionBar(mToolbar);
        // The defaults are -10 for a missing section id and -1 for a missing detail id, and both
        // values are passed on to the fragment unchanged.
        mSectionId = getIntent().getLongExtra("ID_SECTION", -10L);
        mDetailId = getIntent().getLongExtra(ID_EXTRA, -1L);
        mButtonBack.setVisibility(View.VISIBLE);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bus = EventBus.getDefault();
        // This registration is paired with the unregister in onDestroy, and both run once per
        // activity instance.
        bus.register(this);
        loadFragment();
        refreshData();
    }


    private void loadFragment() {
        mFragment = PellaTroFragment.getFragment(mSectionId, mDetailId);
        if (mFragment != null) {
            // replace removes any fragment already in the container, and the commit is scheduled
            // rather than run immediately.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
        } else {
            com.galnovio.utils.Log.e(LOG_TAG, "aucun fragment pour cette section");
        }

    }

    private void refreshData() {
        DataProvider.getInstance().getAppId();
        SharedPreferencesUtils.getTokenJWT(this, DataProvider.getInstance().getAppId());
        // When getSection returns null, for example if no section has this id, the toolbar keeps
        // its default colour and title.
        Section sec = DataProvider.getInstance().getSection(mSectionId);
        if (sec != null) {
            setToolbarColor(sec);
            setToolbarTitle(sec.getTitle());
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity while
        // it is torn down.
        bus.unregister(this);
        super.onDestroy();
    }

}
