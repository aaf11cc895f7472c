/*
 * Base for a pluggable module with a name, an action manager and a start hook; persistent actions
 * and preferences default to null.
 */
package com.galnovio.utils.modules;

import android.content.Context;

import java.util.List;

public abstract class ModuleGalnovio  {

    public abstract String getName();

    public abstract ModuleActionManager getActionManager();

    public abstract void start(Context context, long appId);

    public List<String> getPersistantActions(Context context, long appId) {
        return null;
    }

    public PreferencesModule getPreferences(Context context){
        return null;
    }

    public String buildActionGeneric(String action) {
        return "gamo://MS/" + getName() + "/" + action;
    }

}
