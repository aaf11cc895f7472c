/*
 * Feeds OS location fixes to an observer and an optional data processor. The constructor starts a
 * thread whose run obtains the LocationManager and creates the handler and the shared
 * LocationData. After that, startSensor and stopSensor only post messages 1 and 2, so registering
 * and removing updates happen on that looper thread. Each fix updates LocationData under its lock
 * and is then forwarded. Provider status changes switch the data processor between active and
 * inactive. State 0 is uninitialised, 1 available and 2 running.
 */
package com.telmeno.sensor;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeno.helpers.Log;
import com.telmeno.models.BaseSensor;
import com.telmeno.models.DataProcessor;
import com.telmeno.models.LocationData;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;

/**
 * This class uses the Android OS LocationManager to feed the library with location measurements.
 */
public class OsLocSensor extends BaseSensor implements LocationListener {

    private LocationManager locationManager;
    private LocationData locationData;
    /**
     * Static, so it is shared by all instances, and each instance's run replaces it with one bound
     * to itself.
     */
    protected static LocationHandler handler;
    private DataProcessor dataSink;

    /**
     * Stops the two providers being registered twice; stopUpdates clears it.
     */
    boolean updatesRequested = false;
    /**
     * Starts as OUT_OF_SERVICE, so the first AVAILABLE status counts as a change.
     */
    private int providerStatus = LocationProvider.OUT_OF_SERVICE;

    /**
     * Passed with a minimum distance of 0, so updates are requested at the fastest rate each
     * provider gives.
     */
    private long minUpdateInterval = 0;

    /**
     * Constructor.
     * 
     * @param context
     *            Calling app context.
     * @param obj
     *            Observer notified of new data.
     */
    public OsLocSensor(ContextWrapper context, ISensorObserver obj) {
        setObserver(obj);
        this.context = context;
        // Requesting updates will be performed asynchronously after initialization, when the sensor is started.
        this.state = 0;
        thread = new Thread(this);
        thread.setName("OSLOC_Thread");
        thread.start();
    }

    /**
     * Pushes an external location into the OsLocSensor's data and notifies the observer.
     * 
     * @param location
     */
    public void pushLocation(Location location) {
        // locationData is created in run, so this needs the looper thread to have initialised.
        synchronized (locationData) {

            Log.restricted(this.getClass().getName(), " onExternalLocationChanged");

            // Stamps the fix with its own time rather than the wall clock, and skips the data
            // processor.
            locationData.update(location.getTime(), location);

            if (observer != null) {
                observer.notifyOfNewData(TSENSORTYPE.LOCOS, locationData.snapshot());
            }

        }
    }


