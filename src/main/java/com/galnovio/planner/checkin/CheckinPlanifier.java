/*
 * Schedules automatic check-ins for timeslots and runs each one when its alarm fires. initCheckin
 * sets a wake-up alarm for each unchecked check-in at its start date plus the configured delay,
 * and clearAllPlannifiedCheckins cancels those alarms by rebuilding the same PendingIntent. When
 * an alarm fires, startCheckinFor checks that the check-in window is open, shows a notification
 * and starts a BLE scan for the check-in's beacons. A matching beacon leads to continueCheckin,
 * which goes on to audio detection, a signature request, or sends the check-in straight away
 * through CheckinProvider. The static mHandler, mScanning and currentDuration are shared by every
 * scan started here, and an analytics event is recorded at most steps.
 */
package com.galnovio.planner.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.PlannerProvider;
import com.galnovio.planner.R;
import com.galnovio.planner.checkin.audio.ITalnolioCallback;
import com.galnovio.planner.checkin.audio.TalnoLioDetector;
import com.galnovio.planner.checkin.beacon.BeaconUtils;
import com.galnovio.planner.data.entity.BeaconCheckin;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.Detectors;
import com.galnovio.planner.data.entity.DetectorsAudio;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.permission.AskingPermissionActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Instance methods handle alarm scheduling, while the flow run after an alarm is entirely static
 * and keeps no reference to an instance.
 */
public class CheckinPlanifier
{

    private static final String LOG_TAG = "CheckinPlanifier";

    /**
     * Length of one scan slice on the API 21 path, 60000 ms or one minute; the scan is stopped and
     * possibly restarted after each slice.
     */
    private static final long DURATION_TIMEOUT = 60000L;
    // permet de bypasser la détection beacon
    private static boolean BY_PASS_BEACON;

    /**
     * Created when the class loads, so it binds to the Looper of the thread that first loads the
     * class and throws if that thread has none; every scan timeout and retry is posted here.
     */
    private static Handler mHandler = new Handler();
    private List<Checkin> mListCheckinToDos;

