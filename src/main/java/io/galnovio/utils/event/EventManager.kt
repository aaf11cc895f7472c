/*
 * Gives the rest of the app one shared entry point for registering listeners and posting messages,
 * and forwards every call to an EventBus obtained through EventBus.getInstance(). Most post
 * helpers follow the same path: write a debug log line, build the message or take it from the
 * caller, then pass it to the bus's postEvent. Some helpers take an optional completion callback
 * and pass it on unchanged as pCallBackCompletion, so the caller receives a CallBackProcessEnum
 * status. Apart from the bus reference and the log tag, the object keeps no state of its own. One
 * overload also starts modules through ModuleManager after it posts its message.
 */
package io.galnovio.utils.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.BackPress
import io.galnovio.utils.event.message.ChangeAppMessage
import io.galnovio.utils.event.message.CleanAppMessage
import io.galnovio.utils.event.message.ConfigChangeMessage
import io.galnovio.utils.event.message.DeepLinkingMessage
import io.galnovio.utils.event.message.EventProcess
import io.galnovio.utils.event.message.FinishEventProcessMessage
import io.galnovio.utils.event.message.FormNotifysMessage
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.LaunchGPSMessage
import io.galnovio.utils.event.message.LowNetworkMessage
import io.galnovio.utils.event.message.OpenCloseConsole
import io.galnovio.utils.event.message.OpenCloseMenu
import io.galnovio.utils.event.message.ParameterAnalyticsMessage
import io.galnovio.utils.event.message.PermissionAcceptMessage
import io.galnovio.utils.event.message.PermissionAskMessage
import io.galnovio.utils.event.message.RefreshAfterConfigMessage
import io.galnovio.utils.event.message.RefreshBadgeMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.ReplayPushEvent
import io.galnovio.utils.event.message.SessionFullyStartedMessage
import io.galnovio.utils.event.message.ShowNotifMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.ToggleMenuMessage
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.utils.event.message.UserPlayerConnectMessage
import io.galnovio.utils.event.message.UserPlayerDisconnectMessage
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage

/**
 * As a Kotlin object it is created on first access, so the bus is looked up once, at the first use
 * of any member.
 */
object EventManager {
    /**
     * This is read once during object initialisation and used by every forwarding method except
     * the send helpers, which call getInstance() themselves.
     */
    private val mEventBus = EventBus.getInstance()

    /**
     * This resolves to the object's class simple name and tags every debug line written below.
     */
    private val LOG_TAG: String = EventManager::class.java.simpleName

    /**
     * Kotlin picks between this overload and the Activity one by the argument's static type at
     * compile time.
     */
    fun registerEvent(aFrag: Fragment) {
        mEventBus.registerEvent(aFrag)
    }

    fun registerEvent(aFrag: Activity) {
        mEventBus.registerEvent(aFrag)
    }

    /**
     * Because the parameter is typed Any, any object can be passed; the EventBus decides which of
     * its methods act as handlers.
     */
    fun registerComponent(component: Any) {
        mEventBus.registerComponent(component)
    }

    /**
     * Modules have their own register and unregister pair, apart from components and UI objects.
     */
    fun registerModule(module: ModuleGalnovio) {
        mEventBus.registerModule(module)
    }

    /**
     * This should be called with the same instance that was passed to registerComponent, because
     * the bus is handed only this reference to match against.
     */
    fun unregisterComponent(component: Any) {
        mEventBus.unregisterComponent(component)
    }

    fun unregisterEvent(aFrag: Fragment) {
        mEventBus.unregisterEvent(aFrag)
    }

    fun unregisterEvent(aFrag: Activity) {
        mEventBus.unregisterEvent(aFrag)
    }


    fun unregisterModule(module: ModuleGalnovio) {
        mEventBus.unregisterModule(module)
    }
    /**
     * This is a read-only check forwarded to the bus, so a caller can find out whether any
     * listener exists for a message class before building one.
     */
    fun hasListenerForEvent(aClass : Class<*>) : Boolean {
        return mEventBus.hasListenerForEvent(aClass)
    }

    fun postEventPlayerDisconnect() {
        Log.d(
            false,
            LOG_TAG,
            "UserPlayerDisconnectMessage"
        )
        // A new message with no payload is created on every call, so no two posts share an
        // instance.
        val anObject = UserPlayerDisconnectMessage()
        mEventBus.postEvent(anObject);
    }

    fun postEventPlayerConnect() {
        Log.d(
            false,
            LOG_TAG,
            "UserPlayerConnectMessage"
        )
        val anObject = UserPlayerConnectMessage()
        mEventBus.postEvent(anObject);
    }

