/*
 * Supplies the location client used by the base provider and forwards register, unregister,
 * restart and power-mode calls to the location client manager. The inner LocationClient receives
 * worker callbacks and reposts each one with runOnListenerThread. The listener is null-checked
 * when the posted task runs, not when it is posted. onNewLocation converts a LocationFix into an
 * android Location: x becomes longitude, y latitude and z altitude. Accuracy values carrying a
 * 1000 offset are reduced, the heading is folded into [0, 360), and a vertical accuracy value is
 * stored both natively and in the extras.
 */
package com.telmeno.naosdk.managers;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.INAOLocationClient;
import com.telmeno.naosdk.api.INAOServiceProvider;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.LoggerNaoLocationListener;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOLocationListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS;
import com.telmeno.naosdk.api.external.TPOWERMODE;

public class LocationServiceProvider extends INAOServiceProvider<NAOLocationListener, INAOLocationClient> {


    /**
     * Counts fixes whose horizontal accuracy exceeded 1000. The counter only grows, so
     * deviceHasLimitedAccuracy fires on the tenth such fix and not again.
     */
    private int limitedAccuracyCount = 0;
    private LoggerNaoLocationListener limitedAccuracyListener;

    /**
     * Ensures only the first fix of this provider instance is written to the log.
     */
    private boolean firstFixReceived = false;

    public LocationServiceProvider(Context context, Class<?> service_, String naoApiKey, NAOLocationListener clientListener, NAOSensorsListener externalSensorsListener) {
        super(context, service_, naoApiKey, clientListener, externalSensorsListener);
    }

    /*
     * To OVERRIDE depending on the client
     */
    @Override
    public com.telmeno.naosdk.adapters.PositionAdapter createPositionAdapter() {
        return new com.telmeno.naosdk.adapters.LocationPositionAdapter(locationClient, myContext);
    }

    @Override
    protected  INAOLocationClient createLocationClient(){
        return new LocationClient();
    }
    /**
     * Every callback is reposted rather than delivered directly, so the external listener always
     * runs on the listener thread.
     */
    private class LocationClient extends  INAOLocationClient{
        @Override
        public void onEnterSite(final String sitePublicId) {
            runOnListenerThread(new Runnable() {
                public void run() {
                    if (myExternalListener != null) myExternalListener.onEnterSite(sitePublicId);
                }
            });
        }

        @Override
        public void onError(final NAOERRORCODE errorCode, final String errorString) {
            Log.writeToLog(getClass().getName(), "onError code=" + errorCode + " msg="+errorString);
            runOnListenerThread(new Runnable() {
                public void run() {
                    if (myExternalListener != null)
                        myExternalListener.onError(errorCode, errorString);
                }
            });
        }

        @Override
        public void onExitSite(final String sitePublicId) {

            runOnListenerThread(new Runnable() {
                public void run() {
                    if (myExternalListener != null) myExternalListener.onExitSite(sitePublicId);
                }
            });
        }

