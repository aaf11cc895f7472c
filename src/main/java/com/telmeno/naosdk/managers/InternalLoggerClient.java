/*
 * Wraps a logging-oriented client of the worker. The constructor starts the service and builds an
 * InternalClientObserver. Every public operation is queued on a single-thread executor, so calls
 * run one at a time, in the order they were made, off the caller's thread. Each queued task first
 * calls NaoContextHelper.instantiateNaoContext(). On success it reaches the worker, measure logger
 * or sensors manager through NaoServiceManager.getService().getNaoContext(); on failure it reports
 * GENERIC_ERROR through onError. Worker callbacks (BLE lists, errors) go straight to the
 * LoggerNaoLocationListener given at construction.
 */
package com.telmeno.naosdk.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.util.Log;

import com.telmeno.helpers.NaoContextHelper;
import com.telmeno.naosdk.api.IMeasureLogger;
import com.telmeno.naosdk.api.INAOInternalClient;
import com.telmeno.naosdk.api.INAOSyncListener;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.LoggerBeaconData;
import com.telmeno.naosdk.api.LoggerNaoLocationListener;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOSyncListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InternalLoggerClient extends INAOInternalClient {

    private ContextWrapper contextWrapper;
    /**
     * Single thread keeps queued tasks in submission order. After stopService shuts it down, only
     * startService creates a replacement; any other method queued before that is refused by the
     * executor.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private LoggerNaoLocationListener loggerListener;
    private InternalClientObserver internalObserver;
    /**
     * Neither monitoring flag is changed in this class, so getMonitoredSensors returns a list
     * holding just BLE.
     */
    private boolean bleMonitored = true;
    private boolean wifiMonitored = false;
    private Handler handler;

    /**
     * The service is started before the observer is built, so the service is already requested by
     * the time registerLogger can hand the observer to the worker.
     */
    public InternalLoggerClient(final Context context, Class<?> service, final LoggerNaoLocationListener loggerListener,
                                Handler handler, final NAOSensorsListener sensorsListener) {
        this.handler = handler;
        this.loggerListener = loggerListener;
        contextWrapper = new ContextWrapper(context);
        NaoServiceManager.startService(context, service);
        internalObserver = new InternalClientObserver(this.handler, sensorsListener, contextWrapper);
    }

    /**
     * Dereferences getNaoContext() without a null check, so it is only called from queued tasks
     * after instantiateNaoContext() has returned true.
     */
    private void registerInternalClient(String defaultLocationClientApiKey){
        NaoServiceManager.getService().getNaoContext().naoWorker.registerInternalClient(this, defaultLocationClientApiKey, internalObserver);
    }

    private void unregisterInternalClient(){
        NaoServiceManager.getService().getNaoContext().naoWorker.unregisterInternalClient(this);
    }

    /**
     * A shut-down executor is replaced here, which makes this the call that reopens the client
     * after stopService.
     */
    public void startService(){
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()) {
                    // The worker is started only when hasServiceClients returns false; otherwise
                    // start is skipped.
                    if (!NaoServiceManager.getService().getNaoContext().naoWorker.hasServiceClients("")) {
                        NaoServiceManager.getService().getNaoContext().naoWorker.start();
                    }
                }
                else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }

    /**
     * Records a reference user position in the measure logger; the call returns at once and the
     * work runs later on the executor.
     */
    public void logUserLocation(final long time, final double x, final double y, final double z, final int siteId){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()) {
                    // y is passed before x in the LocationFix arguments, followed by z, two zeros
                    // and two true flags.
                    NaoServiceManager.getService().getNaoContext().naoWorker.getMeasureLogger().onNewUserLoc(new LocationFix(time, y, x, z, 0, 0, true, true), siteId);
                }
                else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }

    /**
     * The two flags act independently. When both are true, the client is registered with the
     * worker before the listener is registered on the context.
     */
    public void registerLogger(final LoggerNaoLocationListener listener, final String apiKey, final boolean registerListener, final boolean registerClient ){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()){
                    if(registerClient) {
                        registerInternalClient(apiKey);
                    }
                    if (registerListener) {
                        NaoServiceManager.getService().getNaoContext().registerLoggerListener(listener);
                    }
                }
                else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }

    /**
     * Adapts the worker's INAOSyncListener callbacks to the caller's NAOSyncListener, logging each
     * outcome. The result arrives asynchronously on whatever thread the worker uses.
     */
    public void synchronizeData(final String clientId, final NAOSyncListener listener){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (NaoContextHelper.instantiateNaoContext()) {
                    NaoServiceManager.getService().getNaoContext().naoWorker.synchronizeData(clientId, new INAOSyncListener() {
                        @Override
                        public void onSyncFailure(NAOERRORCODE error, String errorDesc) {
                            Log.d("NaoLoggerProvider", "synchronizeData >> onSyncFailure");
                            listener.onSynchronizationFailure(error, errorDesc);
                        }

                        @Override
                        public void onSyncSuccess() {
                            Log.d("NaoLoggerProvider", "synchronizeData >> onSyncSuccess");
                            listener.onSynchronizationSuccess();
                        }
                    });
                }
                else{
                    String desc = "Can't instantiate NaoContext";
                    // On context failure the caller's listener gets INTERNAL_ERROR, and the logger
                    // listener separately gets GENERIC_ERROR through onError.
                    listener.onSynchronizationFailure(NAOERRORCODE.INTERNAL_ERROR, desc);
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });

    }

    public void startMeasurementLogging(final String logFileName, final boolean memsLogging){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()){
                    IMeasureLogger logger =  NaoServiceManager.getService().getNaoContext().naoWorker.getMeasureLogger();
                    // MEMS recording is set before logging starts, so the flag is already in place
                    // when the first measurements are written.
                    logger.setMemsRecording(memsLogging);
                    logger.startLoggingMeasurements(logFileName, false);
                }
                else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }


    /**
     * Forwards all four switches in one call; the sensors manager decides which sensors start or
     * stop.
     */
    public void setSensorsEnabled(final boolean wifiEnabled, final boolean bleEnabled, final boolean memsEnabled, final boolean osLocEnabled){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()){
                    NaoServiceManager.getService().getNaoContext().getSensorsManager().applyLoggerSensorState(wifiEnabled, bleEnabled, memsEnabled, osLocEnabled);
                }
                else{
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }


    public void stopLogging(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()){
                    NaoServiceManager.getService().getNaoContext().naoWorker.getMeasureLogger().stopLoggingMeasurements();
                }
                else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                }
            }
        });
    }


    /**
     * Queues unregistration, then shuts the executor down. Shutdown still lets the
     * already-submitted unregister task and earlier tasks finish, but any later call is refused
     * until startService runs.
     */
    public void stopService(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(NaoContextHelper.instantiateNaoContext()){
                    unregisterInternalClient();
                 }
                 else {
                    String desc = "Can't instantiate NaoContext";
                    onError(NAOERRORCODE.GENERIC_ERROR, desc);
                 }
            }
        });
        executor.shutdown();
    }


    @Override
    public ArrayList<TSENSORTYPE> getMonitoredSensors() {
        ArrayList<TSENSORTYPE> ret = new ArrayList<TSENSORTYPE>();
        if(bleMonitored)
            ret.add(TSENSORTYPE.BLE);
        if(wifiMonitored)
            ret.add(TSENSORTYPE.WIFI);
        return ret;
    }

    /**
     * Runs on the caller's thread with no null check, so loggerListener must be non-null before
     * the worker delivers lists.
     */
    @Override
    public void onBleListTranslated(ArrayList<LoggerBeaconData> bleList) {
        loggerListener.onNewNativeBleListArray(bleList);
    }

    @Override
    public void onPdbFilteredBleListTranslated(ArrayList<LoggerBeaconData> pdbBleList) {
        loggerListener.onNewNativePdbFilteredBleListArray(pdbBleList);
    }

    /**
     * Also called from the executor tasks when the context cannot be created, so the listener may
     * be invoked on the executor thread.
     */
    @Override
    public void onError(NAOERRORCODE error, String errorDesc) {
        loggerListener.onError(error, errorDesc);
    }

}
