/*
 * Sets up the process-wide application: locale, a larger cursor window limit, Realm, Firebase,
 * event bus registration and dependency injection, then tracks whether the app is in the
 * foreground through the process lifecycle. Event bus messages drive three paths. Action messages
 * are stored in the event database when the debug option is on. A re-init message cleans the
 * repositories and runs injection again. A notification message posts a notification that opens
 * either a permission screen or a generic action broadcast. The isForeground flag links the
 * lifecycle callbacks to the re-init handler, which relaunches the launcher only while the app is
 * visible.
 */
package io.galnovio.archi

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.CursorWindow

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp
import com.galnovio.utils.permission.AskingPermissionActivity

import dagger.hilt.android.HiltAndroidApp

import io.realm.Realm
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.event.LogCollector
import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.player.PlayerHome as LauncherActivity
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.base.IGalnovioApp
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.debug.IDebug
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.InitAppMessage
import io.galnovio.utils.event.message.ShowNotifMessage
import io.galnovio.utils.notification.NotifUtils

import java.lang.reflect.Field

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

import splitties.activities.start

/**
 * Hilt generates the Hilt_GalnovioApplication base class from this annotation, so the two must
 * stay together.
 */
@HiltAndroidApp
class GalnovioApplication : Hilt_GalnovioApplication(), IGalnovioApp, LifecycleObserver {
  /**
   * Only the InitAppMessage handler reads this, to decide whether to restart the launcher.
   */
  private var isForeground = false
  /**
   * With a SupervisorJob, a failing child coroutine does not cancel the scope, so later event
   * handlers can still launch work.
   */
  private val parentJob: CompletableJob = SupervisorJob()
  private val coroutineContext: CoroutineContext = Dispatchers.Default + parentJob
  /**
   * Coroutines run on the Default dispatcher unless a launch overrides it, as the ActionMSMessage
   * handler does with IO.
   */
  private val applicationScope = CoroutineScope(coroutineContext)
  private val LOG_TAG = GalnovioApplication::class.java.simpleName

  // APPLICATION

