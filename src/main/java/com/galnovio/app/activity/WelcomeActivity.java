/*
 * Shows the welcome screen with login, skip or continue, share and legal-info actions, and closes
 * it once the user is connected. onCreate reads the subscription type from the application
 * structure held by DataProvider to decide whether the login button is shown. It then wires each
 * click listener and records the screen view. Skipping goes to an interstitial ads screen or
 * straight to the central screen, depending on whether an interstitial picture style exists.
 * onResume closes the screen as soon as isConnected() reports a session.
 */
package com.galnovio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.activity.login.AuthentRouter;
import com.galnovio.app.cgu.LegalMentionActivity;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;

public class WelcomeActivity extends GamoBaseActivity {

    private static final String LOG_TAG = WelcomeActivity.class.getSimpleName();

    private static final int AUTHENT_REQUEST = 300;
    private ImageView welcomeImg;
    private ImageView ivShareApp;
    private TextView btLogin;
    private TextView ignoreStep;
    private TextView tvPoweredBy;
    private ImageButton moreInfo;

    /**
     * Builds the launch intent. FLAG_ACTIVITY_CLEAR_TOP brings an existing WelcomeActivity in the
     * task to the front and closes the activities above it, instead of stacking a second copy.
     */
    public static Intent getIntent(Context context) {
        Intent i = new Intent(context, WelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);

        welcomeImg = (ImageView) findViewById(R.id.welcome_image);
        ignoreStep = (TextView) findViewById(R.id.tv_ignore_step);
        btLogin = (TextView) findViewById(R.id.bt_login);
        tvPoweredBy = (TextView)findViewById(R.id.powered_by_text);
        ivShareApp = (ImageView) findViewById(R.id.tv_share_app);
        moreInfo = (ImageButton)findViewById(R.id.more_info);


        // Avec le mode public, seul le champs "Ignorer l'étape" est visible
        SubcriptionTypeEnum subcriptionType = SubcriptionTypeEnum.MIXED;
        // MIXED is the default when the structure or its subscription type is not loaded yet, so
        // login stays visible in that case. Only an explicit PUBLIC value hides it.
        ApplicationStructure applicationStructure = DataProvider.getInstance().getApplicationStructure();
        if(applicationStructure != null && applicationStructure.getSubscriptionType() != null){
            subcriptionType = SubcriptionTypeEnum.fromValue(applicationStructure.getSubscriptionType());
        }
        // In public mode the skip label becomes "continue", since it is then the only way forward
        // from this screen.
        if(subcriptionType == SubcriptionTypeEnum.PUBLIC){
            ignoreStep.setText(R.string.continuer);
            btLogin.setVisibility(View.GONE);
        }

        // The screen needs a welcome picture style; a null style or a null picture finishes the
        // activity. finish() does not end onCreate, so the listeners below are still set before
        // the activity is torn down.
        ElementStyle styleWelcoming = DataProvider.getInstance().getStyle(ElementNameEnum.PICTURE_SCREEN_WELCOMESCREEN);
        if(styleWelcoming == null || styleWelcoming.getPicture() == null){
            finish();
        }

        btLogin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
                // Passing null as the generic action id means the router adds no
                // PARAM_ACTION_GENERIQUE extra to the login intent.
                startActivity(AuthentRouter.getIntent(WelcomeActivity.this, null));
			}
		});

        ignoreStep.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The skip event is recorded before any navigation, whichever route is taken
                // below.
                AnalyticsUtils.recordEvent("EV_SKIP_AUTHENTIFICATION", null);

                ElementStyle styleGalnovio = DataProvider.getInstance().getStyle(ElementNameEnum.PICTURE_SCREEN_INTERSTITIEL);

                // The interstitial picture decides the route. With one, FullScreenAdsActivity
                // opens with 200 passed through. Without one (null style or null picture), the
                // central screen opens directly.
                if(styleGalnovio == null || styleGalnovio.getPicture() == null){
                    startActivity(GalnovioCentralActivity.getIntent(getApplicationContext(), null));
                }
                else{
                    startActivity(FullScreenAdsActivity.getIntent(getApplicationContext(), 200));
                }
                // Finishing removes the welcome screen, so pressing back on the next screen does
                // not return here.
                finish();
            }
        });

        tvPoweredBy.setText(getString(R.string.powered_by));

        ivShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.recordEvent("EV_CLICK_SHARE_APP", null);
                // Apart from the analytics event, sharing only shows a toast on this screen.
                Toast.makeText(WelcomeActivity.this, "Partage disponible que sur l'application finale", Toast.LENGTH_SHORT).show();
            }
        });

        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LegalMentionActivity.getIntent(WelcomeActivity.this));
            }
        });

        AnalyticsUtils.recordActivity(this, "SCR_WELCOME", null);
	}

    @Override
    public void onResume(){
        super.onResume();

        // onResume also runs when returning from the login flow started above. If a session now
        // exists, the welcome screen closes itself.
        if(isConnected()){
            finish();
        }
    }
}
