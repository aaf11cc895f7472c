/*
 * Turns slash-separated action strings into check-in screens or background work. The static
 * builders produce strings such as "SIGNATURE/<timeslot>/<checkin>" or "REFRESH/<config>".
 * getParams splits any action with Uri path parsing and drops its first segment, so
 * isActionForNewScreen, getScreenForAction and parseAndRun read the command from what was the
 * second segment. Only a signature command yields a screen, and parseAndRun only does work for a
 * refresh command, which refreshes every configuration registered under the given id.
 */
package com.galnovio.planner.checkin;

import android.content.Context;
import android.net.Uri;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.ConfigCheckin;
import com.galnovio.planner.checkin.view.CheckinSignatureFragment;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.modules.ModuleActionManager;
import com.galnovio.utils.modules.ModuleBaseFragment;

import java.util.List;

public class CheckinActionManager extends ModuleActionManager {

    private static final String LOG_TAG = CheckinActionManager.class.getSimpleName();

    //Action permettant d'ouvrir un écran de signature, de la forme "SIGNATURE/<timeslotId>/<idCheckin>"
    public static final String ACTION_SIGNATURE = "SIGNATURE";
    //Action permettant de forcer le refresh des checkin
    public static final String ACTION_REFRESH = "REFRESH";

    /**
     * Returned by getCheckinUpdatedAction; it is not split into parameters or handled by the
     * methods below.
     */
    public static final String ACTION_DATA_UPDATED = "ACTION_DATA_UPDATED";

    /**
     * No escaping is done, so a slash inside either id adds an extra path segment and shifts the
     * later parameters.
     */
    public static String getSignatureAction(String timeslotId, String idCheckin) {
        return ACTION_SIGNATURE + "/" + timeslotId + "/" + idCheckin;
    }

    public static String getRefreshAction(String idConfig) {
        return ACTION_REFRESH + "/" + idConfig;
    }

    /**
     * get param from string action (Except action itself)
     *
     * @param action action to parse
     * @return params
     */
    public static List<String> getParams(String action) {
        List<String> params = Uri.parse(action).getPathSegments();
        Log.d(false, LOG_TAG, "getParams : " + action + " => " + params.size());

        if(params != null && params.size() > 0) {
            // Dropping the first segment turns "checkin/SIGNATURE/12/34" into [SIGNATURE, 12, 34].
            // Callers must therefore prefix the action with one extra segment for the command to
            // land at index 0.
            params = params.subList(1, params.size());
            Log.d(false, LOG_TAG, "getParams2 : " + action + " => " + params.size());
        }

        return params;
    }

    @Override
    public boolean isActionForNewScreen(String action, String param) {
        // The command is read from param, the full action string, not from action.
        List<String> paramList = getParams(param);
        // Only a signature command opens a screen; refresh and unknown commands give false.
        boolean res = (paramList.size() > 0 && ACTION_SIGNATURE.equals(paramList.get(0)));

        Log.d(false, LOG_TAG, "isActionForNewScreen : " + param + " => " + res);
        return res;
    }

    @Override
    public ModuleBaseFragment getScreenForAction(String action, String param) {
        Log.d(false, LOG_TAG, "getScreenForAction : " + param);
        List<String> params = getParams(param);
        ModuleBaseFragment fragment = null;

        if(params.size() > 0) {

            String cmd = params.get(0);

            if (ACTION_SIGNATURE.equals(cmd)) {
                // Needs the command plus both ids; with fewer segments an error is logged and null
                // is returned.
                if (params.size() >= 3) {
                    String timeslotId = params.get(1);
                    String idCheckin = params.get(2);
                    if(!TextUtils.isNotEmpty(timeslotId) || !TextUtils.isNotEmpty(idCheckin)) {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de signature : " + cmd);
                    } else {
                        Log.d(false, LOG_TAG, "Init d'un screen pour faire la signature : " + param);
                        //Récuperation du checkin
                        Checkin checkin = CheckinProvider.getI().getDetailCheckin(idCheckin);
                        //L'utilisateur du checkin
                        WSUser user = DataProvider.getInstance().getUserData();
                        // If the check-in is not found or no user is loaded, no fragment is built
                        // and null is returned without logging.
                        if(checkin != null && user != null) {
                            // The fragment gets the timeslot stored on the loaded check-in, not
                            // the timeslot segment from the action, which is only checked for
                            // being non-empty. The user id is passed as text.
                            fragment = CheckinSignatureFragment.getFragment(checkin.getTimeslotId(), user.getId() + "");
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de signature : " + cmd);
                }
            } else {
                Log.d(false, LOG_TAG, "Pas d'écran pour cette action : " + cmd);
            }
        }

        // Null means no screen: empty parameters, another command, empty ids, or a missing
        // check-in or user.
        return fragment;
    }

    @Override
    public void parseAndRun(Context context, String queryString) {

        Log.d(false, LOG_TAG, "parseAndRun : " + queryString);

        List<String> params = getParams(queryString);

        if(params.size() > 0) {

            String cmd = params.get(0);

            // Signature commands only have their parameters checked and logged here; no other work
            // is done for them in this method.
            if (ACTION_SIGNATURE.equals(cmd)) {
                if (params.size() >= 3) {
                    String timeslotId = params.get(1);
                    String idCheckin = params.get(2);
                    if(!TextUtils.isNotEmpty(timeslotId) || !TextUtils.isNotEmpty(idCheckin)) {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de signature : " + cmd);
                    }
                } else {
                    Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de signature : " + cmd);
                }

            } else if (ACTION_REFRESH.equals(cmd)) {
                Log.d(false, LOG_TAG, "parseAndRun : refreshCheckin");
                // Needs the command plus a config id; an empty id is ignored without logging.
                if (params.size() >= 2) {
                    String idConfig = params.get(1);
                    if(TextUtils.isNotEmpty(idConfig)) {
                        // Several configurations can share one id, and each is refreshed in turn
                        // with the given context; a null list does nothing.
                        List<ConfigCheckin> configCheckins = CheckinModule.getConfig(idConfig);
                        if(configCheckins != null) {
                            for (ConfigCheckin configCheckin : configCheckins) {
                                CheckinModule.refreshInfoCheckin(context, configCheckin);
                            }
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "Erreur avec les paramètres de l'action du refresh checkin : " + cmd);
                }
            } else {
                Log.e(LOG_TAG, "Action inconnu pour le checkin : " + cmd);
            }
        }
    }

    public static String getCheckinUpdatedAction() {
        return ACTION_DATA_UPDATED;
    }

}
