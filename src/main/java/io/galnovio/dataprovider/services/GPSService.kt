/*
 * Runs a foreground service that starts the location module and uploads location fixes for the
 * logged-in user. onStartCommand reads the intent extras built by getIntent and then either posts
 * the ongoing notification and starts the module, or hides the notification and stops. Between
 * registration in onCreate and unregistration in onDestroy, onEvent receives NewLocationMessage,
 * throttles it to one fix per two minutes and passes it to sendGeoloc.
 */
package io.galnovio.dataprovider.services

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.R
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.NewLocationMessage
import io.galnovio.utils.event.message.ShowNotifMessage
import io.galnovio.utils.notification.NotifUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class GPSService : LifecycleService() {
    companion object {
        private val LOG_TAG = GPSService::class.java.simpleName
        private const val ACTIVATE_GPS = "ACTIVATE_GPS"
        private const val END_DATE = "END_DATE"
        private const val TELMENO_API = "TELMENO_API"
        private const val ICON_NOTIF = "ICON_NOTIF"
        /**
         * The same id is used for startForeground and hideNotification, so deactivating removes
         * the notification this service posted.
         */
        private const val ID_NOTIF = 684451

        /**
         * An endDate of -1, the default, means no end; any other value is a millisecond time
         * compared with Date().time in sendGeoloc.
         */
        fun getIntent(context: Context, activateGPS: Boolean, telmenoApiKey: String?,  iconNotif: Int, endDate: Long = -1): Intent {
            val i = Intent(context, GPSService::class.java)
            i.putExtra(ACTIVATE_GPS, activateGPS)
            i.putExtra(ICON_NOTIF, iconNotif)
            i.putExtra(END_DATE, endDate)
            i.putExtra(TELMENO_API, telmenoApiKey)

            return i
        }

        /**
         * Returns the permissions that are not granted, logging each
         * one; empty when all three are granted.
         */
        private fun checkPermissions(aCtx: Context): MutableList<String> {
            val missingPermissions = mutableListOf<String>()
            val requirePermission = mutableListOf<String>()
            requirePermission.add(Manifest.permission.ACCESS_FINE_LOCATION)
            requirePermission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            requirePermission.add(Manifest.permission.BLUETOOTH)

            for (permission in requirePermission) {
                if (ContextCompat.checkSelfPermission(aCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(false, LOG_TAG, "Need $permission permission for enable checkin")
                    missingPermissions.add(permission)
                }
            }
            return missingPermissions
        }
    }

    private var activateGPS = false
    private var endDate: Long = -1
    private var telmenoApiKey : String? = null
    /**
     * Time of the last upload. It starts at creation, so the first fix is only sent once two
     * minutes have passed since the service was created.
     */
    private var time = Date().time

    /**
     * Returning null means clients cannot bind; only start intents drive this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(false, LOG_TAG, "onStartCommand")
        super.onStartCommand(intent, flags, startId)

        // An intent without the extra counts as activate, but a null intent, as on a sticky
        // restart, counts as deactivate, so a restarted service hides its notification and stops.
        activateGPS = intent?.getBooleanExtra(ACTIVATE_GPS, true) ?: false
        endDate = intent?.getLongExtra(END_DATE, -1) ?: -1
        telmenoApiKey = intent?.getStringExtra(TELMENO_API)

        val iconNotif = intent?.getIntExtra(ICON_NOTIF, android.R.drawable.ic_menu_mylocation) ?: android.R.drawable.ic_menu_mylocation
        val config =  Injection.requireAppConfig()
        val appId = config.appId

        if (!activateGPS) {
            NotifUtils.hideNotification(this, appId.toString(), ID_NOTIF)
            stopSelf() // stop service
        } else {
            val notification = NotifUtils.buildNotification(applicationContext, R.string.notification_gps_service_channel_id, R.string.notification_gps_service_channel_name,
                isService = true, iconNotif = iconNotif, title = R.string.GPS, message = R.string.notif_synchro_gps, contentOntent = null, ongoing = true, autoCancel = true)
            // startForeground runs before the permission check, so the notification is posted even
            // when location permission is missing.
            startForeground(ID_NOTIF, notification)
            if (havePermission()) ModuleManager.getAndStartLocationModule(telmenoApiKey = telmenoApiKey)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case above.
        return START_STICKY
    }

    private fun sendGeoloc(latitude: Double, longitude: Double, altitude: Double) {

        val config =  Injection.requireAppConfig()
        val appId = config.appId
        val login = config.login

        Log.d(false, LOG_TAG, "sendGeoloc : appId =$appId  login:$login")

        // Without a login nothing is uploaded, but the end-date check below still runs.
        if (login != null) {
            // LiveData.observe must be called on the main thread, hence Dispatchers.Main; the
            // empty observer is bound to this service's lifecycle and ends when the service is
            // destroyed.
            GlobalScope.launch(Dispatchers.Main) {
                val repo = Injection.provideGalnovioCoreRepository()
                val data = repo.userGeoloc(login, latitude, longitude, altitude)

                data.observe(this@GPSService, {})
            }
        }

        // The end date is only checked when a fix gets through the throttle, so the service stops
        // at the first such fix after endDate, not at endDate itself.
        if(endDate != (-1).toLong() && Date().time > endDate ) {
            stopSelf()
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onEvent(event: NewLocationMessage) {
        // 1000 * 60 * 2 = 120000 ms. Example: if the service is created at 0 s, a fix at 90 s is
        // dropped and one at 130 s is sent and resets time, so the next fix is sent only after 250
        // s.
        if(Date().time - time > 1000 * 60 *2) {
            sendGeoloc(event.location.latitude, event.location.longitude, event.location.altitude)
            time = Date().time
        }
    }

    private fun havePermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Both fine and coarse location must be granted; BLUETOOTH is not checked here, unlike in
        // checkPermissions.
        return (coarseLocation == PackageManager.PERMISSION_GRANTED && fineLocation == PackageManager.PERMISSION_GRANTED )
    }

  override fun onCreate() {
      super.onCreate()

      Log.i(false, LOG_TAG, "onCreate")

      Log.e(false, LOG_TAG, "PERMISSION : from GPS service")

      // onCreate runs before onStartCommand, so telmenoApiKey is still null here on first
      // creation; onStartCommand starts the module again with the intent's key.
      if(havePermission()) {
          ModuleManager.getAndStartLocationModule(telmenoApiKey = telmenoApiKey)
      } else {
          val permissionContinue = checkPermissions(this)

          if(permissionContinue.size > 0) {
              EventManager.postEvent(
                  ShowNotifMessage(ms = "GPSService"
                    , title = getString(R.string.notification_permission_missing_title)
                    , mess = getString(R.string.notification_permission_missing_message)
                    , icon = -1
                    , channelName = getString(R.string.notification_gps_service_channel_name)
                    , channelId = getString(R.string.notification_gps_service_channel_id)
                    , permissions = ArrayList(permissionContinue)))
          }
      }

      // Registration comes last, so no location event is handled before the module start and
      // permission handling above have run.
      EventManager.registerComponent(this)
  }

  override fun onDestroy() {
      Log.d(false, LOG_TAG, "onDestroy")

      super.onDestroy()

      EventManager.unregisterComponent(this)
  }

}
