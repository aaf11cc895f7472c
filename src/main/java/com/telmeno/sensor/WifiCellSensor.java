package com.telmeno.sensor;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeno.helpers.Log;
import com.telmeno.models.BaseSensor;
import com.telmeno.models.CellIdData;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;

/**
 * This class is a sensor class for activating/deactivating the WIFI
 * cell/id scan.
 * <p>
 * It runs on a different thread with a Looper.
 */
public class WifiCellSensor extends BaseSensor {

    /**
     * The handler belongs to this instance and is created by its run() on the sensor looper.
     */
    protected WifiHandler handler;

    /**
     * Handler on the sensor looper that carries the posted scan tasks.
     */
    private Handler scanHandler;

    private WifiManager wifiManager = null;

    /**
     * Delay in milliseconds between the scheduled connection-info reads.
     */
    protected long scanInterval = 1100L;

    protected final CellIdData cellIdData;

    /**
     * Constructor for method with internal Looper.
     * Then function run() will start a Looper.
     * @param context the application context.
     * @param obj the observer notified of new data.
     */
    public WifiCellSensor(ContextWrapper context, ISensorObserver obj) {
        observer = obj;
        thread = new Thread(this);
        thread.setName("WIFI_CELL_ID_Thread");
        thread.start();
        // Waits for run() to create the handler, so a start request right after construction is
        // not lost.
        synchronized (this) {
            while (handler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Setting state 0 first and then -1 or 1 means a failed context check ends in the error
        // state rather than leaving the previous value.
        setState(0);
        if (context != null) {
            this.context = context;
        }
        // -1: error, 1: available
        setState((context == null) ? -1 : 1);
        // context is dereferenced here, so a null context throws even though state was just set to
        // -1.
        initWifiManager();
        cellIdData = new CellIdData();
    }

    private void initWifiManager() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Reports the current cell-id measurement to the observer
     * and schedules the next one while the sensor is running.
     */
    private void reportCellId() {
        synchronized (cellIdData) {
            if ( state == 2 ) {                            
                if (observer != null) {
                    Log.restricted(this.getClass().getName(), "Wifi Cell id Meas : " + cellIdData.toString());
                    observer.notifyOfNewData(TSENSORTYPE.CELLID, cellIdData.snapshot());
                }
                // The data is reset after each report so the next report needs a fresh update() to
                // return true.
                cellIdData.reset();
                // The state is checked again so that no new scan is scheduled when a stop arrives
                // in the meantime.
                if ( state  == 2 ) {
                    scheduleScan();
                }                    
            }
        }
    }

    /**
     * Resets the Wifi state.
     */
    public void restartScan(){
        Log.restricted(this.getClass().getName(), "reset lvl1");
        if (state != 2) {
            return;
        }        
        // Reset
        stopScanning();
        startScanning();
    }

    /**
     * Requests WIFI start using the handler.
     * 
     * @return <code>true</code> if the handler exists.
     */
    @Override
    public boolean startSensor() {
        boolean result = false;
        if(handler != null) {
            handler.sendEmptyMessage(2);
            result = true;
        }
        return result;
    }

    /**
     * Schedules an asynchronous Wifi cell-id reading (WifiManager is blocking)
     * through a delayed call of the report method after <code>scanInterval</code> ms.
     * <p> This is also called by reportCellId(), since we support
     * periodic measurements.
     */
    protected void scheduleScan() {
        // The task runs on the sensor looper. A read reports and schedules the next one only when
        // update() returns true, otherwise polling stops until it is restarted.
        if (scanHandler == null) {
            scanHandler = new Handler(looper);
        }
        Handler scanTask = scanHandler;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if ( cellIdData.update(wifiManager.getConnectionInfo())) {
                    reportCellId();
                }
            }
        };
        scanTask.postDelayed(task, scanInterval);

    }

    public boolean startScanning() {
        if (state == 2) {
            return true;
        }        
        // Setting state 1 before the check means the check always passes, whatever the previous
        // state was.
        setState(1);
        if (state != 1) {
            Log.alwaysWarn(this.getClass().getName(), "Cannot start Wifi cell-id sensor: previous state = " + state);
            return false;
        }
        scheduleScan();
        setState(2);
        mode = 0;
        return true;
    }        

