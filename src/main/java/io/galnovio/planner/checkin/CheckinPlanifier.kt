/*
 * Schedules one exact wake-up alarm per unchecked check-in, or cancels them, using broadcast
 * PendingIntents keyed by config and check-in id so both paths reach the same alarm.
 * startCheckinFor checks the user preference and loads the check-in and its config. It then
 * fetches the linked time slot, and once that request ends, setDetailTimeslot shows the
 * notification only inside the check-in window. Delay and duration come from CheckinProvider per
 * config and default to 0 without a provider.
 */
package io.galnovio.planner.checkin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.notification.NotifUtils
import io.galnovio.utils.time.DateUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CheckinPlanifier {

    private val LOG_TAG = CheckinPlanifier::class.java.simpleName

    fun initCheckin(context: Context, idConfig: Long, listCheckIn: Array<Checkin>?) {

        Log.d(false, LOG_TAG, "initCheckin size=" + (listCheckIn?.size ?: -1))
        val delayCheckin = CheckinProvider.i?.getDelayCheckin(idConfig) ?: 0L
        val durationCheckin = CheckinProvider.i?.getDurationCheckin(idConfig) ?: 0L
        listCheckIn?.apply {

            if (this.isNotEmpty()) {

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                for (checkin: Checkin in this) {

                    if (checkin.isChecked) {
                        Log.e(false, LOG_TAG, "Pas de date de démarrage de fournit pour ce checkin : "+checkin.id)
                    } else {

                        val timeNow = System.currentTimeMillis()

                        // A null startDate gives 0, so the window test below fails unless the
                        // duration exceeds the current epoch time, and no alarm is set.
                        val timeWithDelay = checkin.startDate?.time?.plus(delayCheckin) ?: 0L

                        // Planning que les checkin qui sont à venir, fenetre de tir = date + delay
                        if (timeNow <= timeWithDelay + durationCheckin) {

                            // Example: start 10:00, delay 5 min, duration 30 min gives an alarm at
                            // 10:05, set only if now is 10:35 or earlier; if 10:05 has already
                            // passed, AlarmManager fires it at once.
                            val pendingIntent = getPendingIntentCheckin(context, idConfig, checkin)
                            // Sur MARSH +
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // setExactAndAllowWhileIdle lets the alarm fire on time even while
                                // the device idles; older versions fall back to set, whose timing
                                // the system may adjust.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeWithDelay, pendingIntent)
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, timeWithDelay, pendingIntent)
                            }

                        }
                    }
                }
            }
        }
    }

    private fun getPendingIntentCheckin(aContext: Context, idConfig: Long, aCheckin: Checkin): PendingIntent {

        val checkinBIntent = ReceiverManager.CheckinBReceiver.getIntent(aContext, idConfig, aCheckin)
        checkinBIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code derived from config and check-in id makes each check-in's PendingIntent
        // distinct, and FLAG_UPDATE_CURRENT replaces the extras when a check-in is rescheduled.
        val idNotification = NotifUtils.getIdNotification(idConfig, aCheckin.id)
        return PendingIntent.getBroadcast(aContext.applicationContext, idNotification, checkinBIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Rebuilds the same PendingIntent for each check-in so AlarmManager.cancel matches the alarm
     * set by initCheckin; a null list does nothing.
     */
    fun clearAllPlannifiedCheckins(aContext: Context, idConfig: Long, allCheckins: List<Checkin>?) {

        Log.d(false, LOG_TAG, "clearAllPlannifiedCheckins - On annule les checkins")
        val alarmManager = aContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        allCheckins?.apply {

            for (checkin: Checkin in this) {

                Log.d(false, LOG_TAG, "On annule le checkin prévu pour " + checkin.startDate)
                val pendingIntent = getPendingIntentCheckin(aContext, idConfig, checkin)
                alarmManager.cancel(pendingIntent)
            }
        }
    }

    fun startCheckinFor(context: Context, owner: LifecycleOwner, idConfigCheckin: Long, checkinId: String) {

        // Treated as enabled when the provider or its preferences are missing.
        val checkingActive = CheckinProvider.i?.getPreferences(context)?.isCheckinActive() ?: true
        val map = HashMap<String, String>().apply {
            put("CHECKIN_ID", checkinId)
        }
        // Recorded before the preference check, so the event is logged even when automatic
        // check-in is disabled.
        AnalyticsUtils.recordEvent("CHECKIN_START", map)
        if (!checkingActive) {
            Log.d(false, LOG_TAG, "startCheckinFor : Le checkin automatique est désactivé")
            return
        }
        // Récupération du checkin et de sa configuration
        val detailCheckin = CheckinProvider.i?.getDetailCheckin(checkinId)
        val appconfig = CheckinProvider.i?.getConfig(idConfigCheckin)
        if (detailCheckin != null && appconfig != null) {

            val timeslotid = detailCheckin.timeslotId ?: ""
            val calendarid = detailCheckin.calendarId ?: ""
            // Without a planner process for the config's API key the method returns silently, with
            // no log and no notification; null timeslot or calendar ids are passed on as empty
            // strings.
            val plannerProcess = PlannerProvider.i?.getPlannerProcessApiKey(appconfig.apiKey) ?: return


            /* On appelle le timeslot */
            GlobalScope.launch(Dispatchers.Main) {
                // Observing with the owner stops delivery when that lifecycle is destroyed.
                // Only the final SUCCESS or ERROR is handled, so the notification is shown once,
                // when the slot request ends (without the slot's title if it failed).
                plannerProcess.getSlot(calendarid, timeslotid).observe(owner) { response ->

                    when (response.status) {

                        Status.SUCCESS,
                        Status.ERROR -> {

                            // When response.data is null the notification is built with an empty
                            // name.
                            setDetailTimeslot(context, idConfigCheckin, checkinId, detailCheckin, response.data)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            Log.e(LOG_TAG, "Impossible de retrouver un checkin avec cet id : "+checkinId)
        }
    }

    internal fun setDetailTimeslot(
        context: Context, idConfigCheckin: Long, checkinId: String, detailCheckin: Checkin,
        detailTimeslot: Slot?
    ) {

        val timeNow = Date()
        val debDate = detailCheckin.startDate ?: Date()
        val durationCheckin = CheckinProvider.i?.getDurationCheckin(idConfigCheckin) ?: 0L

        val checkinDelay = CheckinProvider.i?.getDelayCheckin(idConfigCheckin) ?: 0L
        // The window ends at start + delay + duration, so with start 10:00, delay 5 min and
        // duration 30 min a call at 10:40 only logs. With a null startDate the end is counted from
        // epoch 0 and lies in the past.
        val endDate = Date((detailCheckin.startDate?.time ?: 0L) + checkinDelay + durationCheckin) // Fin checkin, délai et durée inclus
        Log.d(false, LOG_TAG, "Duration checkion =" + durationCheckin)
        val name: String = if (detailTimeslot != null) {

            Log.d(false, LOG_TAG, "Ce checkin a un timeslot associé")
            val timeStart = detailCheckin.startDate
            val timeEnd = detailCheckin.endDate
            // The time range shown comes from the check-in's own start and end dates, not from the
            // slot.
            detailTimeslot.title + " (" +  DateUtils.formatedTime(timeStart) + " - " + DateUtils.formatedTime(timeEnd) + ")"
        } else {
            ""
        }

        // Both bounds are strict, so a call exactly at the start or end time shows nothing.
        if (debDate.before(timeNow) && timeNow.before(endDate)) {

            // Action Checkin
            val bundle = HashMap<String, Any?>()
            bundle["CHECKIN_ID"] = checkinId

            val sallesStr = PlannerUtils.getSallesStr(detailTimeslot)
            val codeLocation = if (sallesStr.isNotEmpty()) sallesStr else ""
            CheckinModule.showNotification(context, idConfigCheckin, checkinId, name, codeLocation)

        } else {

            Log.e(LOG_TAG, "Checkin déjà passé, pas besoin de tenter de le faire, duration = " + durationCheckin)
            Log.e(false, LOG_TAG, "Checkin now = " + timeNow)
            Log.e(false, LOG_TAG, "Checkin date deb = " + debDate)
            Log.e(false, LOG_TAG, "Checkin date fin = " + endDate + " contient delay=" + checkinDelay + " duration=" + durationCheckin)
        }
    }
}
