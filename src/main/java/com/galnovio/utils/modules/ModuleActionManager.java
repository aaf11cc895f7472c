package com.galnovio.utils.modules;

import android.content.Context;

/**
 * Contract through which a module handles its own action schemes.
 */
public abstract class ModuleActionManager {
    /**
     * Argument key under which the api key is passed to module screens.
     */
    public static final String ARG_API_KEY = "apiKey";

    /**
     * Renvoie vrai si l'action passée en paramètre doit ouvrir un nouveau screen, un nouveau detail tab etc
     */
    public abstract boolean isActionForNewScreen(String scheme, String action);
    /**
     * Parse le scheme passé en paramètre puis lance l'action associée
     */
    public abstract void parseAndRun(Context context, String scheme);

    /**
     * Renvoie le screen associé au scheme passé en paramètre
     */
    public abstract ModuleBaseFragment getScreenForAction(String scheme, String apiKey);
}
