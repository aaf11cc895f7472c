/*
 * Bridges the app's configured beacon list and the gamobeacon scanning library. refreshInit picks
 * the parsers from the types of the configured beacons, and checkStartService binds or unbinds the
 * scanning service. Once the service connects, onBeaconServiceConnect installs the notifiers and
 * startMonitoring registers one region per configured beacon. Entering a region starts ranging: a
 * ranged beacon nearer than its region's distance raises an enter alert, and leaving a region
 * raises an exit alert, each on a fresh thread. Each alert is matched back to the configured
 * beacons, reported to analytics, the event bus and the server with the device location, and the
 * matching actions are launched through GamoModule.
 */
package com.galnovio.app.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.open.gamo.gamobeacon.BeaconAlertCallback;
import com.open.gamo.gamobeacon.MessageBeaconFound;
import com.open.gamo.gamobeacon.beacon.BeaconConsumer;
import com.open.gamo.gamobeacon.beacon.BeaconParser;
import com.open.gamo.gamobeacon.beacon.Identifier;
import com.open.gamo.gamobeacon.beacon.MonitorNotifier;
import com.open.gamo.gamobeacon.beacon.RangeNotifier;
import com.open.gamo.gamobeacon.beacon.Region;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.Beacon;
import com.galnovio.dataprovider.data.response.BeaconAction;
import com.galnovio.utils.EventBus;
import com.galnovio.utils.GeolocFinder;
import com.galnovio.utils.Log;
import com.galnovio.utils.GalnovioCorePreferences;
import com.galnovio.utils.datatype.BeaconDetectionTypeEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the alert callback and the BeaconConsumer passed to the library's bind and
 * unbind, so the library binds its service through the application object held here.
 */
public class BeaconManager implements com.open.gamo.gamobeacon.BeaconAlertCallback, BeaconConsumer {

    private static final String TAG = "BeaconManager";
    private BeaconAlertCallback      mListener;
    /**
     * Library manager obtained in refreshInit and used by every other method, so refreshInit must
     * run before them; the constructor ensures it does.
     */
    private com.open.gamo.gamobeacon.beacon.BeaconManager   beaconManager;
    private GalnovioApp mGalnovioApplication;

    public BeaconManager(BeaconAlertCallback listener, GalnovioApp galnovioApplication) {
        mListener = listener;
        mGalnovioApplication = galnovioApplication;
        refreshInit();
    }

    /**
     * Can be called again after the configured beacons change: it re-reads their types and
     * rebuilds the parser list from scratch.
     */
    public void refreshInit(){
        Log.d(TAG,"refreshInit");
        beaconManager =  com.open.gamo.gamobeacon.beacon.BeaconManager.getInstanceForApplication(mGalnovioApplication);
        beaconManager.setBackgroundBetweenScanPeriod(30000);
        beaconManager.setBackgroundScanPeriod(5000);

        // Each flag records whether a beacon type appears at least once in the configured list. A
        // null list leaves all three false, so no parser is added below.
        boolean ebeacon = false;
        boolean estimote = false;
        boolean eddystone = false;
        List<Beacon> beacons = DataProvider.getInstance().getDSProvider().getBeacons();
        if(beacons != null) {
            for (Beacon beacon : beacons) {
                // Beacons whose type is null are skipped before the switch, and types outside the
                // three cases set no flag.
                if(beacon.getType() != null) {
                    switch (beacon.getTypeBeacon()) {
                        case ESTIMOTE:
                            estimote = true;
                            break;
                        case EBEACON:
                            ebeacon = true;
                            break;
                        case EDDYSTONE:
                            eddystone = true;
                            break;
                    }
                }
            }
        }

        // Clearing before adding keeps repeated calls from stacking duplicate parsers.
        beaconManager.getBeaconParsers().clear();

        // EBEACON and ESTIMOTE share one layout, so a single parser covers either or both; any
        // EDDYSTONE beacon adds the second layout.
        if(ebeacon || estimote) {
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        }
        if(eddystone) {
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19"));
        }
    }