    /**
     * Starts the location updates from the specific OS provider.
     * 
     * @return - <code>true</code> if the start request was sent to the handler, <code>false</code> otherwise.
     */
    @Override
    public boolean startSensor() {
        if (null != handler) {
            // True means only that the request was queued; the outcome is decided later on the
            // looper thread.
            handler.sendEmptyMessage(1);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stops the location updates from the specific OS provider.
     */
    @Override
    public void stopSensor() {
        if (null != handler) {
            // Removal also runs on the looper thread and takes effect only when running.
            handler.sendEmptyMessage(2);
        }                
    }        

    @Override    
    protected void finalize() {}        

    @Override
    public boolean isActive() {
        return isProviderAvailable();
    }
    
    @Override
    public boolean isRunning() {
        return (state == 2);
    }

    protected static class LocationHandler extends Handler { 

        /**
         * A weak reference, so a collected sensor makes its messages no-ops.
         */
        protected WeakReference<OsLocSensor> owner;

        public LocationHandler(OsLocSensor service) {
            owner = new WeakReference<OsLocSensor>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            OsLocSensor service = owner.get();
            if ((msg==null)||(service==null)){
                return;
            }
            switch (msg.what) {
                case 1:
                    // Activate OS location updates
                    service.requestLocationUpdates();
                    break;

                case 2:
                    // Deactivate OS location updates
                    service.stopUpdates();
                    break;
                default:
                    Log.alwaysError(this.getClass().getName(), "Unexpected message!");

            }                
        }
    }

    /**
     * @param newStatus
     *            the new Status of the Provider.
     */
    public void setProviderStatus(int newStatus) {
        // Only acts on a change, e.g. AVAILABLE activates the processor, and any later
        // non-AVAILABLE status deactivates it.
        if (newStatus != providerStatus) {
            if (newStatus != LocationProvider.AVAILABLE) {
                if (dataSink != null) {
                    dataSink.setActive(false);
                }
            } else {
                if (dataSink != null) {
                    dataSink.setActive(true);
                }
            }
            providerStatus = newStatus;
        }
    }

    // Listener methods //////////////////////////////////////////////
    @Override
    public void onLocationChanged(Location location) {
        // Only fixes with an accuracy mark the provider available; others leave its status
        // unchanged.
        if(location.hasAccuracy()) {
            setProviderStatus(LocationProvider.AVAILABLE);
        }
        synchronized (locationData) {
            // Uses the current wall clock, unlike pushLocation.
            locationData.update(System.currentTimeMillis(), location);

            Log.restricted(this.getClass().getName(), "OS location update; accuracy : "+  location.getAccuracy() + " meters");

            if (dataSink != null) {
                dataSink.process(locationData);
            }

            if (observer != null) {
                observer.notifyOfNewData(TSENSORTYPE.LOCOS, locationData.snapshot());
            }
        }            
    }


    /**
     * @return <code>true</code>if the provider is available, <code>false</code> otherwise.
     */
    public boolean isProviderAvailable() {
        boolean enabled = false;
        try {
            // Any exception, including a null locationManager before run, is logged and the method
            // returns false.
            enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)||locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Log.alwaysError(this.getClass().getName(), "Exception in OSLocSensor: checkLocationProviders Enabled  > " + ex.getMessage());
        }
        return enabled;        
    }

    @Override
    public void onProviderDisabled(String provider) {        
        Log.alwaysWarn(getClass().toString(), "[" + provider + "] Provider is disabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.alwaysWarn(getClass().toString(), "[" + provider + "] Provider is enabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        this.setProviderStatus(status);
    }        

    /**
     * Stops location updates for OS provider, if they were previously requested.
     */
    private void stopUpdates() {        
        // Only running sensors with a manager are stopped; otherwise the call does nothing.
        if((state == 2) && (locationManager != null)) {
            locationManager.removeUpdates(this);
            updatesRequested = false;
            state = 1;
            mode = 1;
        }            
    }

    public static boolean isLocationAvailable(ContextWrapper context){        
        LocationManager locMng = 
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        try {
            // Same check as isProviderAvailable, but using a freshly fetched manager so no
            // instance is needed.
            enabled = locMng.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locMng.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Log.alwaysError("OSLocSensor", "Exception in OSLocSensor: checkLocationProviders Enabled  > " + ex.getMessage());
        }
        return enabled;
    }
    
    /**
     * Requests location updates for location service.
     */
    private boolean requestLocationUpdates() {
        // Requires state 1. updatesRequested keeps both providers from being registered twice. Any
        // exception other than a missing network provider leaves the state at 1, so the method returns false.
        if ((state==1)&&(locationManager!=null)){
            try {
                if (!updatesRequested){
                    Log.restricted(this.getClass().getName(), "requestLocationUpdates...Network");
                    try {
                        // Its own catch means a missing network provider still lets the GPS
                        // request go ahead.
                        locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, minUpdateInterval, 0, this );
                    } catch ( IllegalArgumentException networkException ) {
                        Log.alwaysError(this.getClass().getName(), "IllegalArgumentException in startSensor() > " + networkException.getMessage());
                    }
                    Log.restricted(this.getClass().getName(), "requestLocationUpdates...GPS");
                    locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, minUpdateInterval, 0, this );
                    updatesRequested = true;
                }
                state = 2;
                mode = 0;
            } catch ( SecurityException securityException ) {
                Log.alwaysError(this.getClass().getName(), "SecurityException in startSensor() > " + securityException.getMessage());
            } catch ( IllegalArgumentException illegalArgumentException ) {
                Log.alwaysError(this.getClass().getName(), "IllegalArgumentException in startSensor() > " + illegalArgumentException.getMessage());
            } catch (RuntimeException rtException) {
                Log.alwaysError(this.getClass().getName(), "RuntimeException in startSensor(): " +  rtException.getMessage());
            }
        } else {
            Log.alwaysWarn(this.getClass().getName(), "Cannot start Network Listener because previous status = " +  String.valueOf(state));
        }
        return (state==2);
    }
    
    @Override
    public void start() {
        Log.alwaysWarn(this.getClass().getName(), "Starting OSLoc sensors from native .....");
        dispatch(0, 0);
    }

    @Override
    public void stop() {
        Log.alwaysWarn(this.getClass().getName(), "Stoping OSLoc sensors from native .....");
        dispatch(1, 0);
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        // Obtain the LocationManager
        if (context!=null){
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // Checks if everything went OK
        if (locationManager == null) {
            Log.alwaysError(this.getClass().getName(), "Error : Cannot initialize OS Location Service");
        } else {
            // Without a manager, state stays 0, so later start requests are refused.
            this.state = 1;
            isProviderAvailable();
        }

        // Created even when the manager is missing, so startSensor can still queue messages that
        // are then rejected.
        handler = new LocationHandler(this);
        locationData = new LocationData();

        mode = 1;

        Looper.loop();        
    }

    @Override
    public void setPowerMode(TSENSORPOWERMODE mode) {
    }

    @Override
    public void reset() {
        // State is read before either dispatch, so the second dispatch is sent only if the sensor
        // was running when reset was called.
        int savedState = state;                                
        dispatch(1, 0);
        if(savedState == 2) {
            dispatch(0, 0);
        }            
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }        


}
