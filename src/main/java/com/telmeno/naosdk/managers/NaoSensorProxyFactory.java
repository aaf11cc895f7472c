/*
 * Creates and caches one sensor object per type and shares it between native callers, through
 * create(type, observer), and the logger, through applyLoggerSensorState. A later request for an
 * existing sensor swaps its observer instead of building a new one. The factory is also the
 * DataProcessor for the WiFi and BLE sensors, turning their model updates into access-point and
 * beacon counts for the logger listener. Wakelock requests and releases are gated by API level,
 * geofence state and the flag passed in. stopSensors quits whichever sensors exist.
 */
package com.telmeno.naosdk.managers;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telmeno.helpers.Log;
import com.telmeno.models.BleBeaconsModel;
import com.telmeno.models.DataModel;
import com.telmeno.models.DataProcessor;
import com.telmeno.models.WifiApsModel;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxy;
import com.telmeno.naosdk.api.ISensorProxyFactory;
import com.telmeno.naosdk.api.LoggerNaoLocationListener;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.UuidMap;
import com.telmeno.naosdk.controllers.AndroidGeofencingService;
import com.telmeno.naosdk.controllers.WakelockHelper;
import com.telmeno.sensor.BleSensor;
import com.telmeno.sensor.BleSensor43;
import com.telmeno.sensor.MagnetoSensor;
import com.telmeno.sensor.MemsSensor;
import com.telmeno.sensor.OsLocSensor;
import com.telmeno.sensor.WifiCellSensor;
import com.telmeno.sensor.WifiSensor;

import java.util.ArrayList;

public class NaoSensorProxyFactory extends ISensorProxyFactory implements DataProcessor {

    /**
     * Each sensor field stays null until ensureSensors or create builds it. After that the same
     * instance is reused for every later request.
     */
    protected BleSensor bleSensor;
    protected WifiSensor wifiSensor;
    protected WifiCellSensor cellIdSensor;
    protected MemsSensor memsSensor;
    protected MagnetoSensor magnetoSensor;
    protected OsLocSensor locosSensor;

    /**
     * Serializes listener notifications in onModelChanged; setLogListener writes the listener
     * without taking this lock.
     */
    private Object lock = new Object();
    private ContextWrapper context;
    private LoggerNaoLocationListener listener;

    public NaoSensorProxyFactory(ContextWrapper contextWrapper){
        context = contextWrapper;
    }

    /**
     * Both BLUETOOTH and BLUETOOTH_ADMIN must be granted, and both are checked on the application
     * context.
     */
    private boolean hasBluetoothPermission(ContextWrapper context) {
        boolean bluetoothPermission = false;
        boolean bluetoothAdminPermission = false;
        if (context.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED)
            bluetoothPermission = true;
        if (context.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED)
            bluetoothAdminPermission = true;
        return bluetoothPermission && bluetoothAdminPermission;
    }

    /**
     * Returns true only when permissions are granted, the API level is at least 18 and BleSensor43
     * reports support. bleSensor is assigned before the support check, so it stays non-null even
     * when false is returned.
     */
    private boolean initBleSensor(ContextWrapper context, ISensorObserver observer) {
        if (!hasBluetoothPermission(context)) {
            Log.alwaysWarn(this.getClass().getName(), "BLUETOOTH permission not granted to the given package ...");
            return false;
        }
        if (Build.VERSION.SDK_INT >= 18)  // version >= 4.3
        {
            Log.alwaysWarn(this.getClass().getName(), "Device on version >= 4.3  -> Create BleSensor43");
            bleSensor = new BleSensor43(context, observer);
            if (bleSensor.isSupported())
                return true;
            else {
                Log.alwaysWarn(this.getClass().getName(), "BlueTooth LE not suported for this device: " + Build.MODEL);
                return false;
            }
        } else {
            Log.alwaysWarn(this.getClass().getName(), "BlueTooth not started for this android version : " + Build.VERSION.SDK_INT);
            return false;
        }
    }

    /**
     * Builds any missing sensor with a null observer, for use by the logger. MagnetoSensor is
     * built after MemsSensor because its constructor receives memsSensor. bleSensor can remain
     * null when BLE setup fails.
     */
    private void ensureSensors(){
        if(wifiSensor == null){
            wifiSensor = new WifiSensor(context, null, false);
            wifiSensor.setDataProcessor(this);
        }
        if(bleSensor == null){
            if(initBleSensor(context, null)){
                bleSensor.setDataProcessor(this);
            }
        }
        if(memsSensor == null) {
            memsSensor = new MemsSensor(context, null);
        }
        if(locosSensor == null) {
            locosSensor = new OsLocSensor(context, null);
        }
        if(magnetoSensor == null){
            magnetoSensor = new MagnetoSensor(context, memsSensor);
        }
        if(cellIdSensor == null) {
            cellIdSensor = new WifiCellSensor(context, null);
        }
    }



