/*
 * Hosts a PluginWebFragment for one section and URL, both passed in the launching Intent built by
 * getIntent. onCreate reads the extras, wires the back button, and calls refreshData, which loads
 * the section and swaps in a new fragment. The same refresh runs again when EventBus delivers a
 * matching section update or any structure update. The activity is registered on the default bus
 * from onCreate or onResume until onPause.
 */
package com.galnovio.app.fragment.pluginweb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galnovio.app.R;
import com.galnovio.app.activity.GamoBaseActivity;
import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

public class PluginWebActivity extends GamoBaseActivity {
    private static final String LOG_TAG = PluginWebActivity.class.getSimpleName();

    @SuppressWarnings("unused")
    private Section section;

    /**
     * Intent extra key for the page URL; the section id uses the literal key "ID_SECTION".
     */
    protected static final String PARAM_URL = "PARAM_URL";
    private long mSectionId;
    private PluginWebFragment mFragment;
    private String mUrl;
    private EventBus bus;
    private View mButtonBack;
    private MAToolbar mToolbar;

    /**
     * Builds the only Intent layout onCreate understands: a long section id and a URL string.
     */
    public static Intent getIntent(Context context, long idSection, String url) {
        Intent intent = new Intent(context, PluginWebActivity.class);
        intent.putExtra("ID_SECTION", idSection);
        intent.putExtra(PARAM_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plugin_web);

        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        mButtonBack = findViewById(R.id.buttonBack);
        setSupportActionBar(mToolbar);

        bus = EventBus.getDefault();
        bus.register(this);

        // -10 is the default when the extra is absent, and refreshData treats it as "no section"
        // and throws.
        mSectionId = getIntent().getLongExtra("ID_SECTION", -10);
        mUrl = getIntent().getStringExtra(PARAM_URL);
        mButtonBack.setVisibility(View.VISIBLE);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The first fragment is created here, and later refreshes replace it.
        refreshData();
    }

    public void refreshData() {
        // A missing section id is fatal: MalformedAppException is thrown before any fragment is
        // created.
        if (mSectionId == -10) {
            throw new MalformedAppException("Aucune section de défini pour l'affichage de ce détail");
        } else {
            section = DataProvider.getInstance().getSection(mSectionId);
        }
        // A new fragment is built on every refresh and replaces whatever is in the container, so
        // page state held by the old one is lost.
        mFragment = PluginWebFragment.getFragment(mSectionId, mUrl);
        if (mFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
        } else {
            // With no fragment the container keeps its previous content, and only a log line
            // records it.
            Log.e(LOG_TAG, "aucun fragment pour cette section");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole activity instead of stepping back through fragment history.
        finish();
    }

    @Override
    public void onEvent(UpdateSectionMessage typeData) {
        // Refreshes for a sections update aimed at this section id, or for any update of type ALL.
        if ((typeData.typeData == DataDescrEnum.SECTIONS && typeData.idSection == mSectionId) || typeData.typeData == DataDescrEnum.ALL) {
            refreshData();
        }
    }

    @Override
    public void onEvent(UpdateStructureMessage msg) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already registered before the first onResume, so this guard prevents a
        // second registration.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the activity receives no update events, so changes during that time do not
        // trigger a refresh until later events arrive.
        bus.unregister(this);
    }

    @Override
    public void changeToolbarVisibility(final boolean isVisible) {
        final Toolbar toolbar = mToolbar;
        // The visibility change is moved to the main thread and then queued on the toolbar, so any
        // thread may call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible)
                            toolbar.setVisibility(View.VISIBLE);
                        else {
                            toolbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
