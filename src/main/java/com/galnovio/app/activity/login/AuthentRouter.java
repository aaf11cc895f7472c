/*
 * Chooses which authentication screen to open and adds the caller's context to the intent as
 * extras. The public entry points read the login type from the application structure in
 * DataProvider and convert it with LoginTypeEnum.fromValue. The private overloads then map POPUP
 * to DialAuthentActivity and every other type to AuthentificationActivity. One entry point carries
 * an optional generic action id; the other carries a private-section flag plus a section id, under
 * the PARAM_* keys.
 */
package com.galnovio.app.activity.login;

import android.content.Context;
import android.content.Intent;

import com.galnovio.app.activity.login.popup.DialAuthentActivity;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.utils.datatype.LoginTypeEnum;

public class AuthentRouter {

    /**
     * Extra keys written into the intents built below.
     */
    public static final String PARAM_ACTION_GENERIQUE = "PARAM_ACTION_GENERIQUE";
    public static final String PARAM_ACTION_RUBRIQUE_PRIVEE = "PARAM_ACTION_RUBRIQUE_PRIVEE";
    public static final String PARAM_ID_SECTION = "PARAM_ID_SECTION";

    /**
     * Without a loaded structure, this overload skips the login-type lookup. It still adds the
     * generic action id when one is given.
     */
    public static Intent getIntent(Context activity, String idActionGenerique) {
        ApplicationStructure appStruct = DataProvider.getInstance().getApplicationStructure();
        // Without a loaded application structure, the full-screen authentication activity is used.
        if (appStruct == null) {
            Intent i = new Intent(activity, AuthentificationActivity.class);
            if (idActionGenerique != null) {
                i.putExtra(PARAM_ACTION_GENERIQUE, idActionGenerique);
            }
            return i;
        }
        LoginTypeEnum loginType = LoginTypeEnum.fromValue(appStruct.getLoginType());

        return getIntent(activity, loginType, idActionGenerique);
    }

    /**
     * Private-section entry point. It reads the login type from the structure without the
     * null-structure branch used by the other public overload.
     */
    public static Intent getIntent(Context activity, boolean rubriquePrivee, long id_section){
        ApplicationStructure appStruct = DataProvider.getInstance().getApplicationStructure();

        LoginTypeEnum loginType = LoginTypeEnum.fromValue(appStruct.getLoginType());

        return getIntent(activity, loginType, rubriquePrivee, id_section);
    }

    private static Intent getIntent(Context activity, LoginTypeEnum loginType, String idActionGenerique){
        Intent i = getIntent(activity, loginType);

        // The extra is added only for a non-null id, so a receiver sees no extra at all rather
        // than a null value.
        if(idActionGenerique != null) {
            i.putExtra(PARAM_ACTION_GENERIQUE, idActionGenerique);
        }
        return i;
    }

    private static Intent getIntent(Context activity, LoginTypeEnum loginType, boolean rubriquePrivee, long id_section){
        Intent i = getIntent(activity, loginType);

        // Both extras are always added, including a false flag, so the receiver never has to fall
        // back to a default for them.
        i.putExtra(PARAM_ACTION_RUBRIQUE_PRIVEE, rubriquePrivee);
        i.putExtra(PARAM_ID_SECTION, id_section);

        return i;
    }

    private static Intent getIntent(Context activity, LoginTypeEnum loginType){
        Intent i = null;
        // Only POPUP selects the dialog activity. The default branch covers every other value that
        // LoginTypeEnum.fromValue returns.
        switch(loginType){
            case POPUP:
                i = new Intent(activity, DialAuthentActivity.class);
                break;
            default:
                i = new Intent(activity, AuthentificationActivity.class);
                break;
        }

        return i;
    }
}
