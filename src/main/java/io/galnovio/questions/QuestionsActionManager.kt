/*
 * Routes action strings for the questions module. parseAndRun posts any action containing
 * "MS/QUESTIONS" to the event bus as a GenericActionMessage. isActionForNewScreen answers from the
 * module type alone. getScreenForAction turns the first two params from getParams into a
 * QuestionsModalFragment, and anything else is logged and yields nothing.
 */
package io.galnovio.questions

import android.content.Context

import io.galnovio.questions.ui.QuestionsModalFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

class QuestionsActionManager: ModuleActionManager() {

    companion object {
        private val LOG_TAG: String = QuestionsActionManager::class.java.simpleName
    }

    override fun parseAndRun(context: Context, action: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $action")
        if (context == null) return

        if (action != null && action.length >= 0 && action.contains("MS/QUESTIONS")) {
            // a galnovio action for this module
            EventManager.postEvent(GenericActionMessage(action))
        } // Standard action, don't do anything
    }

    override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
        var isScreen = false
        if (action.length >= 0) {
            // Only typeMS decides the answer; the action's content is not examined here.
            isScreen = typeMS == "QUESTIONS"
        }
        Log.d(false, LOG_TAG, "isActionForNewScreen : $action => $isScreen")
        return isScreen
    }

    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $action")
        val actionOrParams = getParams(action)

        if (action.length >= 0) {
            if (typeMS == "QUESTIONS") {
                // Reads two params, so an action with fewer than two params gives no screen;
                // getParams output order must be apiKey then questionId.
                if (actionOrParams.size >= 2) {
                    // retrieve params
                    val apiKey = actionOrParams[0]
                    val questionId = actionOrParams[1]
                    return QuestionsModalFragment.newInstance(apiKey, questionId)
                }
            }
            Log.d(false, LOG_TAG, "Not screen for this action : $action")
        }

        // Reached when typeMS is not "QUESTIONS" or when fewer than two params were found.
        return null
    }
}
