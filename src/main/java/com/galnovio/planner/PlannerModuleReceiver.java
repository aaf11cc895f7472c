/*
 * Initializes the planner provider when a broadcast arrives and the provider exists but is not yet
 * initialized. It pushes the stored JWT, adds one config per planner data source, then asks the
 * provider to refresh everything.
 */
package com.galnovio.planner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * Receiver Broadcast pour initialiser le planner si nécessaire.
 */
public class PlannerModuleReceiver extends BroadcastReceiver {

    private final static String LOG_TAG = "PlannerModuleReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(false, LOG_TAG, "onReceive : " + intent.getAction());
        // A null provider or one already initialized is left alone, so repeated broadcasts do not
        // re-add configs.
        if (PlannerProvider.getI() != null && !PlannerProvider.getI().isInit()) {

            // init des planners si nécessaire
            long appId = DataProvider.getInstance().getAppId();
            String tokenJWT = SharedPreferencesUtils.getTokenJWT(context, appId);
            // The token is pushed before configs are added so each config is registered with it.
            PlannerProvider.getI().refreshToken(tokenJWT);
            List<ConfigPlanner> listConfig = PlannerModule.getConfig();
            if (listConfig != null && listConfig.size() > 0) {
                for (ConfigPlanner config : listConfig) {
                    PlannerProvider.getI().addConfig(context, config);
                }
            } else {
                Log.e(false, LOG_TAG, "Aucune config planner");
            }
            Log.d(false, LOG_TAG, "Planner request init for nbConfig=" + (listConfig != null ? listConfig.size() : -1));
            // The refresh runs even when no config was found.
            PlannerProvider.getI().refreshAll();
        } else {
            Log.d(false, LOG_TAG, "Planner already init");
        }
    }
}
