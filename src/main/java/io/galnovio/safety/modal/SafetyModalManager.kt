/*
 * Fetches one safety question through the repository and turns it into a notification whose tap
 * opens the modal through a generic module action, with one button per answer when exactly one
 * answer is expected. Before the notification is built, the action string that reopens the modal
 * is saved as a PersistantAction keyed by the question id, and afterwards the same string is
 * posted as an event. A 400 reply instead removes that saved action.
 */
package io.galnovio.safety.modal

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.notification.NotifUtils
import io.galnovio.safety.R
import io.galnovio.safety.SafetyConfig
import io.galnovio.safety.SafetyModule
import io.galnovio.safety.model.PersistantAction
import io.galnovio.safety.model.Question
import io.galnovio.safety.receiver.AnswerReceiver
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.repository.network.CBResultWS
import io.galnovio.safety.repository.network.response.BaseResponse
import io.galnovio.safety.ui.SaftyModalFragment
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager

class SafetyModalManager(
    var aCtx: Context,
    var configs: List<SafetyConfig>
) {

    /**
     * The work happens in the asynchronous repository callback, and nothing is shown when the
     * response carries no data.
     */
    fun showNotificationModal(idCrise: String, idQuestion: String) {
        Log.d(false, "Safety", "post GenericActionMessage showNotificationModal")
        // Only the first config is used, and an empty list throws NoSuchElementException here,
        // before any request is made.
        val config: SafetyConfig = configs.first()

        SafetyRepoImpl().getQuestion(aCtx, config, idCrise, idQuestion, object :
            CBResultWS<BaseResponse<Question>> {
            override fun onSuccess(response: BaseResponse<Question>) {
                Log.d(false, "Safety", "post GenericActionMessage getQuestion")
                response.data?.let { question ->
                    val channelId = aCtx.resources.getString(R.string.notification_safety_channel_id)
                    val channelName = aCtx.resources.getString(R.string.notification_safety_channel_name)
                    val message = question.question
                    val title = question.title

                    // Both SafetyModule.i and config.apiKey must be set, or the !! throws inside
                    // the success callback.
                    val secretCode = SafetyModule.i!!.buildActionGeneric(ModuleActionManager.getShowModalAction(config.apiKey!!, idCrise, idQuestion))
                    val persistantAction = PersistantAction()
                    persistantAction.idQuestion = idQuestion
                    persistantAction.action = secretCode
                    // The action is saved before the notification is built, so it is kept even if
                    // building or sending fails afterwards.
                    SafetyRepoImpl().storePersistantAction(aCtx, config, persistantAction)
                    val appConfig = Injection.requireAppConfig()
                    val appId = appConfig.appId
                    val modalIntent = ModuleManager.getGenericActionBuilder()!!.build(aCtx, appConfig.projectId, appId, appConfig.spaceId, secretCode, title, message)

                    // Every call uses request code 0, so with FLAG_UPDATE_CURRENT a later matching
                    // intent updates this PendingIntent's extras instead of adding another one.
                    val modalPendingIntent = PendingIntent.getBroadcast(aCtx, 0, modalIntent, PendingIntent.FLAG_UPDATE_CURRENT)

                    val lActions = ArrayList<NotificationCompat.Action>()
                    val numberOfAnswer = question.numberOfAnswer
                    // A null count, or any value other than 1, gives a notification without action
                    // buttons.
                    if (numberOfAnswer == 1) {
                        question.enumAnswer?.let {
                            for (answer in it) {
                                // These ids come from the fetched question, not from the method's
                                // arguments, and the !! throws if either is null.
                                val answerIntent = AnswerReceiver.getIntent(aCtx, config.apiKey!!, question.idCrise!!, question.idQuestion!!)
                                answerIntent.action = answer.value // uniq intent by action
                                // FLAG_ONE_SHOT lets each answer button fire at most once;
                                // FLAG_UPDATE_CURRENT gives a later question's buttons its own ids.
                                val answerPendingIntent = PendingIntent.getBroadcast(aCtx, NOTIFICATION_ID_ANWSER, answerIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                                lActions.add(NotificationCompat.Action(R.drawable.ic_empty_notif_icon, answer.label, answerPendingIntent))
                            }
                        }
                    }

                    // A null message is sent as an empty string. The mandatory flag and its
                    // negation fill the two flags after the content intent, and the answer buttons
                    // follow as varargs.
                    val generic = NotifUtils.buildNotification(
                        aCtx,
                        channelId,
                        channelName,
                        false,
                        aCtx.applicationInfo.icon,
                        title,
                        message ?: "",
                        modalPendingIntent,
                        question.mandatory,
                        !question.mandatory,
                        *lActions.toTypedArray()
                    )

                    // Every call posts under the same NOTIFICATION_ID.
                    NotifUtils.sendNotification(aCtx, appId, generic, null, NOTIFICATION_ID)
                    Log.d(false, "Safety", "post GenericActionMessage from Modal")
                    val action = GenericActionMessage(secretCode)
                    // The secretCode that was stored and placed in the notification is also
                    // published as an event.
                    EventManager.postEvent(action)
                }
            }

            override fun onError(code: Int, message: String) {
                Log.e(SaftyModalFragment.LOG_TAG, "Error safety : ${code} =>${message}")
                // Only a 400 clears the saved action for this question, and any other error code
                // leaves it stored.
                if (code == 400) {
                    dismissPersistantAction(idQuestion, config)
                }
            }
        })
    }

    /**
     * Deletes the saved PersistantAction for idQuestion, using whichever config the caller passes.
     */
    fun dismissPersistantAction(idQuestion: String, aConfig: SafetyConfig) {
        Log.d(false, "SafetyModalManager", "dismissPersistantAction idQuestion=$idQuestion")
        SafetyRepoImpl().removePersistantAction(aCtx, aConfig, idQuestion)
    }
}