    /**
     * getApplicationContext, bindService and unbindService satisfy BeaconConsumer by delegating to
     * the application object.
     */
    @Override
    public Context getApplicationContext() {
        return mGalnovioApplication;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        mGalnovioApplication.unbindService(serviceConnection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        android.util.Log.d(TAG,"bindService");
        return mGalnovioApplication.bindService(intent, serviceConnection, i);
    }

    /**
     * When bind returns false but isBound reports this consumer as bound, monitoring is restarted
     * directly. A successful bind leaves that to onBeaconServiceConnect, which ends by calling
     * startMonitoring.
     */
    public void startBeaconService(){
        Log.d(TAG,"startBeaconService");
        if(!beaconManager.bind(this)){
            if(beaconManager.isBound(this)){
                startMonitoring();
            }
        }
    }

    public void stopBeaconService() {
        beaconManager.unbind(this);
    }

    /**
     * Starts the service only when the stored beacon preference for the current app id is on and
     * the application content lists at least one beacon. A null or empty list, or the preference
     * being off, unbinds instead. The regions themselves are built from the DSProvider list in
     * startMonitoring.
     */
    public void checkStartService() {
        long appId =  DataProvider.getInstance().getAppId();
        boolean active = new GalnovioCorePreferences(mGalnovioApplication, appId).isBeaconActive();
        List<Beacon> list = DataProvider.getInstance().getApplicationContent().getBeacons();

        if(active && list != null && list.size() > 0) {
            startBeaconService();
        } else {
            stopBeaconService();
        }
    }

    /**
     * Replaces all monitored regions with one region per configured beacon. Existing regions are
     * stopped first, so calling it again after reconnecting does not leave stale or duplicate
     * regions.
     */
    private void startMonitoring() {
        android.util.Log.d(TAG,"startMonitoring");
        try {
            Collection<Region> monitoredRegions = beaconManager.getMonitoredRegions();
            if(monitoredRegions != null) {
                Log.d(TAG, "clean all monitored regions");
                for (Region region : monitoredRegions) {
                    beaconManager.stopMonitoringBeaconsInRegion(region);
                }
            }

            List<Beacon> beacons = DataProvider.getInstance().getDSProvider().getBeacons();
            if(beacons != null) {
                for (Beacon beacon : beacons) {
                    // The region distance defaults to 2 when no positive strength is set. For
                    // example, strength 35 gives 3.5 through getDistanceFromStrength. Ranging
                    // later compares each beacon's measured distance against this value.
                    float distance = 2;
                    if(beacon.getStrength() > 0) {
                        distance = getDistanceFromStrength(beacon.getStrength());
                    }
                    Log.d(TAG,"New region : " + beacon.getName() + " id=" + beacon.getId() + " distance=" + distance);
                    // An IllegalArgumentException while building or registering this region is
                    // caught below, so only this beacon is skipped and the loop continues with the
                    // next one.
                    try {
                        Region region;
                        // A valid MAC address takes priority. Otherwise the region is built from
                        // uuid, major and minor, and a beacon with neither is skipped.
                        if (Region.isValidMac(beacon.getMacAddress())) {
                            region = new Region(beacon.getName(), beacon.getMacAddress(), distance);
                            Log.d(TAG,"With mac address : " + beacon.getMacAddress());
                        } else {
                            if (beacon.getUuid() == null) {
                                continue;
                            }
                            Identifier uuid = Identifier.parse(beacon.getUuid().trim());
                            Log.d(TAG,"With uuid : " + uuid);
                            Identifier major = Identifier.fromInt(beacon.getMajor());
                            Log.d(TAG,"With major : " + major);
                            Identifier minor = Identifier.fromInt(beacon.getMinor());
                            Log.d(TAG,"With minor : " + minor);
                            region = new Region(beacon.getName(), uuid, major, minor, distance);
                            Log.d(TAG,"With uuid : " + beacon.getUuid() + " major=" + beacon.getMajor() + " minor=" + beacon.getMinor());
                        }
                        beaconManager.startMonitoringBeaconsInRegion(region);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "Address mac invalid : " + beacon.getMacAddress());
                    }
                }
            }
        } catch (RemoteException e) {
            // A RemoteException stops registration of the remaining beacons, but background mode
            // is still switched on below.
            android.util.Log.e(TAG, "Remote eXception e=" + e.getMessage());
        }
        beaconManager.setBackgroundMode(true);
    }

