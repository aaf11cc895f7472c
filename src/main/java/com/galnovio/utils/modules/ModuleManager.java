/*
 * Lazily created singleton that fans work out to the modules found by ModuleLoader. startApp calls
 * start on each module. appIsReady then posts a GenericActionMessage through EventManager for
 * every persistent action string a module returns. isActionForNewScreen and getScreenForAction
 * route a scheme to the module whose name equals it and ask that module's action manager. It also
 * holds a GenericActionPendingIntentBuilder, which stays null until setGenericActionBuilder is
 * called.
 */
package com.galnovio.utils.modules;

import android.content.Context;

import com.galnovio.utils.Log;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.GenericActionPendingIntent;
import com.galnovio.utils.events.message.GenericActionMessage;

import java.util.List;

public class ModuleManager{
    private final static String LOG_TAG = "ModuleManager";

    private GenericActionPendingIntent.GenericActionPendingIntentBuilder mGenericActionBuilder;
    private static ModuleManager mInstance = null;

    private ModuleManager(){}

    public static ModuleManager getI(){
        if(mInstance == null)
        {
            mInstance = new ModuleManager();
        }
        return mInstance;
    }

    public List<ModuleGalnovio> getModules(){
        return ModuleLoader.getModules();
    }


    /**
     * démarre tous les modules au démarrage de l'application
     */
    public void startApp(Context context, long id) {
        List<ModuleGalnovio> plugins = getModules();
        if(plugins != null){
            Log.d(false, LOG_TAG, "Starting all modules nbModules=" + plugins.size());
            for (ModuleGalnovio module : plugins) {
                module.start(context, id);
            }

        }
    }

    /**
     * lance les actions persistantes des modules lorsque l'appli est prete
     */
    public void appIsReady(Context context, long appId) {
        Log.d(false, LOG_TAG, "appIsReady for module");
        List<ModuleGalnovio> plugins = getModules();
        if(plugins != null){
            Log.d(false, LOG_TAG, "Trying to launch persistant actions");
            for (ModuleGalnovio module : plugins) {
                // Modules that keep the default getPersistantActions return null and are skipped.
                List<String> actions = module.getPersistantActions(context, appId);
                if(actions != null) {
                    // Each action string is posted as its own event, in list order and module
                    // order.
                    for (String schem : actions) {

                        GenericActionMessage genMsg = new GenericActionMessage(schem);
                        EventManager.getInstance().postEvent(genMsg);
                    }
                }
            }
        }
    }

    public GenericActionPendingIntent.GenericActionPendingIntentBuilder getGenericActionBuilder() {
        return mGenericActionBuilder;
    }

    public void setGenericActionBuilder(GenericActionPendingIntent.GenericActionPendingIntentBuilder mGenericActionBuilder) {
        this.mGenericActionBuilder = mGenericActionBuilder;
    }


    /**
     * The scheme is compared with each module's name and then passed unchanged as the manager's
     * scheme argument, with apiKey filling its action parameter.
     */
    public boolean isActionForNewScreen(String schem, String apiKey) {
        boolean result=false;

        List<ModuleGalnovio> plugins = getModules();
        // The loop does not stop at a match, so if several modules share the name the last one
        // with an action manager decides; with no match the result stays false.
        for (ModuleGalnovio module : plugins) {
            if (module.getName().equals(schem)) {
                ModuleActionManager actionManager = module.getActionManager();
                if (actionManager != null) {
                    result=actionManager.isActionForNewScreen(schem, apiKey);
                }
            }
        }

        return result;
    }

    public ModuleBaseFragment getScreenForAction(String schem, String apiKey) {
        ModuleBaseFragment result=null;

        List<ModuleGalnovio> plugins = getModules();
        // As above, the last matching module with an action manager wins; the result is null when
        // none matches or that manager returns null.
        for (ModuleGalnovio module : plugins) {
            if (module.getName().equals(schem)) {
                ModuleActionManager actionManager = module.getActionManager();
                if (actionManager != null) {
                    result=actionManager.getScreenForAction(schem, apiKey);
                }
            }
        }

        return result;
    }
}