    public BleSensor getBleSensor(){
        return bleSensor;
    }


    /**
     * Sensors are quit but their fields are kept, so ensureSensors and create reuse the quit
     * instances instead of building new ones.
     */
    public void stopSensors(){
        if (wifiSensor != null) {
            Log.alwaysWarn(this.getClass().getName(), "quit wifi sensor  .....");
            wifiSensor.quit();
        }
        if (bleSensor != null)  {
            Log.alwaysWarn(this.getClass().getName(), "quit ble sensor  .....");
            bleSensor.quit();
        }
        if(locosSensor != null){
            Log.alwaysWarn(this.getClass().getName(), "quit osloc sensor  .....");
            locosSensor.quit();
        }
        if(memsSensor != null) {
                Log.alwaysWarn(this.getClass().getName(), "quit mems sensor  .....");
                memsSensor.quit();
        }
        if(magnetoSensor != null) {
            Log.alwaysWarn(this.getClass().getName(), "quit mems magneto sensor  .....");
            magnetoSensor.quit();
        }
        if(cellIdSensor != null) {
            Log.alwaysWarn(this.getClass().getName(), "quit wifi cell-d sensor  .....");
            cellIdSensor.quit();
        }
    }

    //region Data Observer Interface
    @Override
    public void onStateChanged(boolean b) {

    }

    /**
     * Matches the exact class, so subclasses of either model are ignored. Counts are dropped while
     * no log listener is set.
     */
    @Override
    public void onModelChanged(DataModel model) {
        synchronized (lock) {
            if (model.getClass() == WifiApsModel.class) {
                int size = ((WifiApsModel) model).getApCount();
                if(listener != null)
                    listener.NotifyWifiAPsNumberUpdate(size);
            }
            else if (model.getClass() == BleBeaconsModel.class){
                int size = ((BleBeaconsModel) model).getBeaconCount();
                if(listener != null)
                    listener.NotifyBleBeaconsNumberUpdate(size);
            }
        }
    }

    public void setLogListener(LoggerNaoLocationListener listener) {
        this.listener = listener;
    }