    /**
     * Receives the enter alerts that the range notifier raises with event 1; it only logs and
     * hands off to manageBeaconDetection.
     */
    @Override
    public void onAlert(Context aContext, int event, com.open.gamo.gamobeacon.beacon.Beacon beacon, com.open.gamo.gamobeacon.beacon.Region region) {

        if(beacon != null) {
            Log.e(TAG, "Beacon found : " + beacon.getBluetoothAddress() + " distance:" + beacon.getDistance());
        }
        manageBeaconDetection(aContext, event, beacon, region);
    }

    /**
     * Matches on MAC address ignoring case, or else on all three region ids: id1 against the uuid
     * ignoring case, and id2 and id3 as ints against major and minor. A region lacking any of the
     * three ids can match only by MAC.
     */
    private static boolean isSameBeacon(Beacon beacon, com.open.gamo.gamobeacon.beacon.Region region){
        return ((beacon.getMacAddress() != null && region.getBluetoothAddress() != null && beacon.getMacAddress().equalsIgnoreCase(region.getBluetoothAddress())) ||
                (region.getId1() != null && region.getId2() != null && region.getId3() != null && region.getId1().toString().equalsIgnoreCase(beacon.getUuid()) &&
                        (beacon.getMajor() == region.getId2().toInt()) &&  (beacon.getMinor() == region.getId3().toInt())));
    }

    // event: 1 = entering the region, 2 = leaving it
    private void manageBeaconDetection(Context aContext, int event, com.open.gamo.gamobeacon.beacon.Beacon nativeBeacon, com.open.gamo.gamobeacon.beacon.Region region){
        // Every configured beacon that matches the region is processed, so two entries with the
        // same identity each run the whole sequence below.
        List<Beacon> beacons = DataProvider.getInstance().getDSProvider().getBeacons();
        if(beacons !=null) {
            for (Beacon beacon : beacons) {
                if (isSameBeacon(beacon,region)) {
                    // Battery falls back to 50 when no native beacon is given, as on region exit,
                    // or when it carries no data fields; otherwise the first data field is read as
                    // a Long.
                    long batteryLevel = 50;
                    if(nativeBeacon != null && nativeBeacon.getDataFields() != null && nativeBeacon.getDataFields().size() >= 1) {
                        batteryLevel = (Long) nativeBeacon.getDataFields().get(0);
                    }
                    long appId = DataProvider.getInstance().getAppId();
                    HashMap<String, String> configParam = new HashMap<>();
                    configParam.put("Action", "beacon.getAction() " + "ligne 143");
                    configParam.put("Beacon Android", region.getUniqueId());
                    // Analytics, the event bus message and the server report are sent for every
                    // match, whether or not any action applies.
                    AnalyticsUtils.recordEvent("EV_BEACON", configParam);

                    long beaconId = beacon.getId();
                    MessageBeaconFound messageBeaconFound = new MessageBeaconFound();
                    messageBeaconFound.appId = appId;
                    messageBeaconFound.battery = (int)batteryLevel;
                    messageBeaconFound.macAddress = beacon.getMacAddress();

                    EventBus.getInstance().postEvent(messageBeaconFound);

                    // Runs on an AsyncTask and reaches the server only if a location is obtained.
                    sendInfoBeacon(mGalnovioApplication, appId, beaconId, beacon.getMacAddress(), (int) batteryLevel );

                    List<BeaconAction> beaconActions = new ArrayList<>();
                    // EXIT_ZONE is the default. Event 1 switches to ENTER_ZONE and picks PROXIMITY
                    // and ENTER_ZONE actions, event 2 picks EXIT_ZONE actions, and any other event
                    // value collects no actions.
                    BeaconDetectionTypeEnum detectionTypeEnum = BeaconDetectionTypeEnum.EXIT_ZONE;
                    if (event == 1) {
                        detectionTypeEnum = BeaconDetectionTypeEnum.ENTER_ZONE;
                        if(beacon.getActions() != null) {
                            for (BeaconAction action : beacon.getActions()) {
                                // Entry alerts come from ranging, so PROXIMITY and ENTER_ZONE
                                // actions are selected again on each ranging pass that finds the
                                // beacon nearer than the region distance.
                                if (action.getDetectionType().equals(BeaconDetectionTypeEnum.PROXIMITY.value()) || action.getDetectionType().equals(BeaconDetectionTypeEnum.ENTER_ZONE.value())) {
                                    beaconActions.add(action);
                                }
                            }
                        }
                    } else if(event == 2){
                        if(beacon.getActions() != null) {
                            for (BeaconAction action : beacon.getActions()) {
                                if (action.getDetectionType().equals(BeaconDetectionTypeEnum.EXIT_ZONE.value())) {
                                    beaconActions.add(action);
                                }
                            }
                        }
                    }

                    // Each selected action is handed, together with the detection type, to
                    // GamoModule.launchActionIfOk.
                    for (BeaconAction beaconAction : beaconActions) {
                        GamoModule.launchActionIfOk(aContext, beacon.getId(), beacon.getName(), beaconAction, detectionTypeEnum);
                    }
                }
            }
        }
    }

