package com.galnovio.utils.modules;

import com.galnovio.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ModuleLoader {
    private static final String LOG_TAG = "ModuleLoader";

    static List<ModuleGalnovio> plugins;

    /**
     * Synchronized so that concurrent first calls build the list only once.
     */
    public static synchronized List<ModuleGalnovio> getModules(){
        if(plugins == null){

            Log.d(false, LOG_TAG, "on init les Modules");
            plugins  = new ArrayList<>();
            // Finds ModuleGalnovio implementations declared as services; the result is cached, so
            // modules added later are never picked up.
            ServiceLoader<ModuleGalnovio> loader =  ServiceLoader.load(ModuleGalnovio.class);
            for (ModuleGalnovio module : loader) {
                plugins.add(module);
            }
        }else{
            Log.d(false, LOG_TAG, "Module déjà initialisé");
        }
        return plugins;
    }
}