    /**
     * playerSessionMessage defaults to null, so callers without a player session can leave it out;
     * all five values go into the ChangeAppMessage constructor as given.
     */
    fun postChangeApp(
        projectId: Long,
        appId: Long,
        secret: String,
        basePath: String,
        playerSessionMessage: PlayerSessionMessage? =null
    ) {
        // Only the method name is logged, so neither the secret nor the ids appear in the debug
        // output.
        Log.d(
            false,
            LOG_TAG,
            "postChangeApp"
        )

        mEventBus.postEvent(
            ChangeAppMessage(
                projectId,
                appId,
                secret,
                basePath,
                playerSessionMessage
            )
        );
    }


    /**
     * finishCentral defaults to true, and block defaults to null, which means no completion
     * callback is passed to the bus.
     */
    fun postEventDisconnect(
        projectId: Long,
        finishCentral: Boolean = true,
        block : ((status : EventBus.CallBackProcessEnum) -> Unit)? = null
    ) {
        Log.d(
            false,
            LOG_TAG,
            "postEventDisconnect"
        )
        // The message holds only the project id and the finishCentral flag; the callback goes to
        // the bus separately.
        val anObject = UserDisconnectMessage(projectId, finishCentral)

        mEventBus.postEvent(anObject, pCallBackCompletion = block);
    }

    /**
     * The login and both name fields are nullable and are copied into the message without any
     * check or default.
     */
    fun postEventConnect(
        projectId: Long,
        login: String?,
        firstName: String?,
        lastName: String?,
        block : ((status : EventBus.CallBackProcessEnum) -> Unit)? = null
    ) {
        Log.d(
            false,
            LOG_TAG,
            "postEventConnect"
        )
        val anObject = UserConnectMessage(projectId, login, firstName, lastName)
        mEventBus.postEvent(anObject, pCallBackCompletion = block);

    }

    /**
     * Unlike the post helpers, this one writes no log line and gets the bus through getInstance()
     * instead of mEventBus.
     */
    fun sendOpenCloseMenu() {
        val action = OpenCloseMenu()
        val bus = EventBus.getInstance();
        bus.postEvent(action);
    }

    /**
     * force defaults to false and is stored in the BackPress message so that listeners can read
     * it.
     */
    fun sendBackPress(force: Boolean = false) {
        val action: BackPress = BackPress(force)
        val bus = EventBus.getInstance();
        bus.postEvent(action);
    }

    fun sendFinishProcess(processId: String) {
        val action: FinishEventProcessMessage = FinishEventProcessMessage(processId)
        // The log reads processId back from the built message, so it shows the value as
        // FinishEventProcessMessage stores it.
        Log.d(false, LOG_TAG, "sendFinishProcess : " + action.processId)
        EventBus.getInstance().postEvent(action)
    }

    fun sendTogglePluginConsole() {
        val action: OpenCloseConsole = OpenCloseConsole()
        // processId is read from a freshly constructed OpenCloseConsole, so the logged value is
        // whatever that constructor assigns.
        Log.d(false, LOG_TAG, "sendTogglePluginConsole : " + action.processId)
        EventBus.getInstance().postEvent(action)
    }

    fun sendDeeplinkingEvent(
        appId: Long, projectId: Long, sectionId: Long, detailId: Long?,
        popupId: Long, args: Bundle? = null
    ) {
        // This overload sets isStrId to false and fills detailId, leaving detailMSId as the
        // message's default. For example, (1, 2, 3, null, 0) posts appId 1, projectId 2, sectionId
        // 3, detailId null, popupId 0.
        val anObject = DeepLinkingMessage()
        anObject.appId = appId
        anObject.projectId = projectId
        anObject.isStrId = false
        anObject.sectionId = sectionId
        anObject.detailId = detailId
        anObject.popupId = popupId
        anObject.args = args
        mEventBus.postEvent(anObject)
    }

    /**
     * This overload sets isStrId to true and fills detailMSId instead of detailId. Because its
     * detailId is a non-null String, a literal null always resolves to the Long? overload above.
     */
    fun sendDeeplinkingEvent(
        appId: Long, projectId: Long, sectionId: Long, detailId: String,
        popupId: Long, args: Bundle? = null
    ) {
        val anObject = DeepLinkingMessage()
        anObject.appId = appId
        anObject.projectId = projectId
        anObject.isStrId = true
        anObject.sectionId = sectionId
        anObject.detailMSId = detailId
        anObject.popupId = popupId
        anObject.args = args
        mEventBus.postEvent(anObject)
    }

