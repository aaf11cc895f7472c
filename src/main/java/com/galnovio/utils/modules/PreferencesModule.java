/*
 * Base for a module's boolean settings: subclasses supply the module name, title, the current
 * Preferences list and a way to persist it. setPreference and getPreference look entries up by
 * name ignoring case. getJson writes the list as a name:{...} fragment, and the two initPreference
 * overloads read values back from a JSON object keyed by the module name. initPreference only
 * changes the objects listPreferences returns and never calls savePreferences, so those values
 * persist only if listPreferences hands back the same instances on later calls.
 */
package com.galnovio.utils.modules;

import android.content.Context;
import androidx.annotation.NonNull;

import io.galnovio.utils.Log;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PreferencesModule implements Serializable{
    private static final String LOG_TAG = "PreferencesModule";

    public abstract String getModuleName();
    public abstract String getTitle();
    public abstract List<Preferences> listPreferences();
    public abstract void savePreferences(Context context, List<Preferences> pref);

    /**
     * permet de modifier une préférence et de sauvegarder si elle a changé
     */
    public void setPreference(@NonNull Context context, String name, boolean value) {
        // The list is fetched once and that same list is passed to savePreferences, so the edited
        // entries are exactly what gets saved.
        List<Preferences> list = listPreferences();
        boolean changed = false;
        if(list != null) {
            for (Preferences pref : list) {
                // Every entry whose name matches is updated, not just the first; an entry with a
                // null prefName throws NullPointerException here.
                if(pref.getPrefName().equalsIgnoreCase(name)){
                    //on set la pref existante
                    if(pref.getValue() != value){
                        pref.setValue(value);
                        changed = true;
                    }
                }
            }
        }

        if(changed) {
            //Il y a du changement on l'applique
            savePreferences(context, list);
        }
    }

    public Preferences getPreference( String name) {

        // Returns the first entry whose name matches ignoring case, or null when none does or the
        // list is null.
        List<Preferences> list = listPreferences();
        if(list != null) {
            for (Preferences pref : list) {
                if(pref.getPrefName().equalsIgnoreCase(name)){
                    return pref;
                }
            }
        }
        return null;
    }

    public String getJson() {
        String string = "";

        List<Preferences> list = listPreferences();
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                Preferences pref = list.get(i);
                // Entries sound=true and vibrate=false in module chat give
                // chat:{"sound":true,"vibrate":false}; the comma is added only between entries.
                string += "\"" + pref.prefName + "\":" + (pref.getValue() ? "true" : "false");
                if(i < list.size() - 1) {
                    string += ",";
                }
            }
        }
        // The module name is left unquoted, so the result is not a standalone JSON object; a null
        // or empty list gives name:{}.
        string = getModuleName() + ":{" + string + "}";
        return string;
    }



    /**
     * initialise toutes les préférences à partir du json
     * @param json json qui contient les données à parser
     */
    public void initPreference(@NonNull String json) {

        try {
            // Expects an outer object holding one nested object per module name, e.g.
            // {"chat":{"sound":false}} sets sound to false on the chat module's entry.
            JSONObject  jObject = new JSONObject(json);
            if(null != jObject && jObject.has(getModuleName())) {
                 jObject = jObject.getJSONObject(getModuleName()); //On recup les settings du module concerné
                List<Preferences> list = listPreferences();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Preferences pref = list.get(i);
                        // Keys are matched exactly here, unlike the case-insensitive lookups
                        // elsewhere; entries absent from the JSON keep their current value.
                        if(jObject.has(pref.getPrefName())) {
                            // getBoolean throws JSONException for a value that is neither a
                            // boolean nor the text true or false, which ends the loop and leaves
                            // later entries unchanged.
                            pref.setValue(jObject.getBoolean(pref.prefName));
                        }
                    }
                }
            } else {
                //Pas d'init à faire
                Log.d(false, LOG_TAG, getModuleName() + " : Pas de préférences à initialiser pour ce module");
            }
        } catch (JSONException e) {
            // Malformed JSON, a module value that is not an object, and a bad boolean are all
            // logged here instead of being thrown to the caller.
            Log.e(false, LOG_TAG, "Probleme avec le json des settings : " + json);
            e.printStackTrace();
        }
    }

    /**
     * permet d'initialiser la valeur d'une préférence
     * @param json json qui contient les données à parser
     */
    public void initPreference(@NonNull String json, @NonNull String prefName) {

        try {
            JSONObject  jObject = new JSONObject(json);
            if(null != jObject && jObject.has(getModuleName())) {
                jObject = jObject.getJSONObject(getModuleName()); //On recup les settings du module concerné
                List<Preferences> list = listPreferences();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Preferences pref = list.get(i);
                        // prefName picks the entry ignoring case, but the JSON key must still
                        // equal that entry's own name exactly.
                        if(prefName.equalsIgnoreCase(pref.getPrefName())){
                            if(jObject.has(pref.getPrefName())) {
                                pref.setValue(jObject.getBoolean(pref.prefName));
                            }
                        }
                    }

                }
            } else {
                //Pas d'init à faire
                Log.d(false, LOG_TAG, getModuleName() + " : Pas de préférences à initialiser pour ce module");
            }
        } catch (JSONException e) {
            Log.e(false, LOG_TAG, "Probleme avec le json des settings : " + json);
            e.printStackTrace();
        }
    }
}
