/*
 * Shows a directory list for one section, optionally narrowed to one group, on a screen with a
 * toolbar and a back button. Callers build the launching Intent with getIntent. onCreate reads the
 * section id, group id and title back from its extras and registers with the default EventBus. It
 * then puts an AnnuaireFragment built from those values into the fragment container and tints the
 * toolbar from the stored section when one is found.
 */
package com.galnovio.app.fragment.annuaire;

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

public class AnnuaireDetailActivity extends GamoBaseActivity {
    private static final String LOG_TAG = "AnnuaireDetailActivity";
    private static final String PARAM_TITLE = "PARAM_TITLE";
    private static final String ID_EXTRA = "ID_EXTRA";
    private static final int REQUEST_CODE_CHOOSE = 666;

    private MAToolbar mToolbar;
    private TextView title;
    private View mButtonBack;
    private long mSectionId;
    private long groupId;
    private String mTitle;

    private AnnuaireFragment mFragment;
    private ViewGroup mMainContainer;
    private EventBus bus;

    /**
     * Title-less variant that passes a null title through to the four-argument factory.
     */
    public static Intent getIntent(Context context, long idSection, long groupId) {
        return getIntent(context, idSection, groupId, null);
    }

    public static Intent getIntent(Context context, long idSection, long groupId, String title) {
        Intent intent = new Intent(context, AnnuaireDetailActivity.class);
        // The section id uses a literal key while group id and title use constants; onCreate must
        // read back with exactly these keys.
        intent.putExtra("ID_SECTION", idSection);
        intent.putExtra(ID_EXTRA, groupId);
        intent.putExtra(PARAM_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_annuaire_detail);

        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        title = (TextView) findViewById(R.id.title);
        mButtonBack = findViewById(R.id.buttonBack);
        mMainContainer = (ViewGroup) findViewById(R.id.fragment_container);
        setSupportActionBar(mToolbar);

        // Missing extras fall back to -10 for the section and -1 for the group; a group id of -1
        // makes the fragment list the whole section, because it treats only ids above zero as
        // groups.
        mSectionId = getIntent().getLongExtra("ID_SECTION", -10);
        groupId = getIntent().getLongExtra(ID_EXTRA, -1);
        mTitle = getIntent().getStringExtra(PARAM_TITLE);

        mButtonBack.setVisibility(View.VISIBLE);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Registered before the fragment is loaded and the data refreshed.
        bus = EventBus.getDefault();
        bus.register(this);

        loadFragment();
        refreshData();
    }

    private void loadFragment() {
        // The three-argument factory stores both ids in the fragment's arguments and adds the
        // title, which the fragment pushes to the toolbar when it is not empty.
        mFragment = AnnuaireFragment.getFragment(mSectionId, groupId, mTitle);
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
        } else {
            Log.e(false, LOG_TAG, "aucun fragment pour cette section");
        }
    }

    private void refreshData() {
        DataProvider.getInstance().getAppId();
        SharedPreferencesUtils.getTokenJWT(this, DataProvider.getInstance().getAppId());
        // The toolbar colour comes from the locally stored section; when no section matches the
        // id, setToolbarColor is not called and the toolbar is left as it is.
        Section section = DataProvider.getInstance().getSection(mSectionId);
        if (section != null) {
            setToolbarColor(section);
        }
    }
}
