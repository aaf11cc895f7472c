/*
 * Builds the Intent that opens the login screen. The public overloads read loginType from the
 * application structure, uppercase it and map it to LoginTypeEnum, falling back to
 * FULLSCREEN_CLASSIQUE when the structure or type is null. They then delegate to private overloads
 * that pick the activity and add extras. One public path adds an optional login and generic
 * action, the other a private-section flag and section id.
 */
package io.galnovio.core.login

import android.content.Context
import android.content.Intent
import io.galnovio.core.login.enroll.EnrollActivity
import io.galnovio.core.login.popup.DialAuthentActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.LoginTypeEnum
import java.util.Locale

/**
 * Routeur des différentes activités possibles à la connexion
 */
object AuthentRouter {

    /**
     * Nom de la Key pour mettre le login en paramètre.
     */
    const val PARAM_LOGIN = "PARAM_LOGIN"
    const val PARAM_QUERY_LOGIN = "PARAM_QUERY_LOGIN"
    const val PARAM_ACTION_GENERIQUE = "PARAM_ACTION_GENERIQUE"
    const val PARAM_ID_SECTION = "PARAM_ID_SECTION"
    const val PARAM_ACTION_RUBRIQUE_PRIVEE = "PARAM_ACTION_RUBRIQUE_PRIVEE"

    const val ADD_BG = "ADD_BG"

    /**
     * Utilise le type de connexion par défaut (dans le BoApp)
     */
    fun getIntent(aContext: Context, login: String? = null, action: String? = null): Intent {

        // valueOf throws IllegalArgumentException for a string matching no constant. For example,
        // "popup" becomes POPUP, but an unknown value throws instead of reaching the elvis
        // default, which handles only null.
        val loginType = Injection.provideQuickDataAccess()
            .getApplicationStructure()?.loginType?.uppercase(Locale.ROOT)?.let {
                LoginTypeEnum.valueOf(it)
        } ?: LoginTypeEnum.FULLSCREEN_CLASSIQUE

        return getIntent(aContext, loginType, login, action)
    }

    fun getIntent(aContext: Context, privateSection: Boolean, idSection: Long): Intent {

        val loginType = Injection.provideQuickDataAccess()
            .getApplicationStructure()?.loginType?.uppercase(Locale.getDefault())?.let {
                LoginTypeEnum.valueOf(it)
            } ?: LoginTypeEnum.FULLSCREEN_CLASSIQUE
        return getIntent(aContext, loginType, privateSection, idSection)

    }


    private fun getIntent(aContext: Context, loginType: LoginTypeEnum, login: String?, action: String?): Intent {
        val intent = getIntent(aContext, loginType)
        // Only non-null values are put, so a missing login or action leaves no extra in the
        // Intent.
        if (login != null)
            intent.putExtra(PARAM_LOGIN, login)

        if (action != null)
            intent.putExtra(PARAM_ACTION_GENERIQUE, action)

        return intent
    }

    private fun getIntent(aContext: Context, loginType: LoginTypeEnum, privateSection: Boolean, idSection: Long): Intent {
        val intent = getIntent(aContext, loginType)
        // Both extras are always put, including false and whatever id is passed.
        intent.putExtra(PARAM_ACTION_RUBRIQUE_PRIVEE, privateSection)
        intent.putExtra(PARAM_ID_SECTION, idSection)

        return intent
    }

    /**
     * ENROLL_MAIL and ENROLL_SMS open the same EnrollActivity with no extra here to tell them
     * apart. Any other enum value opens AuthentificationActivity.
     */
    private fun getIntent(aContext: Context, loginType: LoginTypeEnum): Intent = when (loginType) {
        LoginTypeEnum.POPUP -> Intent(aContext, DialAuthentActivity::class.java)
        LoginTypeEnum.FULLSCREEN_CLASSIQUE -> Intent(aContext, AuthentificationActivity::class.java)
        LoginTypeEnum.ENROLL_MAIL -> Intent(aContext, EnrollActivity::class.java)
        LoginTypeEnum.ENROLL_SMS -> Intent(aContext, EnrollActivity::class.java)
        else -> Intent(aContext, AuthentificationActivity::class.java)
    }


}
