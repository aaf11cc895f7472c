/*
 * Turns an action URL string into an action object and runs it. startAction asks getAction to
 * choose a class from the URL: http-like schemes open a browser, tel-like schemes open the dialer,
 * and otherwise the URL host names the action (section, login, settings, MS, popup, plan, sync,
 * start). The chosen action's parse(Uri) fills its fields from the path segments, and run is
 * called only if parse returns true. Most actions then start an activity or post an event through
 * EventManager, while sync refreshes data from the web service. The manager is a lazily created
 * singleton, and the actions are inner classes bound to it.
 */
package com.galnovio.app.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.galnovio.app.activity.PreferenceActivity;
import com.galnovio.app.activity.SplashScreenActivity;
import com.galnovio.app.activity.login.AuthentRouter;
import com.galnovio.app.fragment.ms.MSContainerActivity;
import com.galnovio.app.utils.StylesUtils;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.SyncTypeEnum;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.DatasourceEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.modules.ModuleManager;

import java.util.List;
import java.util.Set;

public class GenericActionManager {

    private static final String LOG_TAG = "GenericActionManager";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GenericActionManager mInstance;

    PopupManager mPopupManager;
    DeepLinkingManager mDeeplinkingManager;

    public static GenericActionManager getInstance() {
        if (mInstance == null) {
            mInstance = new GenericActionManager();
        }
        return mInstance;
    }

    public void startAction(Context context, long appId, String actionGamoUrl) {
        com.galnovio.utils.Log.d(false, LOG_TAG, "startAction : "+actionGamoUrl);

        ActionGenerique actionGenerique = null;
        Uri uri = null;
        if(TextUtils.isNotEmpty(actionGamoUrl)) {
            uri = Uri.parse(actionGamoUrl);
            actionGenerique = getAction(appId, actionGamoUrl);
        }

        com.galnovio.utils.Log.d(false, LOG_TAG, "startAction : actionGenerique="+actionGenerique+" uri="+uri);
        if (actionGenerique != null && uri!=null) {
            boolean ok = actionGenerique.parse(uri);
            if(ok) {
                actionGenerique.run(context, appId);
            } else {
                Log.e(LOG_TAG, "Erreur lors du parsing de l'action ..." + actionGenerique);
            }
        } else {
            Log.e(LOG_TAG, "Erreur, aucune action générique de trouvée..." + actionGamoUrl);
        }
    }

    public ActionGenerique getAction(long appId, String actionGamoUrl) {
        ActionGenerique action = null;
        if(actionGamoUrl == null){
            Log.e(LOG_TAG, "Aucune action de défini");
            return null;
        }

        if(actionGamoUrl.startsWith("www.")){
            actionGamoUrl = "http://"+actionGamoUrl;
        }

        Uri uri = Uri.parse(actionGamoUrl);
        String scheme = uri.getScheme();
        String actionType = uri.getHost();

        Log.e(false, LOG_TAG, "action="+actionGamoUrl+" Scheme="+scheme+" actionName="+actionType +" appId="+appId);
        if(scheme != null) {
            if (scheme.startsWith("http")) {
                action = new ActionExternal(actionGamoUrl);
                return action;
            }
            else if (scheme.startsWith("tel")) {
                action = new ActionTel(actionGamoUrl);
                return action;
            }
        }

        if(actionType != null) {
            switch (actionType){
                case ActionSection.ACTION_NAME:
                    action = new ActionSection();
                    break;
                case ActionLogin.ACTION_NAME:
                    action = new ActionLogin();
                    break;
                case ActionSettings.ACTION_NAME:
                    action = new ActionSettings();
                    break;
                case ActionMS.ACTION_NAME:
                    action = new ActionMS();
                    break;
                case ActionPopup.ACTION_NAME:
                    action = new ActionPopup();
                    break;
                case ActionPlan.ACTION_NAME:
                    action = new ActionPlan();
                    break;
                case ActionSync.ACTION_NAME:
                    action = new ActionSync();
                    break;
                case ActionStart.ACTION_NAME:
                    action = new ActionStart();
                    break;
                default:
                    Log.e(LOG_TAG, "Action inconnu = "+actionType);
                    break;
            }
        }
        return action;
    }

