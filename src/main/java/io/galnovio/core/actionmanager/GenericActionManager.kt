/*
 * Routes action strings to ActionGenerique handlers. getAction picks a handler from the URI's
 * scheme or host, and startAction parses the URI into that handler, runs it and records an
 * analytics event. Handlers are created fresh per call, so the state they fill in parse lasts only
 * for that one action. A failed lookup or parse is only logged.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.utils.Log
import java.util.HashMap

/**
 * A single place for generic actions
 */
object GenericActionManager {

    val LOG_TAG: String = GenericActionManager::class.java.simpleName

    fun startAction(context: Context, appId: Long, action: String?) {

        // This overload takes the project id from the current app config.
        val currAppConfig = Injection.requireAppConfig()
        startAction( context, appId, currAppConfig.projectId, action )
    }

    /**
     * Appel avec un paramètre projectId dédié
     */
    fun startAction(context: Context, appId: Long, projectId: Long, action: String?) {
        Log.d( false, LOG_TAG, "startAction : $action" )

        var uri : Uri? = null
        val actionGenerique : ActionGenerique? =
                if (action.isNullOrEmpty()) {
                    null
                }
                else {
                    uri = Uri.parse( action )
                    getAction( appId, action )
                }

        Log.d( false, LOG_TAG, "startAction : actionGenerique=$actionGenerique uri=$uri" )
        // Analytics are recorded only after a successful parse and run. A parse that returns false
        // skips both.
        if (actionGenerique != null && uri != null) {
            if (actionGenerique.parse( uri )) {
                actionGenerique.run( context, appId, projectId )

                // Enregistrement des analytics
                val o = HashMap<String, String>()
                // The event type is the handler's action name, e.g. section for an ActionSection.
                o[ "type" ] = "" + actionGenerique.getActionName()
                AnalyticsUtils.recordEvent( "genericAction", o )
            }
            else {
                Log.e( LOG_TAG, "Erreur lors du parsing de l'action ...$actionGenerique" )
            }
        }
        else {
            Log.e( LOG_TAG, "Erreur, aucune action générique de trouvée..." + action )
        }
    }

    /**
     * Create Generic action by model
     */
    fun getAction(appId : Long, actionParam: String?): ActionGenerique? {
        var actionParam = actionParam

        if (actionParam == null) {
            Log.e( LOG_TAG, "Aucune action de défini" )
            return null
        }

        var a: ActionGenerique? = null

        if (actionParam.startsWith( "www." )) {
            actionParam = "http://$actionParam"
        }

        val uri = Uri.parse( actionParam )
        val scheme = uri.scheme
        val actionName = uri.host

        Log.e( false, LOG_TAG, "action=$actionParam Scheme=$scheme actionName=$actionName appId=$appId" )

        if (scheme != null) {
            // Scheme checks win over the host. Any scheme starting with http, including https,
            // goes external, and a tel scheme goes to ActionTel, whatever the host.
            if (scheme.startsWith( "http" )) {
                return ActionExternal( actionParam )
            }
            else if (scheme.startsWith( "tel" )) {
                return ActionTel( actionParam )
            }
        }

        if (actionName != null) {
            a = when (actionName) {
                ActionStart.ACTION_NAME -> ActionStart()
                "MeetMe" -> ActionMeetMe()
                "createAccount" -> ActionCreateAccount()
                "initaccount" -> ActionInitAccount()
                "login" -> ActionLogin( uri.query )
                "logout" -> ActionLogout()
                "changePassword" -> ActionChangePassword()
                ActionResetPassword.ACTION_NAME -> ActionResetPassword()
                "subscription" -> ActionInterestCenter( uri.query )
                "sync" -> ActionSync()
                "plan" -> ActionPlan()
                ActionSettings.ACTION_NAME -> ActionSettings()
                "MS" -> ActionMS()
                ActionSection.ACTION_NAME -> ActionSection()
                ActionShowUser.ACTION_NAME -> ActionShowUser()
                ActionSwitchSpace.ACTION_NAME -> ActionSwitchSpace()
                else -> {
                    Log.e( LOG_TAG, "Action inconnu = $actionName" )
                    null
                }
            }
        }

        // Action inconnue avec un scheme : traitée comme un lien externe
        if (a == null && scheme != null) {
            return ActionExternal( actionParam )
        }
        return a
    }
}
