/*
 * Handles an answer tapped on the safety notification. It hides that notification, then builds one
 * SafetyWS client for each config that SafetyModule.getConfig returns for the intent's API key.
 * For each client it removes the question's persistent action and posts the answer. getIntent
 * writes the three extras that onReceive reads back.
 */
package io.galnovio.safety.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.galnovio.utils.notification.NotifUtils
import io.galnovio.safety.SafetyConfig
import io.galnovio.safety.SafetyModule
import io.galnovio.safety.modal.NOTIFICATION_ID
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.repository.network.SafetyWS
import io.galnovio.utils.Log

class AnswerReceiver : BroadcastReceiver() {
    companion object {
        private const val EXTRA_ID_QUESTION = "EXTRA_ID_QUESTION"
        private const val EXTRA_ID_CRISE = "EXTRA_ID_CRISE"
        private const val EXTRA_API_KEY = "EXTRA_API_KEY"

        /**
         * Builds an explicit intent for this receiver but sets no action, so the caller must set
         * one: onReceive sends the action as the answer value.
         */
        fun getIntent(context: Context?, apiKey: String,  idCrise: String, idQuestion: String): Intent {
            val intent = Intent(context, AnswerReceiver::class.java)
            intent.putExtra(EXTRA_API_KEY, apiKey)
            intent.putExtra(EXTRA_ID_CRISE, idCrise)
            intent.putExtra(EXTRA_ID_QUESTION, idQuestion)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(false, "AnswerReceiver onReceive", " result crise : ${intent.getStringExtra(EXTRA_ID_CRISE)} / question : ${intent.getStringExtra(EXTRA_ID_QUESTION)}")
        // Hides the safety notification before any network work, so the prompt goes away
        // even if posting fails later.
        NotifUtils.hideNotification(context, null, NOTIFICATION_ID)

        val apiKey = intent.getStringExtra(EXTRA_API_KEY)
        val idCrise = intent.getStringExtra(EXTRA_ID_CRISE)
        val idQuestion = intent.getStringExtra(EXTRA_ID_QUESTION)
        // Builds one client per config. An empty config list means nothing is dismissed or posted.
        val listWS = mutableListOf<SafetyWS>().apply {
            addAll(SafetyModule.getConfig(context, apiKey).map { SafetyWS(context, it) }.toList())
        }

        // The intent action is the only answer value sent. With no action the method returns here,
        // after the notification is hidden but before any dismissal or post.
        val values = mutableListOf<String>(intent.action ?: return)
        listWS.forEach {
            // Dismissal runs once per config, and only when a question id is present.
            if (idQuestion != null) dismissPersistantAction(context, it.aConfig, idQuestion)
            it.postAnswer(idCrise, idQuestion, values)
        }
    }

    /**
     * Uses a new SafetyRepoImpl, scoped to the given config, on each call.
     */
    fun dismissPersistantAction(context: Context, aConfig: SafetyConfig, idQuestion: String) {
        SafetyRepoImpl().removePersistantAction(context, aConfig, idQuestion)
    }

}
