/*
 * Turns chat action strings into either a side effect or a screen to show. Each method splits the
 * action with getParams and switches on the first parameter only. parseAndRun handles
 * ACTION_FORCE_RECONNECT by resetting the ChatProvider connection and ignores every other action.
 * isActionForNewScreen returns true for the three actions that getScreenForAction can build a
 * fragment for, so the two lists must stay in step. getScreenForAction reads the named arguments
 * and returns null when the action is unknown or a required key is absent.
 */
package io.galnovio.mod.chat

import android.content.Context
import android.os.Bundle

import io.galnovio.mod.chat.v2.roomcreate.RoomCreateFragment
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment

class ChatActionManager : ModuleActionManager() {

    companion object {
        private val LOG_TAG = ChatActionManager::class.java.simpleName
    }

    /**
     * An empty parameter list or an unknown first parameter does nothing here and logs no error.
     */
    override fun parseAndRun(aCtx: Context, actionGenerique: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $actionGenerique")
        val params = getParams(actionGenerique)
        if (params.size > 0) {
            when(params[0]) { //Analyse du premier paramètre de l'action
                "ACTION_FORCE_RECONNECT" ->
                    ChatProvider.reinitConnection()
            }
        }
    }

    override fun isActionForNewScreen(mTypeMS: String, mAction: String): Boolean {
        val isAction: Boolean
        val params = getParams(mAction)
        if (params.size > 0) {
            // A name answered true here but missing from getScreenForAction would make that method
            // return null for it.
            isAction = when(params[0]) {//Analyse du premier paramètre de l'action
                "ACTION_CREATE_ROOM", "ACTION_SHOW_DETAIL", "CREATE" -> true
                else -> false
            }
        } else {
            isAction = false
        }
        Log.d(false, LOG_TAG, "isActionForNewScreen : $mAction => $isAction")
        return isAction
    }

    override fun getScreenForAction(mTypeMS: String, mAction: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $mAction")
        val params = getParams(mAction)
        if (params.size > 0) {
            val action = params[0]
            // A key that is absent from the action comes back as null, which sends that branch to
            // its error log.
            val args = getArguments(mAction) // mAction peut contenir des paramètres optionnels

            when(action) {//Analyse du premier paramètre de l'action
                "ACTION_SHOW_DETAIL" -> { //Récupère les clés obligatoires
                    val idSection = args["idSection"]
                    val idRoom = args["idRoom"]
                    if (idSection != null && idRoom != null) {
                        // toLong throws NumberFormatException if idSection is not numeric, and
                        // nothing here catches it.
                        val roomId = idSection.toLong()
                        return RoomDetailFragment.getFragment(roomId, idRoom!!)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour afficher les détail : $action")
                    }
                }
                "ACTION_CREATE_ROOM" -> { //Récupère les clés obligatoires
                    val idSection = args["idSection"]
                    // Only idSection is required; apiKey and idChatDS are not used to
                    // build the screen.
                    if (idSection != null) {
                        val roomId = idSection.toLong()
                        return RoomCreateFragment.getFragment(roomId)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour creer une room : $action")
                    }
                }
                "CREATE" -> { //Récupère les clés obligatoires
                    val sectionId = args["sectionId"]
                    val goToRoom = args["goToRoom"]
                    if (sectionId != null && goToRoom != null) {
                        val roomId = sectionId.toLong()
                        val bundle = Bundle()
                        bundle.putString("goToRoom", goToRoom)
                        // The room id argument is the fixed string "-1", and the target room goes
                        // in the bundle instead; for example sectionId=12 and goToRoom="abc" give
                        // getFragment(12L, "-1", {goToRoom="abc"}).
                        return RoomDetailFragment.getFragment(roomId, "-1", bundle)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour afficher les détail : $action")
                    }
                }
                else ->
                    Log.d(false, LOG_TAG,"Pas d'écran pour cette action : $action")
            }

        }
        // Reached for an empty parameter list, an unknown action or any missing required key, so
        // callers get null rather than an exception.
        return null
    }
}