    /**
     * The session message is wrapped in a ConfigChangeMessage, and the optional callback is passed
     * through as pCallBackCompletion.
     */
    fun postConfigChange(
        message:
        SessionMessage,
        block : ((status : EventBus.CallBackProcessEnum) -> Unit)? = null
    ) {
        Log.d(
            false,
            LOG_TAG,
            "postConfigChange"
        )
        val anObject = ConfigChangeMessage(message)
        mEventBus.postEvent(anObject, pCallBackCompletion = block);
    }
    fun refreshAfterConfig(
        block : ((status : EventBus.CallBackProcessEnum) -> Unit)? = null
    ) {
        Log.d(
            false,
            LOG_TAG,
            "postConfigChange"
        )
        // The message has no payload; only the optional callback passed with it goes to the bus.
        val anObject = RefreshAfterConfigMessage()
        mEventBus.postEvent(anObject, pCallBackCompletion = block);
    }


    /**
     * Unlike the other overloads, this one takes a ready-made CleanAppMessage together with an
     * optional completion callback.
     */
    fun postEvent(
        cleanAppMessage: CleanAppMessage,
        block : ((status : EventBus.CallBackProcessEnum) -> Unit)? = null
    ) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent CleanAppMessage"
        )
        mEventBus.postEvent(cleanAppMessage, pCallBackCompletion = block);
    }


    fun postEvent(anObject: UpdateSectionMessage) {
        // The log line includes typeData and idSection, so the section update can be identified in
        // debug output.
        Log.d(
            false,
            LOG_TAG,
            "postEvent UpdateSectionMessage typeData=" + anObject.typeData + " idSection=" + anObject.idSection
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: ParameterAnalyticsMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ParameterAnalyticsMessage"
        )
        mEventBus.postEvent(anObject);
    }


    fun postEvent(anObject: ReplayPushEvent) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ReplayPushEvent"
        )
        mEventBus.postEvent(anObject);
    }


    fun postEvent(anObject: SessionFullyStartedMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent SessionFullyStartedMessage : remove this event...."
        )
        mEventBus.postEvent(anObject);
    }


    /**
     * Only typeData is logged here, taken from the message the caller built.
     */
    fun postEvent(anObject: UpdateStructureMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent UpdateStructureMessage typeData=" + anObject.typeData
        )
        mEventBus.postEvent(anObject);
    }

    /**
     * From here on, the log line concatenates the whole message, so its toString() decides what
     * appears after typeData=.
     */
    fun postEvent(anObject: LaunchGPSMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent LaunchGPSMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    /**
     * ctx and data are not used for the post; they only feed the ModuleManager.startApp call that
     * follows.
     */
    fun postEvent(ctx: Context, data: ModuleData, anObject: UpdateDataMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent UpdateDataMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject)
        Log.d(false, LOG_TAG, "postEvent UpdateDataMessage on démarre les modules")
        // This is called after postEvent returns, so the message goes to the bus before the
        // modules are started.
        ModuleManager.startApp(ctx, data)
    }

    fun postEvent(anObject: ToggleMenuMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ToggleMenuMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: ShowWelcomeMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ShowWelcomeMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: RefreshUIMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent RefreshUIMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: RefreshBadgeMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent RefreshBadgeMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }


    fun postEvent(anObject: ActionMSMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ActionMSMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: PermissionAcceptMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent PermissionAcceptMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: PermissionAskMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent PermissionAskMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }


    fun postEvent(anObject: GenericActionMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent GenericActionMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: ShowNotifMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent ShowNotifMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: LowNetworkMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent LowNetworkMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject);
    }

    fun postEvent(anObject: FormNotifysMessage) {
        Log.d(
            false,
            LOG_TAG,
            "postEvent FormNotifysMessage typeData=" + anObject
        )
        mEventBus.postEvent(anObject)
    }

    //send a non explicit object that extends EventProcess
    fun <T : EventProcess> postEvent(event : T) {
        // For an argument whose static type matches one of the explicit overloads above, Kotlin's
        // overload resolution picks that more specific overload; this generic one receives other
        // EventProcess subtypes.
        Log.d(
            false,
            LOG_TAG,
            "postEvent " + "object extends EventProcess" + " typeData=" + event
        )
        // Any EventProcess subtype reaches the bus through this one call, with no callback.
        mEventBus.postEvent(event);
    }



    /**
     * Sends an implicit broadcast with no extras to the action "com.galnovio.datasource.WAKEUP". Only
     * receivers registered for that action see it, and nothing waits for or checks the outcome.
     */
    fun wakeUpDatasouces(aContext: Context) {
        // This logs before broadcasting, so the line appears even if sendBroadcast throws.
        Log.d(false, LOG_TAG,"wakeUpDatasouces")
        aContext.sendBroadcast(Intent("com.galnovio.datasource.WAKEUP"))
    }

}