        @Override
        public void onNewLocation(final LocationFix fix) {
            if (!firstFixReceived) {
                firstFixReceived = true;
                Log.writeToLog(getClass().getName(), "First location received : " + fix.getX() + ", " + fix.getY() + ", " + fix.getZ());
            }
            // android location message design
            final Location l = new Location("NAOSDK");
            l.setTime(fix.getTime());
            // Elapsed realtime is the moment of conversion, not the fix time; the setter exists
            // only from API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            }
            l.setLongitude(fix.getX());
            l.setLatitude(fix.getY());

            // ajout de l'altitude
            l.setAltitude(fix.getZ());

            // Stays 0 for indoor fixes. Outdoor fixes get -500 when on the graph; when off the
            // graph they get -1000 and the altitude is also removed.
            float vertical_accuracy = 0;
            if (!fix.getIsIndoor()) {
                if (!fix.getIsOnGraph()) {
                    l.removeAltitude();
                    vertical_accuracy = -1000;
                }
                else {
                    vertical_accuracy = -500;
                }
            }

            // filter accuracy = 1000 offset
            double accuracy = fix.getHrzAccuracy();
            // Non-positive accuracy leaves the Location without accuracy. Above 1000 the offset is
            // removed and the fix is counted: 1012.5 becomes 12.5. Exactly 1000 is kept as is.
            if (accuracy > 0) {
                if (accuracy > 1000) {
                    accuracy = (float) (accuracy - 1000);
                    limitedAccuracyCount++;
                    if (limitedAccuracyListener != null && limitedAccuracyCount == 10)
                        limitedAccuracyListener.deviceHasLimitedAccuracy();
                }
                l.setAccuracy((float) accuracy);
            }
            // Folds the heading into [0, 360): -90 becomes 270, -450 becomes 270 and 400 becomes
            // 40. Values outside [-720, 720) leave the bearing unset.
            float heading = (float) fix.getHeading();
            if (heading >= 0 && heading < 360) {
                l.setBearing(heading);
            }
            else if (heading < 0 && heading >= -360) {
                l.setBearing(360 + heading);
            }
            else if (heading < -360 && heading >= -720) {
                l.setBearing(720 + heading);
            }
            else if (heading < 720 && heading >= 360) {
                l.setBearing(heading - 360);
            }

            final Bundle b = new Bundle();
            // Stores the raw heading before folding, under the key heading_accuracy.
            b.putFloat("heading_accuracy", heading);
            l.setExtras(b);
            // setVerticalAccuracyMeters exists only from API 26, so the bundle entry is what
            // carries the value on older versions.
            if (Build.VERSION.SDK_INT >= 26) {
                l.setVerticalAccuracyMeters(vertical_accuracy);
            }
            b.putFloat("vertical_accuracy", vertical_accuracy);
            // setExtras is called again after vertical_accuracy is added, so the Location ends up
            // carrying both keys.
            l.setExtras(b);

            runOnListenerThread(new Runnable() {
                public void run() {
                    if (myExternalListener != null) myExternalListener.onLocationChanged(l);
                }
            });
        }

        @Override
        public void onStatusChanged(final TNAOFIXSTATUS status) {
            runOnListenerThread(new Runnable() {
                public void run() {
                    if (myExternalListener != null) myExternalListener.onLocationStatusChanged(status);
                }
            });
        }
    };

    /**
     * Returns "Unknown" when no NaoContext exists yet, instead of touching the worker.
     */
    public String getDatabaseVersion(){
        String result = "Unknown";
        if(NaoServiceManager.getService().getNaoContext() != null){
            result = NaoServiceManager.getService().getNaoContext().naoWorker.getDatabaseVersions();
        }
        return result;
    }

    /**
     * Exceptions from the injection are printed and swallowed, so a failing sensor never stops the
     * caller. Nothing is injected while the NaoContext is null.
     */
    @Override
    protected void forwardLocationToSensors(Location l){
        try {
            if (NaoServiceManager.getService().getNaoContext() != null) {
                NaoServiceManager.getService().getNaoContext().getSensorsManager().locosSensor.injectLocation(l);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setPowerMode(TPOWERMODE pow){
        getLocationClientManager().setLocationClientPowerMode(powerMode, locationClient);
    }

    @Override
    protected boolean registerLocationClient2(){
        // Uses the provider's API key and sensor request listener, so these must be set before
        // registration.
        return getLocationClientManager().registerLocationClient(locationClient, myApiKey, myISensorRequestListener);
    }

    @Override
    public void unregisterLocationClient2(){
        getLocationClientManager().unregisterLocationClient(locationClient);
    }

    @Override
    public boolean restartService(){

       // Restarts with the same client, key and sensor request listener that registration uses.
       return getLocationClientManager().restartLocationService(locationClient, myApiKey, myISensorRequestListener);
    }
}
