/*
 * Holds three check-in switches per configuration: automatic check-in, notifications and a success
 * dialog. They are backed by a private SharedPreferences file named after the config id. The
 * constructor seeds keys not yet stored from the user settings string when one exists, then reads
 * each switch into a titled Preferences entry. savePreferences writes those entries back, and the
 * is... methods look entries up by key.
 */
package com.galnovio.planner.checkin;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.R;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.modules.Preferences;
import com.galnovio.utils.modules.PreferencesModule;

import java.util.ArrayList;
import java.util.List;

public class CheckinPreference extends PreferencesModule {

    private static final String PREF_NAME = "prefs_Checkin_";
    /**
     * Entries are added in the fixed order of the three switches. listPreferences returns this
     * list itself, so callers change these entries directly.
     */
    private List<Preferences> mListPrefs = new ArrayList<>();


    private static final String PREF_CHECKIN_AUTO = "checking_auto";
    private static final String PREF_NOTIFICATION = "checking_notif";
    private static final String PREF_SHOW_SUCCESS = "checking_show_success";

    private String prefName;
    private String prefTitle;

    public CheckinPreference(@NonNull Context context, long configId) {

        prefTitle = context.getString(R.string.che_prefTitle);
        // There is one preference file per config; for example, config 42 uses "prefs_Checkin_42".
        prefName = PREF_NAME + configId;

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        String userSettings = SharedPreferencesUtils.getUserSettings(context, configId);

        // Seeding runs only for keys absent from the file, so values the user already saved are
        // not overwritten by the user settings.
        if(TextUtils.isNotEmpty(userSettings)) {
            if(!sharedPreferences.contains(PREF_CHECKIN_AUTO)) {
                initPreference(userSettings, PREF_CHECKIN_AUTO);
            }
            if(!sharedPreferences.contains(PREF_NOTIFICATION)) {
                initPreference(userSettings, PREF_NOTIFICATION);
            }
            if(!sharedPreferences.contains(PREF_SHOW_SUCCESS)) {
                initPreference(userSettings, PREF_SHOW_SUCCESS);
            }
        }

        //Setting 1 Enable checkin
        {
            // Defaults when a key is absent are automatic check-in on, notifications on and
            // success dialog off.
            boolean isCheckinEnable = sharedPreferences.getBoolean(PREF_CHECKIN_AUTO, true);
            mListPrefs.add(new Preferences(PREF_CHECKIN_AUTO, context.getString(R.string.che_prefCheckinAuto),
                    context.getString(R.string.che_prefCheckinAutoSub), isCheckinEnable));
        }
        //Setting 2 Enable notification
        {
            boolean isCheckinNotif = sharedPreferences.getBoolean(PREF_NOTIFICATION, true);
            mListPrefs.add(new Preferences(PREF_NOTIFICATION, context.getString(R.string.che_prefNotification),
                    context.getString(R.string.che_prefNotificationSub), isCheckinNotif));
        }
        //Setting 3 Show success dialog
        {
            boolean isShowSuccess = sharedPreferences.getBoolean(PREF_SHOW_SUCCESS, false);
            mListPrefs.add(new Preferences(PREF_SHOW_SUCCESS, context.getString(R.string.che_prefShowSuccess),
                    context.getString(R.string.che_prefShowSuccessSub), isShowSuccess));
        }
    }

    @Override
    public String getModuleName() {
        return CheckinProvider.getI().getName();
    }

    @Override
    public String getTitle() {
        return prefTitle;
    }

    @Override
    public List<Preferences> listPreferences() {
        return mListPrefs;
    }

    @Override
    public void savePreferences(@NonNull Context context, List<Preferences> listPreferences) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writes the values held in this object's own entries, the same objects listPreferences
        // hands out, so edits made on those objects are what gets saved.
        for (Preferences pref : mListPrefs) {
            editor.putBoolean(pref.getPrefName(), pref.getValue());
        }

        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        editor.apply();
    }

    public boolean isCheckinActive() {
        Preferences preference = getPreference(PREF_CHECKIN_AUTO);
        if(preference != null) {
            return preference.getValue();
        }

        // With no entry found under the key, check-in counts as active.
        return true;
    }

    public boolean isNotificationActive() {
        Preferences preference = getPreference(PREF_NOTIFICATION);
        if(preference != null) {
            return preference.getValue();
        }
        return true;
    }

    public boolean isShowSuccess() {
        Preferences preference = getPreference(PREF_SHOW_SUCCESS);
        if(preference != null) {
            return preference.getValue();
        }
        // The fallback here is true, while the stored default for this switch is false.
        return true;
    }
}
