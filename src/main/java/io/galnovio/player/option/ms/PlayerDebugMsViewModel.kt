/*
 * Reads and writes the chat and planner values through PlayerPreferencesUtils under the keys CHAT
 * and PLANNER. onInit posts the stored values to two observed LiveData fields. saveInfo writes
 * both values, then posts a forced-reconnect action for chat and a refresh action for planner on
 * the EventManager.
 */
package io.galnovio.player.option.ms

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.GenericActionMessage

class PlayerDebugMsViewModel : ViewModel(), PlayerDebugMsContract.ViewModel {

    /**
     * No initial value is set, so observers receive nothing until onInit posts.
     */
    private val chatMS : MutableLiveData<String> = MutableLiveData()
    private val plannerMS: MutableLiveData<String> = MutableLiveData()

    /**
     * Earlier observers are not removed, so each call adds another pair, and the caller must
     * register only once per owner.
     */
    override fun addObserver(view: PlayerDebugMsContract.View) {

        this.chatMS.observe(view as LifecycleOwner, Observer { result -> view.setChatMS(result) })
        this.plannerMS.observe(view as LifecycleOwner, Observer { result -> view.setPlannerMS(result) })
    }

    override fun onInit(ctx: Context) {
        val valueChat = PlayerPreferencesUtils.getMSPropertyOption(ctx, "CHAT")
        // postValue delivers later on the main thread, so the view is updated after onInit
        // returns.
        this.chatMS.postValue(valueChat)

        val valuePlanner = PlayerPreferencesUtils.getMSPropertyOption(ctx, "PLANNER")
        this.plannerMS.postValue(valuePlanner)

    }

    override fun saveInfo(ctx:Context, chatMs: String?, plannerMs: String?) {
        Log.d(LOG_TAG, "onSaveInfo chatMs=$chatMs plannerMs=$plannerMs")

        // Both values are stored before any action is posted, so a handler that reads these
        // preferences sees the new values.
        PlayerPreferencesUtils.setMSPropertyOption(ctx, "CHAT", chatMs)
        PlayerPreferencesUtils.setMSPropertyOption(ctx, "PLANNER", plannerMs)


        val actChat = ModuleActionManager.getActionChatForceReconnect()
        // A missing module and a null built action both lead to the error log, and the planner
        // step runs either way.
        val chatAction = ModuleManager.getModule("CHAT")?.buildActionGeneric(actChat)
        if (chatAction != null){
            EventManager.postEvent(GenericActionMessage(chatAction))
        }
        else
            Log.e(LOG_TAG, "onSaveInfo= impossible de trouver le module chat")
        val actPlanner = ModuleActionManager.getPlannerRefreshAction()
        val plannerAction = ModuleManager.getModule("PLANNER")?.buildActionGeneric(actPlanner)
        if (plannerAction!= null){
            // Unlike the chat action, this one goes out as an ActionMSMessage tagged with the
            // module name.
            EventManager.postEvent(ActionMSMessage("PLANNER",plannerAction))
        }
        else
            Log.e(LOG_TAG, "onSaveInfo= impossible de trouver le module planner")
    }

    companion object{
        const val LOG_TAG = "PlayerDebugMsViewModel"
    }
}