    /**
     * The base parse stores only the scheme and host and always succeeds. Subclasses that need
     * path data override parse(Uri) and call super first. The classes are non-static inner
     * classes, so they are instantiated through a manager instance, as getAction does.
     */
    public abstract class ActionGenerique {
        String scheme;
        String actionName;

        /**
         * Delegates to the Uri overload, so a subclass override is the one that runs.
         */
        public boolean parse(String action) {
            Uri uri = Uri.parse(action);
            boolean res =  parse(uri);
            return res;
        }

        boolean parse(Uri uri) {
            scheme = uri.getScheme();
            actionName = uri.getHost();

            return true;
        }

        abstract void run(Context context, long appId);
        abstract String getActionName();
    }

    /**
     * Handles URLs of the form <scheme>://section/<sectionId>[/<contentId>] by sending a deeplink
     * event for that section and, if present, that content.
     */
    public class ActionSection extends ActionGenerique {
        static final String ACTION_NAME = "section";

        long sectionId;
        /**
         * Stays -1 when the URL has no second path segment, and is sent as the content id in that
         * case.
         */
        long contentId = -1;
        String contentIdStr = null;
        boolean isContentIdStr = false;

        public ActionSection() {
        }

        /**
         * A non-numeric first path segment, or no path segments, gives false. A second segment
         * that is not a long is kept as a string content id, as in /12/abc.
         */
        @Override
        public boolean parse(Uri uri) {
            boolean res = false;
            if(super.parse(uri)){
                if(uri.getPathSegments() != null && uri.getPathSegments().size()>0) {
                    try {
                        sectionId = Long.parseLong((String) uri.getPathSegments().get(0));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // Query parameters are only logged; none of them affects the action.
                    Set<String> resultList = uri.getQueryParameterNames();
                    if (resultList != null && resultList.size() > 0) {
                        for (String param : resultList) {
                            Log.e(LOG_TAG, "paramètre : " + param + " val="+uri.getQueryParameter(param));
                        }
                    }
                    if (uri.getPathSegments().size() > 1) {
                        contentIdStr = (String) uri.getPathSegments().get(1);
                        if (TextUtils.isLong(contentIdStr)) {
                            // If the segment passes isLong but Long.parseLong still fails, the
                            // catch falls back to treating it as a string content id.
                            try {
                                contentId = Long.parseLong(contentIdStr);
                            } catch (NumberFormatException er) {
                                isContentIdStr = true;
                                er.printStackTrace();
                            }
                        } else {
                            isContentIdStr = true;
                        }
                    }

                    res = true;
                }
            }

            return res;
        }

        @Override
        void run(Context context, long appId) {
            // Chooses the string or numeric overload of sendDeeplinkingEvent. The last argument is
            // the popup slot, which only ActionPopup fills.
            if(isContentIdStr) {
                com.galnovio.utils.Log.d(false, LOG_TAG, "run ActionSection : sectId=" + sectionId+" contentIdStr="+contentIdStr);
                EventManager.getInstance().sendDeeplinkingEvent(appId, sectionId, (String) contentIdStr, -1);
            }else {
                com.galnovio.utils.Log.d(false, LOG_TAG, "run ActionSection : sectId=" + sectionId+" contentId="+contentId);
                EventManager.getInstance().sendDeeplinkingEvent(appId, sectionId, contentId, -1);
            }
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    /**
     * Handles <scheme>://popup/<id>. With no path segment the id is -1, and run then sends
     * nothing.
     */
    public class ActionPopup extends ActionGenerique {
        static final String ACTION_NAME = "popup";
        long popupId;

        public ActionPopup() {
        }

        @Override
        public boolean parse(Uri uri) {
            boolean res = false;
            if (super.parse(uri)) {
                if(uri.getPathSegments().size()>0) {
                    popupId = Long.parseLong((String) uri.getPathSegments().get(0));
                }else{
                    popupId = -1;
                }

                res = true;
            }
            return res;
        }

        @Override
        void run(Context context, long appId) {
            Log.e(false, LOG_TAG, "ActionPopup send open popupid="+popupId);
            // The section and content slots are passed as -1, so the event carries only the popup
            // id.
            if(popupId > -1) {
                EventManager.getInstance().sendDeeplinkingEvent(appId, -1, -1, popupId);
            }
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    /**
     * Keeps the full URL and relies on the base parse, so any tel-like URL parses. ACTION_DIAL
     * opens the dialer with the number filled in; it does not place the call.
     */
    public class ActionTel extends ActionGenerique {
        static final String ACTION_NAME = "tel";
        private final String mUrl;

        public ActionTel(String url) {
            mUrl = url;
        }

        @Override
        void run(Context context, long appId) {
            Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(mUrl));
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, for
            // example when run from a broadcast.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.setData(Uri.parse(mUrl));
            context.startActivity(myIntent);
        }

        @Override
        String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionExternal extends ActionGenerique {
        static final String ACTION_NAME = "external";
        private final String mUrl;

        public ActionExternal(String url) {
            mUrl = url;
        }

        @Override
        void run(Context context, long appId) {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ActivityNotFoundException is thrown when no installed app handles the URL; the
            // failure is only logged.
            try {
                context.startActivity(browse);
            } catch (ActivityNotFoundException e) {
                Log.e(LOG_TAG, "No activity can open external link: " + mUrl);
            }
        }

        @Override
        String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionPlan extends ActionGenerique {
        static final String ACTION_NAME = "plan";
        /**
         * zoneId is -1 when the URL has only a plan segment.
         */
        public long planId;
        int zoneId;

        public ActionPlan() {
        }

        /**
         * A URL with no path, or with a non-numeric segment, fails to parse. The plan id is
         * parsed as an int.
         */
        @Override
        public boolean parse(Uri uri) {
            boolean res = false;
            if (super.parse(uri) && uri.getPathSegments().size() > 0) {
                try {
                    planId = Integer.parseInt((String) uri.getPathSegments().get(0));
                    if(uri.getPathSegments().size() > 1){
                        zoneId = Integer.parseInt((String) uri.getPathSegments().get(1));
                    }else{
                        zoneId = -1;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }

                res = true;
            }
            return res;
        }


        /**
         * The event is sent even when no PLAN section exists; in that case the section id is -1.
         */
        @Override
        void run(Context context, long appId) {
            // Todo: récupérer le bon id de section GPS, pour l'instant l'id de la première section disponible
            List<Section> sectionsGPS = DataProvider.getInstance().getSectionType(SectionTypeEnum.PLAN);
            long gpsSectionId = -1;
            if(sectionsGPS != null && sectionsGPS.size() > 0){
                gpsSectionId = sectionsGPS.get(0).getId();
            }else{
                Log.e(LOG_TAG, "Aucune section plan de présente dans l'application");
            }

            EventManager.getInstance().sendDeeplinkingEvent(appId, gpsSectionId, planId, -1);
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    /**
     * Handles <scheme>://MS/<type>/...; the first segment is the MS type and the whole URI string
     * is kept as the action passed on to ModuleManager.
     */
    public class ActionMS extends ActionGenerique {
        static final String ACTION_NAME = "MS";
        private String mTypeMS;
        private String mAction;

        public ActionMS() {
        }

        @Override
        public boolean parse(Uri uri) {
            boolean res = false;
            if (super.parse(uri) && uri.getPathSegments().size() > 0) {
                mTypeMS = String.valueOf(uri.getPathSegments().get(0));
                mAction = uri.toString();
                res = true;
            }
            return res;
        }

        @Override
        void run(Context context, long appId) {

            // Actions aimed at an app other than the one DataProvider currently holds are ignored.
            final long galnovioAppId = DataProvider.getInstance().getAppId();
            if (appId != galnovioAppId){
                com.galnovio.utils.Log.d(LOG_TAG, "No need to sync background app " + appId + " current is=" + galnovioAppId);
            } else if (ModuleManager.getI().isActionForNewScreen(mTypeMS, mAction)) {
                final Intent intent = MSContainerActivity.getIntent(context, appId, mTypeMS, mAction);
                // The new-task flag is added only on API 23 and below or above 26. For example, on
                // API 25 neither condition holds, so the intent starts without the flag.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    com.galnovio.utils.Log.d(LOG_TAG, "Add flag new task for generic action");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ActionMSMessage action = new ActionMSMessage(mTypeMS, mAction);
                EventManager.getInstance().postEvent(action);
            }
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionStart extends ActionGenerique {
        /**
         * Before Java 16, inner classes may declare only compile-time-constant static fields,
         * which both fields here are. That is also why ACTION can reference ACTION_NAME even
         * though ACTION_NAME is declared after it.
         */
        public static final String ACTION = "gamo://" + ActionStart.ACTION_NAME;
        static final String ACTION_NAME = "start";

        public ActionStart() {
        }

        @Override
        void run(Context context, long appId) {
            Intent intent = SplashScreenActivity.getIntent(context, appId);
            // setFlags replaces any flags the intent already had, unlike addFlags in ActionMS.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionLogin extends ActionGenerique {
        public static final String ACTION = "gamo://" + ActionLogin.ACTION_NAME;
        static final String ACTION_NAME = "login";

        public ActionLogin() {
        }

        @Override
        void run(Context context, long appId) {
            Intent intent = AuthentRouter.getIntent(context, null);
            // setFlags overwrites whatever flags AuthentRouter put on the intent, leaving only
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionSettings extends ActionGenerique {
        public static final String ACTION = "gamo://" + ActionSettings.ACTION_NAME;
        static final String ACTION_NAME = "settings";

        public ActionSettings() {
        }

        @Override
        void run(Context context, long appId) {
            // The settings screen ignores appId; only the context is used to build the intent.
            Intent intent = PreferenceActivity.getIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

    public class ActionSync extends ActionGenerique {
        static final String ACTION_NAME = "sync";
        SyncTypeEnum contentDescr;
        private String mTypeDatasource;
        private long mIdDatasource;
        private long mIdSection;

        public ActionSync() {
        }

        /**
         * Segment counts depend on the type: SECTION needs 2, otherwise get() throws; DATASOURCES
         * with fewer than 3 gives false. Unhandled types still parse as true.
         */
        @Override
        public boolean parse(Uri uri) {
            boolean res = false;
            if (super.parse(uri)) {
                // The first segment selects the sync type. Section syncs read /<type>/<sectionId>,
                // and datasource syncs read /<type>/<datasourceType>/<datasourceId>.
                contentDescr = SyncTypeEnum.fromValue(String.valueOf(uri.getPathSegments().get(0)));
                if(contentDescr.equals(SyncTypeEnum.SECTION)){
                    // Long.valueOf returns a Long that is unboxed into the long field; a
                    // non-numeric id throws NumberFormatException out of parse.
                    mIdSection = Long.valueOf((String) uri.getPathSegments().get(1));

                }else if(contentDescr.equals(SyncTypeEnum.DATASOURCES)){
                    Log.e(false, LOG_TAG, "on doit raffraichir les datasources...");
                    if (uri.getPathSegments().size() < 3) return false;
                    mTypeDatasource = String.valueOf(uri.getPathSegments().get(1));
                    mIdDatasource = Long.valueOf((String) uri.getPathSegments().get(2));
                }else if(contentDescr.equals(SyncTypeEnum.ALL)){
                    Log.e(false, LOG_TAG, "on doit raffraichir l'ensemble de l'app ...");

                }else if(contentDescr.equals(SyncTypeEnum.TOKEN)){
                    Log.e(false, LOG_TAG, "on doit raffraichir le token...");
                }else{
                    Log.e(false, LOG_TAG, " sync non géré : "+uri.toString());
                }
                res = true;
            }

            return res;
        }

        /**
         * Does nothing for an app other than the current one. TOKEN refreshes the JWT first and
         * then runs a full forced refresh. DATASOURCES and SECTION refresh a single item. ALL and
         * unhandled types run a full unforced refresh; for them mIdSection is never assigned, so
         * it passes 0.
         */
        @Override
        void run(final Context context, final long appId) {
            final long galnovioAppId = DataProvider.getInstance().getAppId();
            if (appId != galnovioAppId){
                com.galnovio.utils.Log.d(LOG_TAG, "No need to sync background app " + appId + " current is=" + galnovioAppId);
            } else {
                if (contentDescr.equals(SyncTypeEnum.TOKEN)) {
                    final String refreshJWT = SharedPreferencesUtils.getRefreshTokenJWT(context, appId);
                    DataProvider.getInstance().refreshToken(appId, refreshJWT, new DataProvider.SimpleCallBack<AuthenticationResponse>() {
                        @Override
                        public void onFinish(int error, AuthenticationResponse result) {
                            Log.e(false, LOG_TAG, "refresh Token finish. error=" + error);
                            // The full refresh runs whatever error code came back from the token
                            // refresh.
                            refreshApp(context, appId, DataDescrEnum.ALL, null, -1, true);
                        }
                    });
                } else if (contentDescr.equals(SyncTypeEnum.DATASOURCES)) {
                    Log.e(false, LOG_TAG, "refresh datasource type=" + mTypeDatasource + " id=" + mIdDatasource);
                    DatasourceEnum datasourceTypeEnum = DatasourceEnum.fromValue(mTypeDatasource);
                    refreshApp(context, appId, DataDescrEnum.DATASOURCES, datasourceTypeEnum, mIdDatasource, false);
                } else if (contentDescr.equals(SyncTypeEnum.SECTION)) {
                    refreshApp(context, appId, DataDescrEnum.SECTIONS, null, mIdSection, false);
                } else {
                    refreshApp(context, appId, DataDescrEnum.ALL, null, mIdSection, false);
                }
            }
        }

        /**
         * Fetches from the web service only (WS_ONLY). Only results reported with source 2 are
         * acted on; any other source is just logged. For datasource syncs, the idSection parameter
         * carries the datasource id rather than a section id.
         */
        private void refreshApp(final Context context, final long appId, final DataDescrEnum dataDescr, final DatasourceEnum datasourceType, final long idSection, final boolean forceUpdate) {
            DataProvider.getInstance().getData(LOG_TAG+"-refreshApp", appId, dataDescr, datasourceType, idSection, BaseDataProvider.DepotType.WS_ONLY, forceUpdate, new DataProvider.DataCallback<ApplicationResponse>() {
                @Override
                public void data_provided(DataDescrEnum descr, int source, ApplicationResponse result) {
                    Log.e(false, LOG_TAG, "données bien mise à jours... source = "+source);
                    // source 2 : données reçues du web service
                    if(source == 2){
                        // Styles are re-initialised only when the response includes styles.
                        if(result != null && result.getStyles() != null){
                            StylesUtils.initStyle(context);
                        }
                        DataProvider.getInstance().close();

                        // Datasource refreshes notify through the DS provider with the datasource
                        // type and id; every other refresh notifies DataProvider with the data
                        // description.
                        if(dataDescr != null && dataDescr == DataDescrEnum.DATASOURCES) {
                            DataProvider.getInstance().getDSProvider().notifyUpdateDS(datasourceType, idSection, result);
                        }else{
                            DataProvider.getInstance().notifyUpdate(dataDescr, result);
                        }

                        // On démarre ou arrête la détection beacon selon les beacons présents
                        BeaconManager beaconManager = ((GalnovioApp) context.getApplicationContext()).getBeaconManager();
                        // The beacon service is started when the refreshed app has at least one
                        // beacon and stopped when the list is empty. A null beacon list, or no
                        // BeaconManager, leaves the service as it is.
                        if(beaconManager != null) {
                            if (DataProvider.getInstance().getApplicationContent().getBeacons() != null) {
                                if(DataProvider.getInstance().getApplicationContent().getBeacons().size() > 0) {
                                    beaconManager.checkStartService();
                                }else {
                                    beaconManager.stopBeaconService();
                                }
                            }
                        }
                    }
                }

                @Override
                public void data_error(DataDescrEnum descr, int error, String message) {
                    // Failures are only logged; no retry is made and the caller is not informed.
                    Log.e(LOG_TAG, "Erreur lors de la mise à jours des données ... error="+error+" mess="+message);
                }
            });
        }

        @Override
        public String getActionName() {
            return ACTION_NAME;
        }
    }

}