    // state 0 starts a sensor, state 1 stops it
    public void applyLoggerSensorState(boolean wifi, boolean ble, boolean mems, boolean locos){
        // Makes sure every sensor exists before states are applied. BLE may still be null after
        // this, which is why each branch checks for null.
        ensureSensors();
        // The cell-id sensor follows the wifi switch, so turning wifi on or off also starts or
        // stops cell-id scanning.
        if( cellIdSensor != null && wifi){
            cellIdSensor.setState(0,1);
            Log.alwaysWarn(this.getClass().getName(), "Starting wifi cell-d sensors from logger .....");
        }
        else if( cellIdSensor != null&& !wifi){
            cellIdSensor.setState(1, 1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping wifi cell-d sensors from logger .....");
        }

        if (wifiSensor != null && wifi) {
            wifiSensor.setState(0, 1);
            Log.alwaysWarn(this.getClass().getName(), "Starting wifi sensors from logger .....");
        }
        else if(wifiSensor != null && !wifi){
            wifiSensor.setState( 1 ,1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping wifi sensors from logger .....");
        }

        if (bleSensor != null && ble)  {
            bleSensor.setState(0, 1);
            Log.alwaysWarn(this.getClass().getName(), "Starting ble sensors from logger .....");
        }
        else if (bleSensor != null && !ble)  {
            bleSensor.setState(1, 1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping ble sensors from logger .....");
        }

        if(locosSensor != null && locos){
            locosSensor.setState(0,1);
            Log.alwaysWarn(this.getClass().getName(), "Starting locos sensors from logger .....");
        }
        else if(locosSensor != null && !locos){
            locosSensor.setState(1, 1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping locos sensors from logger .....");
        }

        if(memsSensor != null && mems) {
            memsSensor.setState(0, 1);
            Log.alwaysWarn(this.getClass().getName(), "Starting mems sensors from logger .....");
        }
        else if(memsSensor != null && !mems){
            memsSensor.setState(1, 1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping mems sensors from logger .....");

        }

        // The magnetometer follows the mems switch together with the MEMS sensor.
        if(magnetoSensor != null && mems){
            magnetoSensor.setState(0,1);
            Log.alwaysWarn(this.getClass().getName(), "Starting mems magneto sensors from logger .....");
        }
        else if(magnetoSensor != null && !mems){
            magnetoSensor.setState(1,1);
            Log.alwaysWarn(this.getClass().getName(), "Stoping mems magneto sensors from logger .....");
        }
    }
    //endregion

    //region ISensorProxyFactory
    @Override
    public void bleResetEnabled(boolean b) {
        if (bleSensor != null)
            bleSensor.setResetEnabled(b);
    }


    /**
     * Reuses a cached sensor and swaps in the new observer, or builds one with that observer. Only
     * the WIFI and BLE results get this factory as DataProcessor. A newly built MagnetoSensor
     * receives memsSensor rather than the observer, which may be null if MEMS was never created.
     */
    @Override
    public ISensorProxy create(TSENSORTYPE type, ISensorObserver observer) {
        Log.restricted(this.getClass().getName(), "Create ISensorProxy from native : " + type);
        switch (type) {
            case WIFI:

                if(wifiSensor == null){
                    wifiSensor = new WifiSensor(context, observer, false);
                }
                else {
                    wifiSensor.setObserver(observer);
                }
                wifiSensor.setDataProcessor(this);
                return wifiSensor;
            case BLE:
                if(bleSensor == null) {
                    if (initBleSensor(context, observer)) {
                        bleSensor.setDataProcessor(this);
                        return bleSensor;
                    }
                    // Falls through to return null when BLE could not be initialised.
                    break;
                }
                else {
                    bleSensor.setObserver(observer);
                    bleSensor.setDataProcessor(this);
                    return  bleSensor;
                }
            case MEMS:
                if(memsSensor == null) {
                    memsSensor = new MemsSensor(context, observer);
                }
                else {
                    memsSensor.setObserver(observer);
                }
                return memsSensor;
            case LOCOS:
                if(locosSensor == null){
                    locosSensor = new OsLocSensor(context, observer);
                }
                else {
                    locosSensor.setObserver(observer);
                }
                return  locosSensor;
            case MEMS_MAGNETO:
                if(magnetoSensor == null){
                    magnetoSensor = new MagnetoSensor(context, memsSensor );
                }
                else {
                    magnetoSensor.setObserver(observer);
                }
                return magnetoSensor;

            case CELLID:
                if(cellIdSensor == null){
                    cellIdSensor = new WifiCellSensor(context, observer);
                }
                else {
                    cellIdSensor.setObserver(observer);
                }
                return cellIdSensor;
            default:
                Log.alwaysWarn(this.getClass().getName(), "sensorType problem ...");
                break;
        }
        return null;
    }

    /**
     * Releases when the flag is false, on API 26 or above, or below 26 while outside the OS
     * geofence. The lock is kept only for a true flag below API 26 inside a geofence.
     */
    @Override
    public void releaseWakelock(boolean b) {
        if(!b || (Build.VERSION.SDK_INT <  26 && !AndroidGeofencingService.isInsideOSGeofence(context)) || Build.VERSION.SDK_INT >=26) {
            NaoServiceManager.releaseWakeLock();
        }
    }

    /**
     * Acquires when the flag is false, below API 26 while inside the OS geofence, or on API 26 and
     * above when WakelockHelper reports a wakelock is required.
     */
    @Override
    public void requestWakelock(boolean b) {
        if (!b || (Build.VERSION.SDK_INT < 26 && AndroidGeofencingService.isInsideOSGeofence(context)) || (Build.VERSION.SDK_INT >= 26 && WakelockHelper.isWakelockRequired(context))) {
            NaoServiceManager.acquireWakeLock(context.getApplicationContext());
        }
    }

    @Override
    public void setBLEDevicesScanFilter(ArrayList<String> filter) {
        // The filter is ignored while no BLE sensor exists.
        if(bleSensor != null){
            Log.alwaysWarn("SCANFILTER", "size: " + filter.size());
            bleSensor.setScanFilter(filter);
        }
    }

    @Override
    public void setUuidMap(UuidMap uuidMap) {
        // The UUID map is ignored while no BLE sensor exists.
        if(bleSensor != null){
            bleSensor.setUuidMap(uuidMap);
        }
    }
//endregion
}