    /**
     * Removes the pending handler messages and sets the sensor
     * back to the available state.
     */
    public void stopScanning() {
        if (handler != null) {
            // Removing these message codes does not cancel a scan task that is already posted,
            // because that task is a Runnable and not one of these messages. It is removed
            // separately below.
            handler.removeMessages(1);
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.removeMessages(6);
            handler.removeMessages(5);
        }            
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        mode = 1;
        setState(1);            
    }

    public void quitLooper() {
        if (null != looper) {
            Log.alwaysWarn(this.getClass().getName(), "Wifi Cell-id Sensor Looper quit");
            looper.quit();
        }
    }        

    /**
     * Stops the whole Wifi cell/id listener.
     */
    @Override
    public void stopSensor(){
        if (null != handler) {
            // The stop request is queued only when none is already pending, so repeated calls send
            // a single stop.
            if(! handler.hasMessages(5) )
                handler.sendEmptyMessage(5);
        }
        short times=0;
        try {
            // Small wait time for properly stopping the sensor
            while ( (times<10) && ((state==2) || (state==3))) {
                Thread.sleep(20);
                times++;
            }

        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }                
    }

    @Override
    public void shutdown() {
        if (null != handler) {
            if(! handler.hasMessages(7) ) {
                handler.sendEmptyMessage(7);
            }
        }            
    }

    @Override
    protected void finalize() {
        setState(0);
        context = null;
        wifiManager = null;
    }

    @Override
    public boolean isActive() {
        // wifiManager may be null after finalize().
        return wifiManager.isWifiEnabled();
    }

    @Override
    public boolean isRunning() {
        return (state == 2);
    }

    @Override
    public void reset() {
        Log.alwaysWarn(this.getClass().getName(), "Reset Wifi Cell-d sensors from native .....");
                        
        if (handler != null) {
            // Any pending restart is dropped before a new one is sent, so bursts of resets
            // collapse into one.
            handler.removeMessages(6);
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }        

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        Log.restricted(this.getClass().getName(), "Wifi Cell-id Looper.prepare() ");
        synchronized (this) {
            handler = new WifiHandler(this);
            notifyAll();
        }
        // mode -1 marks the looper as ready but not yet scanning.
        mode = -1;
        Looper.loop();        
    }

    @Override
    public void start() {
        Log.alwaysWarn(this.getClass().getName(), "Starting Wifi Cell-Id sensors from native .....");
        dispatch(0, 0);                
    }

    @Override
    public void stop() {
        Log.alwaysWarn(this.getClass().getName(), "Stoping Wifi cell-id sensors from native .....");
        dispatch(1, 0);
    }

    /**
     * WifiCellSensor handler class.
     */
    protected static class WifiHandler extends Handler {
        protected WeakReference<WifiCellSensor> owner;

        /**
         * Constructor.
         * 
         * @param service instance of the parent.
         */
        public WifiHandler(WifiCellSensor service) {
            owner = new WeakReference<WifiCellSensor>(service);
        }

        /**
         * Handles messages.
         * 
         * @param msg Message to intercept.
         */
        @Override
        public void handleMessage(Message msg) {
            // Get reference to parent object
            WifiCellSensor service = owner.get();
            if ((msg==null)||(service==null)){
                return;
            }

            switch (msg.what) {
                case 1:
                    // Report the cell-id measurement
                    synchronized (service.cellIdData) {
                        service.reportCellId();
                    }
                    break;

                case 2:
                    // Start scanning
                    service.startScanning();
                    break;
                    
                case 3:
                case 4:
                    break;

                case 5:
                    // Stop scanning
                    service.stopScanning();
                    break;

                case 6:
                    // Restart scanning
                    service.restartScan();
                    break;
                    
                case 7:
                    // Quit the looper
                    service.quitLooper();
                    break;
                    
                default:
                    Log.alwaysError(this.getClass().getName(), "Unexpected message!");
            }
        }            
    }

}