    /**
     * Called when the service binding is up. Both notifiers are installed before startMonitoring
     * registers regions, so no region callback arrives without a handler.
     */
    @Override
    public void onBeaconServiceConnect() {
        android.util.Log.d(TAG,"onBeaconServiceConnect");
        beaconManager.setRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(final Collection<com.open.gamo.gamobeacon.beacon.Beacon> beacons, final com.open.gamo.gamobeacon.beacon.Region region) {

                if (beacons.size() > 0) {
                    for(final com.open.gamo.gamobeacon.beacon.Beacon beacon : beacons){
                        // Only beacons closer than the distance stored on their region raise an
                        // alert. Each alert gets its own thread, so detection and network work
                        // stay off the notifier callback.
                        if(beacon.getDistance() < region.getDistance()) {

                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    onAlert(mGalnovioApplication, 1, beacon, region);
                                }
                            };

                            new Thread(r).start();
                        }
                    }
                }
            }
        });

        // Monitoring reports only presence, so entering a region starts ranging to obtain
        // distances, and leaving it stops ranging.
        beaconManager.setMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(final Region region) {
                try {
                    beaconManager.startRangingBeaconsInRegion(region);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void didExitRegion(final Region region) {
                try {
                    beaconManager.stopRangingBeaconsInRegion(region);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Exit detection passes no native beacon, so the default battery level is
                // reported.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        manageBeaconDetection(mGalnovioApplication, 2, null, region);
                    }
                };

                new Thread(r).start();
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {}
        });
        startMonitoring();
    }

    /**
     * Starts a location lookup from an AsyncTask. The report with latitude and longitude goes out
     * only when endGeoloc returns result 1; a missing permission is only logged, and the server
     * callback logs just its error code.
     */
    private void sendInfoBeacon(final Context aContext, final long appId, final long beaconId, final String macAddress, final int batteryLevel) {
        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                new GeolocFinder(aContext, new GeolocFinder.IGeolocFinderCallback() {
                    @Override
                    public void permissionNeed(GeolocFinder geolocFinder) {
                        Log.e(TAG, "User permission need");
                    }
                    @Override
                    public void endGeoloc(int result, Location location) {
                        if (result == 1) {

                            DataProvider.getInstance().getDSProvider().sendInfoBeacon(appId, beaconId, batteryLevel, location.getLatitude(), location.getLongitude(), new DataProvider.SimpleCallBack<Boolean>() {
                                @Override
                                public void onFinish(int errorcode, Boolean value) {
                                    Log.d(TAG, "sendInfoBeacon : error=" + errorcode);
                                }
                            });
                        }
                    }
                }).start();
                return null;
            }
        }.execute();
    }

    /**
     * Converts a configured strength to a region distance by dividing by 10 in float, so 25
     * becomes 2.5 rather than the 2 that integer division would give.
     */
    public static float getDistanceFromStrength(int signaleStrength) {
        return signaleStrength/10f;
    }

}