  override fun onCreate() {
    super.onCreate()

    isForeground = true

    // Localize app
    LocaleManager.setLocale(this, LocaleManager.defautLocal)

    Log.d(false, LOG_TAG, "Launch Galnovio App projectId0 = $projectId appId = $appId")
    Log.d(false, LOG_TAG, "Launch Galnovio App projectId1 = -1 appId = -1")

    val field: Field

    try {
      // This changes a private static field through reflection. If the lookup or the set throws,
      // the stack trace is printed and the platform's default size stays in effect.
      field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
      field.isAccessible = true
      field.set(null, 100 * 1024 * 1024) //the 100MB is the new size
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // initApp registers this object on the event bus, so the @Subscribe handlers below start
    // receiving messages from this point.
    initApp()
    initInject()
    // Registering the observer last means ON_START and ON_STOP begin updating isForeground only
    // after setup is done.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

  override fun attachBaseContext(base: Context) {
    // The base context is wrapped with the default locale before super, so resources resolve in
    // that locale. MultiDex.install follows super because it needs the attached context.
    val newBase = LocaleManager.onAttach(base, LocaleManager.defautLocal)
    super.attachBaseContext(newBase)
    MultiDex.install(this)
  }

  private fun getConfDebug(context: Context): IDebug {
    return IDebug.fromPref(context)
  }

  /**
   * This runs from onCreate and again on every InitAppMessage. Because isPlayer is true, each run
   * installs a new LogCollector over the event database into ModuleManager, replacing the previous
   * one.
   */
  override fun initInject() {
    val app = applicationContext

    val isDebug = getConfDebug(app)
    Injection.initDebug(false, isDebug)
    Injection.initAppRepository(app, "prod", projectId, appId, secretKey, isPlayer)
    if (isPlayer) {
      val eventDB = Injection.provideEventDB(app)
      val logCollector = LogCollector(AppExecutors, eventDB)
      ModuleManager.logCollector = logCollector
    }
  }

  /**
   * This always returns -1. The event handlers read project and app ids from the injected app
   * config instead.
   */
  override val projectId: Long get() {
    return -1
  }

  override val appId: Long get() {
    return -1
  }

  private fun initApp() {
    Realm.init(this)

    FirebaseApp.initializeApp(this)

    EventManager.registerComponent(this)
  }

  override fun onTerminate() {
    super.onTerminate()
    AnalyticsUtils.stop()

    EventManager.unregisterComponent(this);
  }

  // LIFE CYCLE

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onAppBackgrounded() {
    Log.d(LOG_TAG, "App in background")
    isForeground = false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppForegrounded() {
    Log.d(LOG_TAG, "App in foreground")
    isForeground = true
  }

  @Subscribe
  fun onEvent(event: ActionMSMessage) {
    try {
      applicationScope.launch(Dispatchers.IO) {
        // The event is stored only when the debug option is enabled in player preferences.
        // dateReceived is the time the message is handled, in epoch milliseconds.
        if (PlayerPreferencesUtils.haveDebugOption(this@GalnovioApplication)) {
          val appConfig = Injection.requireAppConfig()
          val eventDB = Injection.provideEventDB(this@GalnovioApplication)

          val galnovioEvent = GalnovioEvent()
          galnovioEvent.action = event.action
          galnovioEvent.ms = event.ms
          galnovioEvent.projectId = appConfig.projectId
          galnovioEvent.appId = appConfig.appId
          galnovioEvent.spaceId = appConfig.spaceId
          galnovioEvent.dateReceived = System.currentTimeMillis()
          eventDB.eventModel().storeEvent(galnovioEvent)
        }
      }
    } catch (ex: Exception) {
      // Do nothing
    }
  }

  // Re-init
  @Subscribe
  fun onEvent(event: InitAppMessage) {
    // The auth repository provider can return null, hence the safe call. Repositories and the
    // quick data cache are cleared before Realm and injection are initialized again.
    Injection.provideAppAuthRepository()?.clean()
    Injection.provideGalnovioCoreRepository().clean()

    QuickDataAccess.clearInstance()

    Realm.init(this)

    initInject()


    /* TODO re-init all singleton / init CORE / load auth / load space / load module / run module
    - Injection.init
    - clean BusInteractorMainModule
    - backToHome
     */

    if (isForeground) {
      // Restart the launcher on a fresh task
      applicationScope.launch {
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK removes
        // the existing back stack, so the launcher becomes the only activity.
        start(LauncherActivity.extra) { _, _ ->
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
      }
    }
  }

  @Subscribe
  fun onEvent(event: ShowNotifMessage) {
    Log.d(false, LOG_TAG, "onEvent ShowNotifMessage event=$event")

    val appConfig = Injection.requireAppConfig()
    val appId = appConfig.appId
    val projectId = appConfig.projectId

    // For example, title "Update" with name "Core" gives "Update (Core)". A null or empty name
    // leaves just "Update".
    val title = if (event.name.isNullOrEmpty().not()) {
      "${event.title} (${event.name})"
    } else {
      event.title
    }

    // If we have permission to ask
    val intent = if (event.permissions.isNullOrEmpty().not()) {
      // TODO information of the virtual module

      AskingPermissionActivity.getIntent(this, title, event.mess, event.permissions, false)
    } else {
      GalnovioActionGenericIntent().build(this, projectId, appId, appConfig.spaceId, event.action, title, event.mess)
    }

    // Each notification's random id is its request code too, so no notification opens another's
    // content; FLAG_ONE_SHOT means the PendingIntent can be sent only once. The permission screen
    // is an activity; the generic action goes to CommandReceiver.
    val idNotif = (Math.random() * 100000000).toInt()
    // This repeats the permissions check used to pick the intent, so the activity intent is always
    // paired with getActivity and the broadcast intent with getBroadcast.
    val pendingIntent = if (event.permissions.isNullOrEmpty().not()) PendingIntent.getActivity(this, idNotif, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
      else PendingIntent.getBroadcast(this, idNotif, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

    // An icon value of -1 means none was supplied, so the app's push icon is used.
    val iconNotif = if (event.icon != -1) event.icon else R.drawable.ic_push
    // The notification is neither ongoing nor auto-cancelled, and it has no action buttons.
    val notification = NotifUtils.buildNotification(this, event.channelId, event.channelName, false, iconNotif, title, event.mess, pendingIntent, ongoing = false, autoCancel = false, actions = *listOf<NotificationCompat.Action>().toTypedArray())

    NotifUtils.sendNotification(this, projectId, notification, null, idNotif)
  }

  // IMPLEMENTATION
  override fun returnToHome(): Intent {
    // Home is PlayerMainActivity, whereas the re-init path restarts the launcher activity.
    return PlayerMainActivity.newIntent(this)
  }

  override val env: String get() {
    return "prod"
  }

  override val secretKey: String get() {
    return "secret"
  }

  /**
   * Because this is true, initInject always takes the LogCollector branch.
   */
  override val isPlayer: Boolean get() {
    return true
  }
}
