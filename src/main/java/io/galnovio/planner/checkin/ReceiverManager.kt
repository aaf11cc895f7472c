/*
 * Ties a check-in broadcast receiver to a lifecycle and handles the broadcasts that start a
 * check-in. ReceiverManager observes the lifecycle from construction, registers its receiver on
 * ON_START and unregisters it on ON_STOP, so a start must come before each stop. On each
 * broadcast, CheckinBReceiver makes sure the check-in module is initialised, reads preferences and
 * passes the config id and check-in id to CheckinPlanifier. Its companion builds the explicit
 * intents that carry those ids and checks whether a matching pending broadcast already exists.
 */
package io.galnovio.planner.checkin

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.utils.Log
import io.galnovio.utils.notification.NotifUtils

class ReceiverManager(lifecycleOwner: LifecycleOwner, private val context: Context) : LifecycleObserver {

    /**
     * One receiver instance serves both registering and unregistering, because unregisterReceiver
     * needs the same object that was registered.
     */
    private val myBrodacastReceiver = CheckinBReceiver(lifecycleOwner)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // Register your receiver here
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun registerYourReceiver() {
        context.registerReceiver(myBrodacastReceiver, IntentFilter())
    }

    // Unregister your receiver here
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun unRegisterYourReceiver() {
        context.unregisterReceiver(myBrodacastReceiver)
    }

    /**
     * The only parameter has a default, so Kotlin also emits a no-argument constructor; an
     * instance built that way uses the process-wide lifecycle owner.
     */
    class CheckinBReceiver(private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(false, LOG_TAG, "Start CheckinBReceiver")

            val idCheckin: String? = intent.getStringExtra(ID_CHECKIN)
            // If the config extra is absent, -1 is used.
            val idConfig: Long = intent.getLongExtra(ID_CONFIG, -1)

            Log.d(false, LOG_TAG, "Start CheckinBReceiver for config=${idConfig}")
            // Initialises the module when there is no provider, or when the existing one reports
            // isInit as false.
            if (CheckinProvider.i != null) {
                if (CheckinProvider.i?.isInit == false) {
                    Log.d(false, LOG_TAG, "onReceive : initialisation du module checkin")
                    CheckinModule.init(context)
                }
            } else {
                Log.d(false, LOG_TAG, "onReceive : initialisation du module checkin")
                CheckinModule.init(context)
            }

            val prefs = CheckinProvider.i?.getPreferences(context)

            // The check-in starts when preferences are unavailable or report it active, and is
            // skipped otherwise.
            if (prefs == null || prefs.isCheckinActive() == true) {
                CheckinPlanifier.startCheckinFor(context, lifecycleOwner, idConfig, idCheckin ?: "")
            }
        }

        companion object {
            private val LOG_TAG = CheckinBReceiver::class.java.simpleName
            private const val ID_CHECKIN = "ID_CHECKIN"
            private const val ID_CONFIG = "ID_CONFIG"

            fun getIntent(aContext: Context, idConfig: Long, checkin: Checkin): Intent {
                val intent = Intent(aContext, CheckinBReceiver::class.java)
                intent.putExtra(ID_CHECKIN, checkin.id)
                intent.putExtra(ID_CONFIG, idConfig)
                return intent
            }

            fun hasAlreadyAlarm(aContext: Context, idConfig: Long, checkin: Checkin): Boolean {
                var intent: Intent = CheckinBReceiver.getIntent(aContext, idConfig, checkin);
                // FLAG_NO_CREATE makes getBroadcast return null instead of creating a
                // PendingIntent. A non-null result therefore means one already exists with this
                // request code and an equal intent; extras do not count in that comparison.
                val checkinPendingIntent = PendingIntent.getBroadcast(
                        aContext,
                        NotifUtils.getIdNotification(idConfig, checkin.id),
                        intent,
                        PendingIntent.FLAG_NO_CREATE)
                return checkinPendingIntent != null;
            }
        }
    }
}
