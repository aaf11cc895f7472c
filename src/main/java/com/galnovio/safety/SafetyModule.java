/*
 * Registers the safety module with the app's event bus and builds per-data-source configurations
 * from the data provider. The first instance constructed becomes the shared one returned by
 * getInstance, and start stores the context on it. The event handlers read that stored context, so
 * start must run before events arrive, or getConfig gets a null context. Building configs needs
 * data sources of type SAFETY_ABROAD and a stored JWT token; without either, callers get an empty
 * list and do nothing. Connect and disconnect events fan out to one auth call or one local clear
 * per config.
 */
package com.galnovio.safety;

import android.Manifest;
import android.content.Context;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.datasource.GenericDS;
import com.galnovio.safety.model.PersistantAction;
import com.galnovio.safety.repository.SafetyRepoImpl;
import com.galnovio.safety.repository.network.SafetyWS;
import com.galnovio.safety.utils.SafetyUtils;
import com.galnovio.utils.EventBus;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.events.message.UserConnectMessage;
import com.galnovio.utils.events.message.UserDisconnectMessage;
import com.galnovio.utils.modules.ModuleActionManager;
import com.galnovio.utils.modules.ModuleGalnovio;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "unused",
        "WeakerAccess"
})
public class SafetyModule extends ModuleGalnovio {

    private static final String LOG_TAG = SafetyModule.class.getSimpleName();

    private static final String TYPE_DS_SAFETY = "SAFETY_ABROAD";

    /**
     * The used permissions
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private Context mContext;
    private EventBus mEventBus;

    // Each construction registers with the event bus, but only the first instance is stored as the
    // shared one; later instances still receive events yet use the first one's context.
    public SafetyModule() {
        super();
        Log.d(false, LOG_TAG, "SafetyModule new instance=" + this);
        InstanceHolder.updateInstance(this);
        mEventBus = EventBus.getInstance();
        mEventBus.registerModule(this);
    }

    public synchronized static SafetyModule getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void start(Context c, long timing) {
        Log.d(false, LOG_TAG, "start safety module context=" + c);
        // Sets the context on the shared instance as well as this one, because the handlers read
        // getInstance().mContext.
        getInstance().mContext = c;
        this.mContext = c;
        getConfig(c,null);
    }

    // Builds one SafetyConfig per matching data source from the app id, the user id as a string
    // (-1 when there is no user data), the JWT token and the language. A null or empty apiKey
    // keeps every source; otherwise only sources whose key equals it ignoring case are kept, so
    // "abc" matches "ABC". Returns an empty list, never null, when there are no sources or no
    // token.
    public static List<SafetyConfig> getConfig(Context context, String apiKey) {
        long appId = DataProvider.getInstance().getAppId();
        // A null context is only logged; the calls below still receive it.
        if (context == null)
            Log.e(LOG_TAG, "Context is null !!!!!");
        String token = SharedPreferencesUtils.getTokenJWT(context, DataProvider.getInstance().getAppId());
        long userId = DataProvider.getInstance().getUserData() != null ? DataProvider.getInstance().getUserData().getId() : -1;
        String lang = NetUtils.getLang(context);
        List<GenericDS> genericDS = DataProvider.getInstance().getDSProvider().getDSGeneric(TYPE_DS_SAFETY);
        List<SafetyConfig> safetyConfigs = new ArrayList<>();
        if (genericDS != null && genericDS.size() > 0 && token != null) {
            Log.e(LOG_TAG, "ConfigSafety nbSafetyConfig=" + genericDS.size());
            for (GenericDS ds : genericDS) {
                // with an api key given, only the matching data source is kept
                if(!TextUtils.isEmpty(apiKey) && !(TextUtils.isNotEmpty(apiKey) && apiKey.equalsIgnoreCase(ds.getApiKey()))){
                    continue;
                }
                SafetyConfig config = SafetyUtils.Companion.getConfigByDS(appId, userId + "", token, lang, ds);
                safetyConfigs.add(config);
            }
        }
        return safetyConfigs;
    }

    public void onEvent(final ActionMSMessage event) {
        // Messages for other modules are dropped by comparing their target with this module's
        // name.
        if (!event.getMs().equals(getName())) {
            return;
        }
        Log.d(false, LOG_TAG, "onEvent : ActionSafety : " + event.getAction() + " instance=" + this);
        // A new action manager is created for each event and runs with the shared instance's
        // context.
        getActionManager().parseAndRun(getInstance().mContext, event.getAction());
    }

    public void onEvent(final UserDisconnectMessage event) {
        Log.d(false, LOG_TAG, "clean local data instance=" + this);
        List<SafetyConfig> configs = getConfig(getInstance().mContext,null);
        if (configs != null)
            for (SafetyConfig config : configs)
                new SafetyRepoImpl().clear(getInstance().mContext, config);
    }

    public void onEvent(final UserConnectMessage event) {
        Log.d(false, LOG_TAG, "user connect instance=" + this);
        List<SafetyConfig> configs = getConfig(getInstance().mContext,null);
        if (configs != null)
            for (SafetyConfig config : configs)
                new SafetyWS(getInstance().mContext, config).authWS(null);
    }

    @Override
    public ModuleActionManager getActionManager() {
        return new SafetyActionManager();
    }

    // Returns the shared array itself, so a caller that changes an element changes PERMISSIONS for
    // every other reader.
    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public List<String> getPersistantActions(Context context, long appId) {
        List<String> persistantActions = new ArrayList<>();

        List<SafetyConfig> configs = getConfig(context,null);
        if (configs != null) {
            for (SafetyConfig config : configs) {
                SafetyRepoImpl safetyRepo = new SafetyRepoImpl();
                List<PersistantAction> actions = safetyRepo.getPersistantActions(context, config);
                if (actions != null) {
                    for (PersistantAction action : actions) {
                        persistantActions.add(action.getAction());
                    }
                }
            }
        }
        return persistantActions;
    }

    @Override
    public String getName() {
        // The name doubles as the data-source type and as the module name that action messages are
        // matched against.
        return TYPE_DS_SAFETY;
    }

    // Holds the first module instance constructed; later calls to updateInstance leave it
    // unchanged.
    private static class InstanceHolder {

        private static SafetyModule instance;

        private synchronized static void updateInstance(SafetyModule provider) {
            if (instance == null)
                instance = provider;
        }
    }
}
