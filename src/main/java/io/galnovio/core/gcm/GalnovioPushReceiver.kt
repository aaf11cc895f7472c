/*
 * Receives Firebase Cloud Messaging pushes, and pushes replayed from the local event database, and
 * sends both through manageMessage. That method first makes sure the app config has been injected.
 * It then accepts a message only when the config marks a player or when the push's project_id
 * equals the configured project. An accepted technical push starts an action through
 * GenericActionManager, and any other accepted push shows a notification. An accepted message
 * carrying push_id is also stored on an IO coroutine, and a badge refresh is posted. EventManager
 * registration in onCreate and unregistration in onDestroy bound when ReplayPushEvent can reach
 * the service.
 */
package io.galnovio.core.gcm

import android.app.PendingIntent
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.enums.PushTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.IGalnovioApp
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshBadgeMessage
import io.galnovio.utils.event.message.ReplayPushEvent
import io.galnovio.utils.notification.NotifUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class GalnovioPushReceiver : FirebaseMessagingService() {

    companion object {
        private val LOG_TAG = GalnovioPushReceiver::class.java.simpleName
    }

    override fun onCreate() {
        super.onCreate()
        // Registering lets EventManager deliver ReplayPushEvent to onEvent; the unregister in
        // onDestroy stops that delivery once the service goes away.
        EventManager.registerComponent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.unregisterComponent(this)
    }

    @Subscribe
    fun onEvent(event: ReplayPushEvent) {
        replayMessage(this, event.pushId)
    }

    /**
     * With SupervisorJob, one failed launch does not cancel the scope, so later replays and stores
     * can still run.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.IO + job
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Rebuilds a RemoteMessage from a stored push so it takes the same path as a live one. If
     * idPush finds nothing, the data holds only the from key. It is then read as project -1 with
     * no type, and it passes the filter only for a player config or a configured project of -1.
     */
    fun replayMessage(ctx: Context, idPush: Long) {
        scope.launch {
            val galnovioPush = Injection.provideEventDB(ctx).eventModel().getPushSync(idPush)
            val messageBuilder = RemoteMessage.Builder("coucou")
            messageBuilder.addData("from", "local")
            galnovioPush?.let {
                messageBuilder.addData("title", it.title)
                messageBuilder.addData("message", it.message)
                // RemoteMessage data holds only strings, so the numeric ids are written as text
                // and parsed back with toLong in manageMessage. No push_id is added, so a replay
                // is never stored a second time.
                messageBuilder.addData("app_id", "${it.appId}")
                messageBuilder.addData("project_id", "${it.projectId}")
                messageBuilder.addData("space_id", "${it.spaceId}")
                messageBuilder.addData("type", it.type)
                messageBuilder.addData("gamo_action", it.action)
            }
            manageMessage(ctx, messageBuilder.build())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        manageMessage(this, remoteMessage)
    }

    /**
     * Works from the data map only: remoteMessage.from is logged but never checked. The steps are
     * config check, project filter, dispatch by type, then store. A null message stops after the
     * config step.
     */
    internal fun manageMessage(ctx: Context, remoteMessage: RemoteMessage?) {
        // A null config or a projectId of -1 means injection has not run yet, so initInject is
        // tried and the config read again. If that throws, initInject is called once more but
        // injection keeps its earlier value.
        var injection: IConfig? = Injection.provideAppConfig()
        try {
            if (injection == null || injection.projectId == -1L) {
                if (ctx.applicationContext != null && ctx.applicationContext is IGalnovioApp) {
                    (ctx.applicationContext as IGalnovioApp).initInject()
                }
                injection = Injection.provideAppConfig()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ctx.applicationContext != null && ctx.applicationContext is IGalnovioApp) {
                (ctx.applicationContext as IGalnovioApp).initInject()
            }
        }

        if (remoteMessage != null) {
            val from = remoteMessage.from
            val data = remoteMessage.data
            val spaceIdFromPush = remoteMessage.data["space_id"]?.toLongOrNull()
            Log.e(false, LOG_TAG, "onMessageReceived from=$from data=$data to=${remoteMessage.to}")
            Log.e(false, LOG_TAG, "onMessageReceived spaceIdFromPush=$spaceIdFromPush spaceIdFromInjection=${injection?.spaceId}")
            // Missing ids default to -1. Present values must parse as Long, because toLong is used
            // here while space_id goes through toLongOrNull.
            val push_app_id = (data["app_id"] ?: "-1").toLong()
            val push_project_id = (data["project_id"] ?: "-1").toLong()
            // && binds tighter than ||, so a player config accepts every message; otherwise the
            // projects must match. Example: with a configured projectId of 12, data project_id 12
            // passes, while 13 is dropped with nothing shown or stored.
            if (injection?.isPlayer == true || injection?.projectId is Long && push_project_id == injection.projectId) {
                // Stays true for public pushes, unknown types and messages without a type, so all
                // of these are stored as PUBLIC; only a TECHNICAL type sets it to false.
                var isPush = true
                if (data.containsKey("type")) {
                    data["type"]?.let { type ->
                        if (type.equals(PushTypeEnum.PUBLIC, true)) {
                            managePublicPush(ctx, data)
                        } else if (type.equals(PushTypeEnum.TECHNICAL, true)) {
                            isPush = false
                            managePrivatePush(ctx, data)
                        } else {
                            Log.e(LOG_TAG, "Type de notification inconnu : " + type)
                        }
                    } ?: run {
                        Log.e(LOG_TAG, "Type is null ")
                    }
                }

                if (this.application != null) {
                    try {
                        // The store runs on the IO scope after the notification or action has
                        // already been issued. This try covers launching the coroutine, not
                        // exceptions thrown inside it.
                        scope.launch {
                            val pushDao = Injection.provideEventDB(ctx)
                            val idPush = data["push_id"]?.toLong()
                            val title = data["title"]
                            val message = data["message"]
                            val space_id = data["space_id"]?.toLongOrNull()
                            val action = data["gamo_action"]
                            // Only messages with a push_id are stored, under that id.
                            if (idPush != null) {

                                val push = GalnovioPush(idPush).apply {
                                    projectId = push_project_id
                                    appId = push_app_id
                                    // The push's own space_id wins. Without one, the configured
                                    // space is used, read again at store time.
                                    spaceId = space_id ?: Injection.provideAppConfig()?.spaceId?.toLong()
                                    dateReceived = System.currentTimeMillis()
                                    date = System.currentTimeMillis()
                                    setTitle(title)
                                    setMessage(message)
                                    setType(
                                            if (isPush) {
                                                PushTypeEnum.PUBLIC
                                            } else {
                                                PushTypeEnum.TECHNICAL
                                            }
                                    )
                                    setAction(action)
                                    // A public push shows in the notification centre as it arrives.
                                    display = isPush
                                    // Keeps the text form of the whole data map next to the parsed
                                    // fields.
                                    setAll(data.toString())

                                }
                                pushDao.eventModel().storePush(push)
                                // Posted after storePush returns, so a badge refresh runs after
                                // the row is written.
                                EventManager.postEvent(RefreshBadgeMessage())

                                Log.e(false, LOG_TAG, "storePushDebug  sauvegarde avec succès type=${push.type} all=${data}")
                            }
                        }
                    } catch (ex: Exception) {
                        Log.e(false, LOG_TAG, "storePushDebug  exception: $ex")
                    }
                }
            }
        }
    }

    /**
     * Each new registration token is handed on with the application context.
     */
    override fun onNewToken(token: String) {
        TokenUpdateProcess.updateToken(this@GalnovioPushReceiver.applicationContext, token)
    }

    /**
     * Builds the notification from the data fields, using the same -1 defaults for missing ids as
     * manageMessage.
     */
    private fun managePublicPush(ctx: Context, data: MutableMap<String, String>?) {
        Log.d(false, LOG_TAG, "managePublicPush  data: $data")
        val title = data?.get("title")
        val message = data?.get("message")
        val pushId = data?.get("push_id")?.toLong()
        val app_id = (data?.get("app_id") ?: "-1").toLong()
        val project_id = (data?.get("project_id") ?: "-1").toLong()
        val space_id = data?.get("space_id")?.toLongOrNull()
        val gamo_action = data?.get("gamo_action")

        val notificationIntent = GalnovioActionGenericIntent().build(ctx, project_id, app_id, space_id, gamo_action, title, message)

        // The push id travels as an extra to the broadcast that fires when the notification is
        // tapped; it is null when the push has no push_id.
        notificationIntent.putExtra("PARAM_PUSH_ID", pushId)

        // The current time in milliseconds, cut to an Int, is the request code, so each
        // notification gets its own PendingIntent instead of matching an earlier one.
        // FLAG_ONE_SHOT lets that intent be sent once.
        val pendingNotifIntent = PendingIntent.getBroadcast(ctx, System.currentTimeMillis().toInt(), notificationIntent, PendingIntent.FLAG_ONE_SHOT)

        val chanelId = ctx.getString(R.string.notification_push_channel_id)
        val channelName = ctx.getString(R.string.notification_push_channel_name)
        val smallIcon = R.drawable.ic_push

        val notification = NotifUtils.buildNotification(ctx, chanelId, channelName, false, smallIcon, title, message, pendingNotifIntent, false, true)

        NotifUtils.sendNotification(ctx, project_id, notification, null, -1)
    }

    /**
     * Runs gamo_action through GenericActionManager for the push's app_id and shows nothing.
     * Without gamo_action it only logs.
     */
    private fun managePrivatePush(ctx: Context, data: MutableMap<String, String>) {
        Log.d(false, LOG_TAG, "managePrivatePush data: $data")
        data["gamo_action"]?.also { action ->
            val app_id = (data["app_id"] ?: "-1").toLong()
            GenericActionManager.startAction(ctx, app_id, action)
        } ?: run {
            Log.e(LOG_TAG, "Aucune action pour ce push privée data=" + data)
        }
    }

}