    /**
     * Sets one wake-up alarm per unchecked check-in at startDate + delay, and skips check-ins
     * whose window, ending at startDate + delay + duration, has already passed. Example: start
     * 10:00, delay 5 min and duration 15 min give an alarm at 10:05, which is still set if this
     * runs at 10:18 but not at 10:21. A null or empty array does nothing, and a check-in without a
     * start date is logged and skipped.
     */
    public void initCheckin(Context pContext, long configCheckinId, Checkin[] pCheckins)
    {
        Log.d(false, LOG_TAG, "initCheckin size=" + (pCheckins != null ? pCheckins.length : -1));

        // Both values are milliseconds, since they are added directly to Date.getTime().
        long delay = CheckinProvider.getI().getDelayCheckin(configCheckinId);
        long duration = CheckinProvider.getI().getDurationCheckin(configCheckinId);

        if (pCheckins != null && pCheckins.length > 0)
        {
            AlarmManager alarmManager = (AlarmManager)pContext.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null)
            {
                for (Checkin itCheckin : pCheckins)
                {
                    if (!itCheckin.isChecked())
                    {
                        if (itCheckin.getStartDate() != null)
                        {
                            Date alarmDate = new Date(itCheckin.getStartDate().getTime() + delay);

                            long timeCheckin = System.currentTimeMillis();

                            long alarmTimeDoItNow = itCheckin.getStartDate().getTime() + delay;

                            // An alarm time already in the past but still inside the window is set
                            // anyway; AlarmManager fires past RTC times right away, so the
                            // check-in starts immediately.
                            if (timeCheckin <= alarmTimeDoItNow + duration)
                            {
                                PendingIntent pendingIntent = getPendingIntentCheckin(pContext, configCheckinId, itCheckin);

                                // From API 23, setExactAndAllowWhileIdle lets the alarm fire
                                // during Doze; older versions fall back to set.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                {
                                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeDoItNow, pendingIntent);
                                }
                                else
                                {
                                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeDoItNow, pendingIntent);
                                }
                            }
                        }
                        else
                        {
                            Log.e(false, LOG_TAG, "Pas de date de démarrage de fournit pour ce checkin : " + itCheckin.getId());
                        }
                    }
                }
            }
            else
            {
                Log.d(false, LOG_TAG, "error Alarm manager is null ");
            }
        }
    }

    /**
     * Builds the broadcast PendingIntent that identifies one check-in's alarm. The request code
     * comes from the config id and check-in id, so each check-in gets its own alarm, and
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing one. Cancelling in
     * clearAllPlannifiedCheckins depends on rebuilding exactly this PendingIntent.
     */
    private PendingIntent getPendingIntentCheckin(Context pContext, long configCheckinId, Checkin pCheckin)
    {
        Intent intent = CheckinBReceiver.getIntent(pContext.getApplicationContext(), configCheckinId, pCheckin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int notificationId = NotifUtils.getIdNotification(configCheckinId, pCheckin.getId());
        return PendingIntent.getBroadcast(pContext.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Cancels alarms by rebuilding each check-in's PendingIntent, so it must be given the same
     * config id and the same check-ins that were passed to initCheckin; others stay scheduled. A
     * null list or a missing AlarmManager does nothing.
     */
    public void clearAllPlannifiedCheckins(Context pContext, long pConfigCheckinId, List<Checkin> pCheckins)
    {
        Log.d(false, LOG_TAG, "clearAllPlannifiedCheckins - On annule les checkins");

        AlarmManager alarmManager = (AlarmManager)pContext.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null && pCheckins != null)
        {
            for (Checkin itCheckin : pCheckins)
            {
                Log.d(false, LOG_TAG, "On annule le checkin prévu pour " + itCheckin.getStartDate());
                alarmManager.cancel(getPendingIntentCheckin(pContext, pConfigCheckinId, itCheckin));
            }
        }
    }

    /**
     * Runs when a check-in alarm fires. It stops early when automatic check-in is disabled, when
     * the id is unknown, or when now is outside the window. Inside the window it starts the beacon
     * scan and shows the ongoing check-in notification. It receives only ids, so the check-in is
     * reloaded from CheckinProvider.
     */
    public static void startCheckinFor(final Context pContext, long pConfigCheckinId, String pCheckinId)
    {
        Log.d(false, LOG_TAG, "Start beaconCheckin : " + pCheckinId);

        CheckinPreference preference = CheckinProvider.getI().getPreferences(pContext);

        // Missing preferences count as active, so check-in runs by default.
        boolean isCheckinActive = (preference != null ? preference.isCheckinActive() : true);

        // on nettoie les success checkin
        clearAllPreviousSuccessCheckin();

        HashMap<String, String> params = new HashMap<>();
        params.put("CHECKIN_ID", pCheckinId);
        AnalyticsUtils.recordEvent("CHECKIN_START", params);


        if (isCheckinActive)
        {
            Checkin checkin = CheckinProvider.getI().getDetailCheckin(pCheckinId);

            if (checkin != null)
            {
                String timeslotId = checkin.getTimeslotId();
                Timeslot timeslot = PlannerProvider.getI().getDetailTimeslot(timeslotId);
                Date startCheckinDate = checkin.getStartDate();

                long duration = CheckinProvider.getI().getDurationCheckin(pConfigCheckinId);
                long delay = CheckinProvider.getI().getDelayCheckin(pConfigCheckinId);
                // Window end, for example 10:00 + 5 min delay + 15 min duration gives 10:20. This
                // uses the raw configured duration, not the 10 minute minimum applied to scan
                // length.
                Date endCheckinDate = new Date(checkin.getStartDate().getTime() + delay + duration);

                Date now = new Date();

                String timeslotTitle = "";

                Log.d(false, LOG_TAG, "Duration checkion =" +duration);

                if (timeslot != null)
                {
                    Log.d(false, LOG_TAG, "Ce checkin a un timeslot associé");
                    Date startDate = timeslot.getStartDate();
                    Date endDate = timeslot.getEndDate();

                    String title = timeslot.getTitle();
                    // Gives a title such as "Title (start - end)" with both times formatted by
                    // DateUtils; without a timeslot the title stays empty.
                    timeslotTitle += title + " (" + DateUtils.formatedTime(startDate) + " - " + DateUtils.formatedTime(endDate) + ")";
                }


                // The lower bound is startDate itself, not startDate + delay. Both comparisons are
                // strict, so a check-in exactly at either bound is treated as passed.
                if (startCheckinDate.before(now) && now.before(endCheckinDate))
                {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("CHECKIN_ID", pCheckinId);
                    AnalyticsUtils.recordEvent("CHECKIN_START_SCANBEACON", hashMap);

                    // The scan runs asynchronously, so the notification below is shown right after
                    // the scan starts, not after a result.
                    startScanBeaconFor(pContext, pConfigCheckinId, checkin, timeslot);

                    String salles = PlannerProvider.getSallesStr(timeslot);

                    String secondLine = "";
                    if (TextUtils.isNotEmpty(salles))
                    {
                        secondLine += salles;
                    }
                    CheckinModule.showNotification(pContext, pConfigCheckinId, pCheckinId, timeslotTitle, secondLine);
                }
                else
                {
                    Log.e(CheckinPlanifier.LOG_TAG, "Checkin déjà passé, pas besoin de tenter de le faire, duration = " + duration);
                    Log.e(false, LOG_TAG, "Checkin now = " + now);
                    Log.e(false, LOG_TAG, "Checkin date deb = " + startCheckinDate);
                    Log.e(false, LOG_TAG, "Checkin date fin = " + endCheckinDate+" contient delay="+delay+" duration="+duration);
                }

            }
            else
            {
                Log.e(CheckinPlanifier.LOG_TAG, "Impossible de retrouver un checkin avec cet id : " + pCheckinId);
            }
        }
        else
        {
            Log.d(false, LOG_TAG, "startCheckinFor : Le checkin automatique est désactivé");
        }
    }

    /**
     * Scans only when the check-in has detectors. If permissions are missing or Bluetooth must be
     * enabled, it posts a notification that opens AskingPermissionActivity, and then starts the
     * scan in either case. API 21 and later use BluetoothLeScanner; older versions use the
     * LeScanCallback API.
     */
    private static void startScanBeaconFor(Context pContext, long pConfigCheckinId, Checkin pCheckin, Timeslot pTimeslot)
    {
        if (pCheckin != null && pCheckin.getDetectors() != null)
        {
            // True means Bluetooth has to be turned on; this is recorded as BLE_INACTIF and
            // triggers the same notification as a missing permission.
            boolean sendNotif = BeaconUtils.needActivateBLE(pContext);
            if (sendNotif)
            {
                AnalyticsUtils.recordEvent("BLE_INACTIF", 0);
            }

            // Names of the missing permissions; the list is empty when all are granted.
            ArrayList<String> listPermissions = CheckinModule.checkPermissions(pContext);

            if (listPermissions.size() > 0 || sendNotif)
            {
                long appId = DataProvider.getInstance().getAppId();

                for (String itPerm : listPermissions)
                {
                    Log.e(CheckinPlanifier.LOG_TAG, "Missing permission : " + itPerm);
                }

                int smallIcon = pContext.getApplicationInfo().icon;
                String title = pContext.getString(R.string.notification_permission_missing_title);
                String message = pContext.getString(R.string.notification_permission_missing_message);

                Intent intent = AskingPermissionActivity.Companion.getIntent(pContext, title, message, listPermissions, CheckinProvider.getI().haveBLEDetector());
                // Request code 0 with FLAG_ONE_SHOT makes the intent usable once;
                // launchAudioCheckin builds its permission intent with the same request code.
                PendingIntent pendingIntent = PendingIntent.getActivity(pContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);

                NotifUtils.sendNotification(pContext, appId, NotifUtils.buildNotification(pContext, R.string.notification_checking_channel_id, R.string.notification_checking_channel_name, false, smallIcon, R.string.notification_permission_missing_title, R.string.notification_permission_missing_message, pendingIntent, false, true), -1L, "0");


                HashMap<String, String> map = new HashMap<>();
                for (String itPerm : listPermissions)
                {
                    map.put(itPerm, "MISSING");
                }
                AnalyticsUtils.recordEvent("CHECKIN_REQUEST_PERMISSION_BEACON", map);
            }

            Log.d(false, LOG_TAG, "Démarrage scan beacon build=" + Build.VERSION.SDK_INT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                startScanBeaconFor21(pContext, pConfigCheckinId, pCheckin, pTimeslot, true);

            }
            else
            {
                startScanBeaconFor18(pContext, pConfigCheckinId, pCheckin, pTimeslot, true);
            }
        }
        else
        {
            Log.e(false, LOG_TAG, "Aucun detectors de fourni, on ne fait pas de scan");
        }
    }

    /**
     * Set true while a scan runs and false when it stops; shared by both scan paths and the
     * timeout Runnables.
     */
    private static boolean mScanning;
    private static final int SCAN_PERIOD = 600000; // 10 minutes

    /**
     * Scans for the whole check-in duration, which is at least 10 minutes, and evaluates matches
     * only when the timeout fires. If any beacon matched, continueCheckin runs; if none did,
     * CHECKIN_BEACON_FAILED is recorded and the flow ends.
     */
    @RequiresApi(18)
    private static void startScanBeaconFor18(final Context pContext, final long pConfigCheckinId, final Checkin pCheckin, final Timeslot pTimeslot, boolean pEnable)
    {
        Log.d(false, LOG_TAG, "startScanBeaconFor18 id=" + pCheckin.getId());

        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        // The beacons this check-in expects; each one's id, major and minor are compared
        // case-insensitively with values parsed from the advertisement.
        final RealmList<BeaconCheckin> listBeanCheckin = pCheckin.getDetectors().getBeacons();
        // Filled by the Bluetooth callback and read by the timeout Runnable. A beacon is added
        // again for each matching advertisement, so the list can hold duplicates.
        final List<BeaconCheckin> listBeanCheckinFound = new ArrayList<>();

        final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback()
        {

            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
            {
                Log.d(false, LOG_TAG, "startScanBeaconFor18 nouveau device trouvé");

                // The UUID read from the beacon frame is compared, and the name-based hash of the
                // whole scan record is also accepted, as on the API 21 path.
                UUID uuid = UUID.nameUUIDFromBytes(scanRecord);

                String uuidx = uuid.toString();
                String uuidParsed = BeaconUtils.getUUID(scanRecord);
                String major = BeaconUtils.getMajor(scanRecord);
                String minor = BeaconUtils.getMinor(scanRecord);

                for (BeaconCheckin itBeanCheckin : listBeanCheckin)
                {
                    if ((itBeanCheckin.getId().equalsIgnoreCase(uuidParsed) || itBeanCheckin.getId().equalsIgnoreCase(uuidx)) && itBeanCheckin.getMajor().equalsIgnoreCase(major) && itBeanCheckin.getMinor().equalsIgnoreCase(minor))
                    {
                        listBeanCheckinFound.add(itBeanCheckin);

                        Log.d(false, LOG_TAG, "startScanBeaconFor18 bon beacon trouvé !");
                    }
                }
            }
        };

        if (pEnable)
        {
            // On this path the handler timeout is also the total scan length.
            long duration = getDurationCheckin(pConfigCheckinId);

            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    Log.d(false, LOG_TAG, "startScanBeaconFor21 timeout, on va stoppé le scan");
                    mScanning = false;
                    // Stops the scan using the same callback instance that was passed to
                    // startLeScan, which is how the API identifies the scan.
                    btAdapter.stopLeScan(mLeScanCallback);

                    if (listBeanCheckinFound.size() > 0)
                    {
                        CheckinPlanifier.continueCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, listBeanCheckinFound);
                    }
                    else
                    {
                        // ok il a pas été trouvé, on arrête tout

                        HashMap<String, String> params = new HashMap<>();
                        params.put("CHECKIN_ID", pCheckin.getId());
                        AnalyticsUtils.recordEvent("CHECKIN_BEACON_FAILED", params);

                        Log.e(LOG_TAG, "None of beacon found is perfect for this checkin...");

                    }
                }
            }, duration);

            mScanning = true;
            Log.d(false, LOG_TAG, "startScanBeaconFor18 bon beacon trouvé !");
            btAdapter.startLeScan(mLeScanCallback);
        }
        else
        {
            mScanning = false;
            btAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Milliseconds elapsed in the current API 21 scan loop, counted in DURATION_TIMEOUT steps and
     * reset when a scan starts.
     */
    private static long currentDuration = 0L;


    /**
     * Runs the scan in one-minute slices until a beacon matches or the elapsed time reaches the
     * check-in duration. onScanResult evaluates each new advertisement as it arrives, and the
     * first match stops the scan and continues the check-in. Batched results are matched
     * separately in onBatchScanResults.
     */
    @RequiresApi(21)
    private static void startScanBeaconFor21(final Context pContext, final long pConfigCheckinId, final Checkin pCheckin, final Timeslot pTimeslot, boolean pEnable)
    {
        Log.d(false, LOG_TAG, "startScanBeaconFor21 id=" + pCheckin.getId());

        final RealmList<BeaconCheckin> listBeanCheckin = pCheckin.getDetectors().getBeacons();

        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getBluetoothLeScanner returns null while Bluetooth is off, which is why the start and
        // stop branches below check it.
        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

        final List<BeaconCheckin> listBeanCheckinFound = new ArrayList<>();

        final ScanCallback mLeScanCallback = new ScanCallback()
        {
            // Deduplicates advertisements by device address plus both UUID strings, so each
            // distinct one is logged and matched once. The same callback is reused across the
            // one-minute restarts, so this list lasts for the whole loop.
            private List<String> mMacAddress = new ArrayList<String>();

            // Flushes pending batched results before stopping, which can deliver them to
            // onBatchScanResults. The scanner is looked up again here instead of using the one
            // captured at start.
            public void stopScan()
            {
                Log.d(false, LOG_TAG, "Stop le scan");
                mScanning = false;

                BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();

                if (mBtAdapter != null)
                {
                    BluetoothLeScanner bluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();

                    if (bluetoothLeScanner != null)
                    {
                        bluetoothLeScanner.flushPendingScanResults(this);
                        bluetoothLeScanner.stopScan(this);
                    }
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result)
            {
                super.onScanResult(callbackType, result);

                BluetoothDevice device = result.getDevice();
                byte[] scanRecord = result.getScanRecord().getBytes();

                String uuid = BeaconUtils.getUUID(scanRecord);

                UUID uuidz = UUID.nameUUIDFromBytes(scanRecord);

                String uuidx = uuidz.toString();
                String major = BeaconUtils.getMajor(scanRecord);
                String minor = BeaconUtils.getMinor(scanRecord);


                if (!mMacAddress.contains(device.getAddress() + "_" + uuid + "_" + uuidx))
                {
                    Log.d(false, LOG_TAG, "startScanBeaconFor21 onScanResult macAd=" + device.getAddress() + " uuid=" + uuid + " uuidx=" + uuidx);
                    mMacAddress.add(device.getAddress() + "_" + uuid + "_" + uuidx);

                    // isValid guards against a RealmList whose Realm was closed or whose owner was
                    // deleted since the scan started, because iterating it would throw.
                    if (listBeanCheckin != null && listBeanCheckin.isValid())
                    {
                        for (BeaconCheckin itBeanCheckin : listBeanCheckin)
                        {
                            if ((itBeanCheckin.getId().equalsIgnoreCase(uuid) || itBeanCheckin.getId().equalsIgnoreCase(uuidx)) && itBeanCheckin.getMajor().equalsIgnoreCase(major) && itBeanCheckin.getMinor().equalsIgnoreCase(minor))
                            {
                                Log.d(false, LOG_TAG, "startScanBeaconFor21 onScanResult bon beacon trouvé !");
                                listBeanCheckinFound.add(itBeanCheckin);
                            }
                            else
                            {
                                Log.d(false, LOG_TAG, "on cherche uuidx=" + itBeanCheckin.getId() + " on a=" + uuid + " ou " + uuidx);
                                // When BY_PASS_BEACON is true, every expected beacon that does not
                                // match is accepted anyway, so the flow continues without the real
                                // beacon.
                                if (BY_PASS_BEACON)
                                {
                                    Log.e(CheckinPlanifier.LOG_TAG, "BY_PASS de la dectection beacon !!!!!");
                                    listBeanCheckinFound.add(itBeanCheckin);
                                }
                            }
                        }
                    }

                    // Checked after each new advertisement; the first non-empty result stops
                    // scanning and continues with all beacons matched so far.
                    if (listBeanCheckinFound.size() > 0)
                    {
                        Log.d(false, LOG_TAG, "on a trouvé des beacons, on stop le scan");
                        stopScan();
                        CheckinPlanifier.continueCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, listBeanCheckinFound);
                    }
                }
            }

            // Matches only on the name-based UUID string, not on the parsed UUID. Its matches go
            // into a local list rather than listBeanCheckinFound, so they do not end the
            // one-minute retry loop.
            @Override
            public void onBatchScanResults(List<ScanResult> results)
            {
                super.onBatchScanResults(results);
                Log.d(false, LOG_TAG, "startScanBeaconFor21 onBatchScanResults");
                if (results != null)
                {
                    List<BeaconCheckin> listCheckinOk = new ArrayList<>();

                    for (ScanResult itBeacon : results)
                    {
                        byte[] scanRecord = itBeacon.getScanRecord().getBytes();
                        UUID uuid = UUID.nameUUIDFromBytes(scanRecord);

                        String uuidx = uuid.toString();
                        String major = BeaconUtils.getMajor(scanRecord);
                        String minor = BeaconUtils.getMinor(scanRecord);

                        for (BeaconCheckin itBeanCheckin : listBeanCheckin)
                        {
                            if (itBeanCheckin.getId().equalsIgnoreCase(uuidx) && itBeanCheckin.getMajor().equalsIgnoreCase(major) && itBeanCheckin.getMinor().equalsIgnoreCase(minor))
                            {
                                Log.d(false, LOG_TAG, "startScanBeaconFor21 bon beacon trouvé !");
                                listCheckinOk.add(itBeanCheckin);
                            }
                        }
                    }

                    if (listCheckinOk.size() > 0)
                    {
                        CheckinPlanifier.continueCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, listCheckinOk);
                    }
                    else
                    {
                        Log.e(LOG_TAG, "None of beacon found is perfect for this checkin...");
                    }
                }
                else
                {
                    Log.e(LOG_TAG, "Aucun beacon de trouvé...");
                }
            }

            @Override
            public void onScanFailed(int errorCode)
            {
                super.onScanFailed(errorCode);
                Log.e(LOG_TAG, "onScanFailed...");
            }

        };

        if (pEnable)
        {
            final long duration = getDurationCheckin(pConfigCheckinId);
            // Reset for the new loop; each run of the Runnable below adds one minute.
            currentDuration = 0L;


            // Each minute the delayed run stops the scan and, if time remains and no beacon was
            // found, restarts it and posts itself again.
            boolean posted = mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Example: a duration of 600000 ms gives runs at minutes 1 to 10. At minute 10
                    // currentDuration equals maxDuration, so the scan is stopped and not
                    // restarted, which makes ten one-minute slices.
                    currentDuration = currentDuration + DURATION_TIMEOUT;

                    // Read again on every run, so a configuration change applies from the next
                    // slice; the value is never below 10 minutes.
                    long maxDuration = getDurationCheckin(pConfigCheckinId);

                    Log.d(false, LOG_TAG, "startScanBeaconFor21 stop le scan = " + currentDuration + "/" + maxDuration + " scanning=" + mScanning);

                    // Fetched again on each run because Bluetooth may have been turned off or on
                    // since the scan started. When it is null, the loop ends without reposting.
                    BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();

                    mScanning = false;

                    if (bluetoothLeScanner != null)
                    {
                        bluetoothLeScanner.stopScan(mLeScanCallback);

                        // listBeanCheckinFound is filled by onScanResult; once it holds a match,
                        // the loop stops here.
                        if (currentDuration < maxDuration && listBeanCheckinFound.isEmpty())
                        {
                            mScanning = true;
                            // Null filters mean every advertisement is reported and matching
                            // happens in the callback.
                            bluetoothLeScanner.startScan(null, buildScanSettings(), mLeScanCallback);
                            // Reposts this same Runnable, so the loop goes on until one of the
                            // conditions above fails.
                            mHandler.postDelayed(this, DURATION_TIMEOUT);
                        }
                    }
                }
            }, DURATION_TIMEOUT);

            Log.d(false, LOG_TAG, "Placement handler auto retry BLE = " + posted);

            mScanning = true;

            Log.d(false, LOG_TAG, "startScanBeaconFor21 démarrage du scan duration=" + duration);
            // If Bluetooth is off, no scan starts now. The posted Runnable still runs, though, and
            // starts a scan on a later minute once the scanner is available.
            if (bluetoothLeScanner != null)
            {
                bluetoothLeScanner.startScan(null, buildScanSettings(), mLeScanCallback);
            }
            else
            {
                Log.e(false, LOG_TAG, "startScanBeaconFor21 start bluetoothLeScanner is null");
            }
        }
        else
        {
            mScanning = false;
            Log.e(false, LOG_TAG, "startScanBeaconFor21 want to stop");

            if (bluetoothLeScanner != null)
            {
                bluetoothLeScanner.stopScan(mLeScanCallback);
            }
            else
            {
                Log.e(false, LOG_TAG, "startScanBeaconFor21 stop bluetoothLeScanner is null");
            }
        }
    }

    /**
     * Takes the check-in config id and passes it to CheckinProvider. Durations under 10 s become
     * 10 minutes: 5000 gives 600000, while 10000 stays 10000.
     */
    private static long getDurationCheckin(long durationAppel)
    {
        long duration = CheckinProvider.getI().getDurationCheckin(durationAppel);

        // durée trop courte : on prend 10 minutes par défaut
        if (duration < 10000L)
        {
            duration = 1000L * 60L * 10L;
        }
        return duration;
    }

    /**
     * Balanced mode sits between low latency and low power. No report delay is set, so results
     * arrive one by one in onScanResult.
     */
    @RequiresApi(21)
    private static ScanSettings buildScanSettings()
    {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        return builder.build();
    }

    /**
     * Runs once beacons have matched. It records success, posts a check-in updated action through
     * EventManager, and then picks the next step: audio detection if a mandatory audio detector
     * exists, otherwise a signature if one is mandatory, otherwise it sends the check-in at once
     * with no audio code or signature.
     */
    private static void continueCheckin(Context pContext, long pConfigCheckinId, Checkin pCheckin, Timeslot pTimeslot, List<BeaconCheckin> pListBeaconCheckin)
    {
        Log.d(false, LOG_TAG, "continueCheckin id=" + pCheckin.getId());

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("CHECKIN_ID", pCheckin.getId());
        // Only the first matched beacon is reported, even when several matched.
        if (pListBeaconCheckin != null && pListBeaconCheckin.size() > 0)
        {
            hashMap.put("BEACON", pListBeaconCheckin.get(0).getId());
        }

        AnalyticsUtils.recordEvent("CHECKIN_BEACON_SUCCESS", hashMap);
        // hoooo le beacon est lààà, maintenant le détector audio

        String action = CheckinProvider.getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());
        ActionMSMessage msMessage = new ActionMSMessage(CheckinProvider.getI().getName(), action);
        EventManager.getInstance().postEvent(msMessage);


        Detectors detectors = pCheckin.getDetectors();
        DetectorsAudio audioDetector = null;
        DetectorsAudio signatureDetector = null;
        if (detectors != null)
        {
            audioDetector = pCheckin.getDetectors().getAudio();
            signatureDetector = pCheckin.getDetectors().getSign();
        }


        // Audio comes first; when it is mandatory, the signature decision moves into the audio
        // callback.
        if (audioDetector != null && audioDetector.isMandatory())
        {
            Log.d(false, LOG_TAG, "il faut lancer une détection audio");
            launchAudioCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin);
        }
        else
        {
            Log.d(false, LOG_TAG, "pas besoin de détection audio");
            //Le beacon suffit et la signature è coché on demande è l'utilisateur de signé
            if (signatureDetector != null && signatureDetector.isMandatory())
            {
                launchSignature(pContext, pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin, null);
            }
            else
            {
                // On a terminé la détection, on envoie.
                sendNewCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin, null, null);
            }
        }
    }

    /**
     * Checks permissions and Bluetooth as the scan path does, posting a notification if anything
     * is missing but starting the detector anyway. On detection the detector is paused and the
     * flow goes on to a signature or a send. On timeout a failure notification is shown and
     * nothing is sent.
     */
    private static void launchAudioCheckin(final Context pContext, final long pConfigCheckinId, final Checkin pCheckin, final Timeslot pTimeslot, final List<BeaconCheckin> pListBeaconCheckin)
    {
        Log.d(false, LOG_TAG, "launchAudioCheckin id=" + pCheckin.getId());

        final long duration = CheckinProvider.getI().getDurationCheckin(pConfigCheckinId);

        final TalnoLioDetector detector = new TalnoLioDetector();

        long appId = DataProvider.getInstance().getAppId();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CHECKIN_ID", pCheckin.getId());

        AnalyticsUtils.recordEvent("CHECKIN_AUDIO_START", hashMap);

        boolean sendNotif = BeaconUtils.needActivateBLE(pContext);
        if (sendNotif)
        {
            AnalyticsUtils.recordEvent("BLE_INACTIF", hashMap);
        }


        // check les permissions ici avant de démarrer le détector
        ArrayList<String> listPermissions = CheckinModule.checkPermissions(pContext);

        if (listPermissions.size() > 0 || sendNotif)
        {
            for (String itPerm : listPermissions)
            {
                Log.e(CheckinPlanifier.LOG_TAG, "Missing permission : " + itPerm);
            }

            int smallIcon = pContext.getApplicationInfo().icon;
            String title = pContext.getString(R.string.notification_permission_missing_title);
            String message = pContext.getString(R.string.notification_permission_missing_message);

            Intent intent = AskingPermissionActivity.Companion.getIntent(pContext, title, message, listPermissions, CheckinProvider.getI().haveBLEDetector());
            PendingIntent pendingIntent = PendingIntent.getActivity(pContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            NotifUtils.sendNotification(pContext, appId, NotifUtils.buildNotification(pContext, R.string.notification_checking_channel_id, R.string.notification_checking_channel_name, false, smallIcon, R.string.notification_permission_missing_title, R.string.notification_permission_missing_message, pendingIntent, false, true), -1L, "0");

            HashMap<String, String> map = new HashMap<>();
            for (String itPerm : listPermissions)
            {
                map.put(itPerm, "MISSING");
            }
            AnalyticsUtils.recordEvent("CHECKIN_REQUEST_PERMISSION", map);
        }
        else
        {
            Log.e(CheckinPlanifier.LOG_TAG, "permission Ok");
            AnalyticsUtils.recordEvent("CHECKIN_PERMISSION_OK", new HashMap<String, String>());
        }


        // The callback can fire after this method returns, so the follow-up steps receive the
        // application context rather than the one passed in.
        detector.init(pContext, appId, pCheckin, new ITalnolioCallback()
        {
            @Override
            public void onAudioDetected(String pCodeDetected)
            {
                Log.d(false, CheckinPlanifier.LOG_TAG, "launchAudioCheckin onAudioDetected code=" + pCodeDetected + " on met en pause le detector");

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("CHECKIN_ID", pCheckin.getId());
                hashMap.put("AUDIO", pCodeDetected);
                AnalyticsUtils.recordEvent("CHECKIN_AUDIO_FOUND", hashMap);


                String action = CheckinProvider.getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());
                ActionMSMessage msMessage = new ActionMSMessage(CheckinProvider.getI().getName(), action);
                EventManager.getInstance().postEvent(msMessage);

                detector.onPause();

                DetectorsAudio signatureDetector = null;
                if (pCheckin.getDetectors() != null)
                {
                    signatureDetector = pCheckin.getDetectors().getSign();
                }

                if (signatureDetector != null && signatureDetector.isMandatory())
                {
                    launchSignature(pContext.getApplicationContext(), pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin, pCodeDetected);
                }
                else
                {
                    sendNewCheckin(pContext.getApplicationContext(), pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin, pCodeDetected, null);
                    Log.d(false, LOG_TAG, "Detector-onAudioDetected=On envoi les checkins locaux");
                }
            }

            @Override
            public void onTimeout()
            {

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("CHECKIN_ID", pCheckin.getId());
                AnalyticsUtils.recordEvent("CHECKIN_AUDIO_TIMEOUT", hashMap);

                Log.e(CheckinPlanifier.LOG_TAG, "Timeout pendant la détection audio");

                String title = "";
                if (pTimeslot != null)
                {
                    title = pTimeslot.getTitle();
                }

                // Same showNotification call as at check-in start, with the failure text as the
                // second line.
                CheckinModule.showNotification(pContext, pConfigCheckinId, pCheckin.getId(), title, pContext.getString(R.string.notification_checkin_ko));
            }
        });

        // Starts detection with the raw configured duration, which is not raised to the 10 minute
        // minimum used for scanning.
        detector.onStart(duration);
    }

    /**
     * Sends the check-in first, with no signature path, then records the request and shows the
     * signature notification; no signature image is sent from this method.
     */
    private static void launchSignature(Context pContext, long pConfigCheckinId, Checkin pCheckin, Timeslot pTimeslot, List<BeaconCheckin> pListBeaconCheckin, String pCodeDetected)
    {
        // la notif de demande de signature est envoyée par CheckinModule
        sendNewCheckin(pContext, pConfigCheckinId, pCheckin, pTimeslot, pListBeaconCheckin, pCodeDetected, null);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CHECKIN_ID", pCheckin.getId());
        hashMap.put("AUDIO", pCodeDetected);

        AnalyticsUtils.recordEvent("CHECKIN_SIGNATURE_REQUEST", hashMap);

        String title = "";
        if (pTimeslot != null)
        {
            title = pTimeslot.getTitle();
        }

        CheckinModule.showNotificationSignature(pContext, pConfigCheckinId, pCheckin.getId(), title, pContext.getString(R.string.notification_permission_missing_signature));
    }

    /**
     * Last step of every path here. Every caller passes a null signature path, which is recorded
     * as the string "null", while a null audio code goes into the map as a null value. The
     * check-in time is taken at sending, not at detection.
     */
    private static void sendNewCheckin(Context pContext, long pConfigCheckinId, Checkin pCheckin, Timeslot pTimeslot, List<BeaconCheckin> pListBeaconCheckin, String pCodeDetected, String pFilePathImgSignature)
    {
        Log.d(false, LOG_TAG, "sendNewCheckin id=" + pCheckin.getId());

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CHECKIN_ID", pCheckin.getId());
        hashMap.put("AUDIO", pCodeDetected);
        hashMap.put("SIGNATURE", pFilePathImgSignature != null ? pFilePathImgSignature : "null");

        AnalyticsUtils.recordEvent("CHECKIN_SEND", hashMap);

        long checkinTime = System.currentTimeMillis();
        CheckinProvider.getI().sendNewCheckin(pConfigCheckinId, pCheckin, pCheckin.getTimeslotId(), pListBeaconCheckin, pCodeDetected, pFilePathImgSignature, checkinTime);
    }

    private static void clearAllPreviousSuccessCheckin()
    {
    }
}
