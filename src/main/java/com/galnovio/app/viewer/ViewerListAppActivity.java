/*
 * Lists the applications a signed-in viewer can open, either for the user's own login or for a
 * team owner picked in a spinner. It needs an AuthenticationResponse passed as an intent extra
 * under PARAM_PROFIL, and closes at once without it. onCreate wires the toolbar buttons, puts a
 * ViewerListAppFragment in the container, fills the team spinner and loads the list. getListApp
 * requests the applications of mCurrentOwner and hands the result to the fragment; the first load,
 * the refresh button and the spinner all go through that same field. Logout and request errors
 * clear cached session values from shared preferences and return to ViewerAuthentActivity.
 */
package com.galnovio.app.viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jraska.console.Console;
import com.galnovio.app.R;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.LogoutRequest;
import com.galnovio.dataprovider.data.request.ContentRequest;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.dataprovider.data.response.Team;
import com.galnovio.dataprovider.data.viewer.ApplicationPreviewResponse;
import com.galnovio.genericui.spinner.MaterialSpinner;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ViewerListAppActivity extends ViewerBaseActivity {

    private static final String LOG_TAG = ViewerListAppActivity.class.getSimpleName();

    /**
     * Extra key shared by getIntent(Context, AuthenticationResponse) and onCreate; the profile
     * travels as a Serializable extra and is read back with getSerializableExtra.
     */
    private static String PARAM_PROFIL = "PROFIL";
    private ImageView ivLogoInfo;

    private ProgressDialog progressDialog;
    private FrameLayout fl_list_app_container;
    private ViewerListAppFragment mViewerListAppFragment;
    /**
     * Login whose applications are shown; it starts as the profile user's login, the spinner
     * replaces it, and the refresh button reloads whatever it holds.
     */
    private String mCurrentOwner;

    private Toolbar mToolbar;

    private View llTeamList;
    private MaterialSpinner spTeamSelector;

    private AuthenticationResponse mProfil;

    /**
     * Builds an intent without the profile extra, so an activity started from it finishes in
     * onCreate.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ViewerListAppActivity.class);
        return intent;
    }

    public static Intent getIntent(Context context, AuthenticationResponse profil) {
        Intent intent = new Intent(context, ViewerListAppActivity.class);
        intent.putExtra(PARAM_PROFIL, profil);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_list_app);
        Console.clear();

        // The early return keeps the rest of onCreate from dereferencing a null mProfil when the
        // extra is absent.
        if (getIntent().hasExtra(PARAM_PROFIL)) {
            mProfil = (AuthenticationResponse) getIntent().getSerializableExtra(PARAM_PROFIL);
            mCurrentOwner = mProfil.getUser().getLogin();
        } else {
            Log.e(LOG_TAG, "Profil not found, return to login screen");
            finish();
            return;
        }

        // Navbar
        ivLogoInfo = (ImageView) findViewById(R.id.ivLogoInfo);

        ImageView ivDisconnect = (ImageView) findViewById(R.id.ivDisconnect);
        ivDisconnect.setVisibility(View.VISIBLE);

        ImageView ivRefreshApp = (ImageView) findViewById(R.id.ivRefreshApp);
        ivRefreshApp.setVisibility(View.VISIBLE);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        llTeamList = findViewById(R.id.llTeamList);
        spTeamSelector = (MaterialSpinner) findViewById(R.id.spTeamSelector);

        setSupportActionBar(mToolbar);

        TextView tvBotAppName = (TextView) findViewById(R.id.tvBotAppName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setToolbarInfo(getString(R.string.title_player), getResources().getDrawable(R.drawable.ic_launcher_gamo));

        // écoute du clic sur le bouton About
        ivLogoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });

        // Deconnexion
        ivDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout names the login cached under viewerUserLogin, not mCurrentOwner, so
                // picking another team owner does not change who is logged out.
                String login = SharedPreferencesUtils.getValueSharedPrefString(ViewerListAppActivity.this, "viewerUserLogin");

                LogoutRequest logoutRequest = new LogoutRequest();
                logoutRequest.setLogin(login);

                DataProvider.getInstance().viewerLogout(logoutRequest, new DataProvider.SimpleCallBack<Boolean>() {
                    @Override
                    public void onFinish(int error, Boolean data) {
                        // Error and data are both ignored: the session values are cleared and the
                        // login screen opened whatever the server answered.
                        Log.e(LOG_TAG, "logout to serveur");

                        // Suppression des données de cache liée à la connexion au viewer
                        SharedPreferencesUtils.removeValueSharedPref(ViewerListAppActivity.this, "viewerSessionId");
                        SharedPreferencesUtils.removeValueSharedPref(ViewerListAppActivity.this, "HASH_PASS_TOKEN");
                        SharedPreferencesUtils.removeValueSharedPref(ViewerListAppActivity.this, "HASH_IV");

                        Intent intent = ViewerAuthentActivity.getIntent(ViewerListAppActivity.this);
                        startActivity(intent);
                        // Finishing after starting the login screen keeps Back from returning to
                        // the list of a logged-out session.
                        finish();
                    }
                });
            }
        });


        ivRefreshApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListApp(mCurrentOwner);
            }
        });

        String versionApp = tvBotAppName.getText().toString();


        if ("" != null && !"".equals("")) {
            tvBotAppName.setText(versionApp + " - 2.5.4");
        }


        fl_list_app_container = (FrameLayout) findViewById(R.id.fl_list_app_container);
        // Kept in a field because getListApp's callback pushes each result straight into this
        // fragment.
        mViewerListAppFragment = new ViewerListAppFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list_app_container, mViewerListAppFragment).commit();

        // On rempli les composants spécifique à la lsite déroulante des équipes.
        showListTeam(mProfil);

        // On charge la liste des application pour l'utilsateur courant.
        getListApp(mCurrentOwner);

    }

    /**
     * Recupération de la liste d'application par utilisateur
     */
    private void getListApp(String owner) {
        // Drop l'id de l'application en cours
        getApp().reinitAppID(-1);

        // A new non-cancelable dialog is built for each request; its Cancel button only closes the
        // dialog, and the request's callback still updates the list.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.dialog_recup_list_app));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        progressDialog.show();

        DataProvider providerInstance = DataProvider.getInstance();

        ContentRequest request = new ContentRequest();

        request.setOwner(owner);

        // Keeps the spinner in step with the owner being loaded: the entry equal to owner,
        // ignoring case, is selected, e.g. items [me, teamA] and owner "TEAMA" select index 1. If
        // several entries match, the last wins; with no match the selection is left as it was.
        if(spTeamSelector != null && spTeamSelector.getItems() != null && spTeamSelector.getItems().size() > 0 ) {
            for (int i = 0; i < spTeamSelector.getItems().size(); i++) {

                if(((String) spTeamSelector.getItems().get(i)).equalsIgnoreCase(owner)){
                    Log.d(LOG_TAG, "onResume - selection de l'utilisateur " + owner);
                    spTeamSelector.setSelectedIndex(i);
                }
            }
        }

        providerInstance.viewerListApp(request, new DataProvider.SimpleCallBack<ApplicationPreviewResponse[]>() {
            @Override
            public void onFinish(int error, final ApplicationPreviewResponse[] data) {
                // Any code above zero counts as failure; zero or below shows the data.
                if (error > 0) {
                    Log.e(LOG_TAG, "Error in viewerListApp " + error);

                    // Suppression de la sessionId qui n'est plus valide.
                    SharedPreferencesUtils.removeValueSharedPref(ViewerListAppActivity.this, "viewerSessionId");

                    // runOnUiThread lets the error path show its dialog from whatever thread runs
                    // the callback; with goFirstScreen true, OK on either message returns to the
                    // login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // TOdo : Gérer les différents type d'erreur afin de mettre en place un traitement propre pour chaque cas.
                            if (error == 401) {
                                displayMessage(R.string.login_error_401, true);
                            } else {
                                displayMessage(R.string.login_error_other, true);
                            }
                        }
                    });
                } else {
                    // data may be null here; the fragment ignores null or empty arrays and keeps
                    // the list it already shows.
                    Log.d(LOG_TAG, "Result viewerListApp nbApp=" + ((data != null) ? data.length : 0));

                    // Affichage des applications via le mViewerListAppFragment.
                    mViewerListAppFragment.refreshListApp(data);

                }
                // Reached on both branches, so the progress dialog closes after success and
                // failure alike.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * When goFirstScreen is true, OK opens the login screen and finishes this activity; otherwise
     * OK only closes the dialog.
     */
    private void displayMessage(int message, final boolean goFirstScreen) {
        AlertDialog builder = new AlertDialog.Builder(this)
                .setMessage(getString(message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (goFirstScreen) {
                            Intent intent = ViewerAuthentActivity.getIntent(ViewerListAppActivity.this);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * With no teams the team bar is hidden and mCurrentOwner stays the user's own login.
     */
    private void showListTeam(AuthenticationResponse viewerAuthent) {
        if (viewerAuthent != null && viewerAuthent.getTeams() != null && viewerAuthent.getTeams().size() > 0) {
            llTeamList.setVisibility(View.VISIBLE);

            ArrayList<String> logins = new ArrayList<String>();

            for (Team team : viewerAuthent.getTeams()) {
                logins.add(team.getOwner());
            }

            // Sorting before inserting the user's login keeps that login first, e.g. owners
            // [teamB, teamA] with login me give [me, teamA, teamB]; a login that is also a team
            // owner appears twice.
            Collections.sort(logins);

            // Reads mProfil rather than viewerAuthent; onCreate passes mProfil, so both are the
            // same object there.
            logins.add(0, mProfil.getUser().getLogin());

            spTeamSelector.setItems(logins);

            // Mise à jour des listerner pour la selection d'un utilisateur dans la team
            spTeamSelector.setSelectedIndex(0);

            // Attached after index 0 is selected, so that initial selection is not routed through
            // it; onCreate loads the first list itself right after this method returns.
            spTeamSelector.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                    mCurrentOwner = s;
                    // On charge la liste des application pour l'utilsateur courant.
                    getListApp(mCurrentOwner);
                }
            });
        } else {
            llTeamList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showAbout() {
        startActivity(ViewerLegalMentionActivity.getIntent(this));
    }

}
