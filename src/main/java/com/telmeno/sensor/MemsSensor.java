/*
 * Turns Android motion sensor events into one-second batches of motion samples, delivered to the
 * observer and to an optional data processor. A dedicated thread only runs a looper; startSensor
 * calls initialize, which sets up the buffers and registers the listener. Each event passes
 * through onSensorChanged into processEvent. processEvent closes the previous sample when the
 * timestamp advances, rebases the time to wall-clock milliseconds and remaps x and y to the
 * display rotation. It then stores the reading in the shared MotionData. Once more than a second
 * of sensor time has passed, flushBatch hands off the batch and replaces it. State -1 is error, 1
 * available and 2 running.
 */
package com.telmeno.sensor;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import com.telmeno.helpers.Log;
import com.telmeno.models.BaseSensor;
import com.telmeno.models.DataProcessor;
import com.telmeno.models.MotionBatch;
import com.telmeno.models.MotionData;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.util.List;

public class MemsSensor extends BaseSensor implements SensorEventListener {

    private static String[] tags = { "ST" };

    /**
     * Set by initialize; the next event rebases baseTimestamp, baseWallTime and lastBatchTime,
     * then clears it.
     */
    private boolean firstEvent;

    /**
     * Sensor-clock nanoseconds of the event that opened the current sample; zero means no sample
     * has been opened since initialize.
     */
    private long lastEventTime;
    
    private boolean hasAccelerometer = false;
    private boolean hasGyroscope     = false;
    private boolean hasMagnetometer  = false;

    /**
     * Set in initialize only when powerMode is 1, and nothing shown clears it again.
     */
    private boolean gyroEnabled      = false;

    private float[] orientation;
    private float[] rotationMatrix;
    private float[] inclinationMatrix;

    private MotionData motionData;
    private MotionBatch batch;
    private DataProcessor dataSink;
    /**
     * Taken together with baseWallTime from the same first event: sensor-clock nanoseconds paired
     * with wall-clock milliseconds.
     */
    private long baseTimestamp;
    private long baseWallTime;

    private long lastBatchTime;

    private SensorManager sensorManager;
    private List<Sensor> sensorList;

    private float[] rotatedValues;

    /**
     * Latest raw accelerometer reading in the device frame, before remapping and scaling, for
     * getRotationMatrix; it holds zeros until the first accelerometer event.
     */
    private float[] gravity;

    /**
     * Surface rotation constant read on every running event and also used as a multiplier for the
     * azimuth offset.
     */
    private int rotation;

    /**
     * Constructor used to force a MemsSensor to start in local looper mode.
     * 
     * @param context calling app context
     * @param obj observer notified of new data
     */
    public MemsSensor(ContextWrapper context, ISensorObserver obj) {
        setObserver(obj);
        // The thread executes run(), which prepares a looper on it; state is set from context only
        // after the thread has started.
        thread = new Thread(this);
        thread.setName("MS_Thread");
        thread.start();
        if (context != null) {
            this.context = context;
        }
        // -1: error, 1: available
        state = (context == null) ? -1 : 1;
    }

    public void registerSensor(Sensor sensor) {
        Log.restricted(this.getClass().getName(), "registerSensor : " + sensor.getName());
        // sensorManager is assigned only in initialize, so this needs startSensor to have run
        // first.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    private synchronized void unregisterSensors() {
        if (sensorManager != null){
            // Removes this listener from every sensor at once; being synchronized like
            // processEvent, it never interleaves with an event being processed.
            sensorManager.unregisterListener(MemsSensor.this);
                
        }
    }

    public void unregisterSensor(Sensor sensor) {
        sensorManager.unregisterListener(this, sensor);
    }

    private synchronized void processEvent(SensorEvent event) {
        // Both are null until initialize runs.
        if ((motionData == null) || (batch == null)) {
            return;
        }

        long t = event.timestamp;
        long dt = (t - lastEventTime);
        // Events whose timestamps differ by at most 1 ns share one sample, e.g. t=1000 then
        // t=1001; t=1005 then opens a new one.
        if (dt > 1) {
            // Perform batch registration if event is new enough
            if (lastEventTime > 0) {
                // A copy is stored, so the later in-place updates to motionData do not change
                // samples already batched.
                MotionData curr = new MotionData(motionData);
                batch.add(curr);
                // Reset gyroscope only
                motionData.gyroscope[0] = 0.0f;
                motionData.gyroscope[1] = 0.0f;
                motionData.gyroscope[2] = 0.0f;
            }
            lastEventTime = event.timestamp;
        }

        //convert the event timestamp to the same format of event:locationchange sync
        long convertingEventTimetoTimeLikeEvntLoc = baseWallTime + ((event.timestamp - baseTimestamp) / 1000000);
        motionData.timestamp = convertingEventTimetoTimeLikeEvntLoc;

        // Only process values while running
        if (state != 2) {
            return;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rotation = windowManager.getDefaultDisplay().getRotation();
        // Cloning leaves event.values intact for the matrix calls below; only x and y are
        // remapped, and z or extra components pass through.
        rotatedValues = event.values.clone();

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = rotatedValues.clone();
        }
        if(rotation == Surface.ROTATION_270) { 
            rotatedValues[0] = event.values[1];
            rotatedValues[1] = -event.values[0];
        } else if(rotation == Surface.ROTATION_90) {
            rotatedValues[0] = -event.values[1];
            rotatedValues[1] = event.values[0];
        } else if(rotation ==  Surface.ROTATION_180) {
            rotatedValues[0] = -event.values[0];
            rotatedValues[1] = -event.values[1];
        }

        if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) ||
                (event.sensor.getType() == Sensor.TYPE_GRAVITY) ||
                (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION)) {
            for(int i=0; i<3;i++){
                // scale accelerometer in g-s
                rotatedValues[i] = -rotatedValues[i]/SensorManager.GRAVITY_EARTH;
            }
        }

        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                motionData.magneticField = rotatedValues.clone();
                batch.markMagnetic(true);
                motionData.accuracy = event.accuracy;
                // Correct azimuth with device tilt compensation and orientation according to display mode
                SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, event.values);
                SensorManager.getOrientation(rotationMatrix, orientation);
                motionData.azimuth = (float) Math.toDegrees(orientation[0]) + rotation*90;
                break;

            // Through the fallthrough, one accelerometer reading fills accelerometer, gravity and
            // linearAcceleration.
            case Sensor.TYPE_ACCELEROMETER:
                motionData.accelerometer = rotatedValues.clone();
                batch.markAccelerometer(true);
                motionData.gravity = rotatedValues.clone();
                batch.markGravity(true);
                // falls through
            case Sensor.TYPE_LINEAR_ACCELERATION:
                motionData.linearAcceleration = rotatedValues.clone();
                break;

            // A gravity reading also overwrites linearAcceleration.
            case Sensor.TYPE_GRAVITY:
                motionData.gravity = rotatedValues.clone();
                batch.markGravity(true);
                motionData.linearAcceleration = rotatedValues.clone();
                break;

            case Sensor.TYPE_ROTATION_VECTOR:
                motionData.rotationVector = rotatedValues.clone();
                batch.markRotation(true);
                // Correct azimuth with device tilt compensation and orientation according to display mode
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                SensorManager.getOrientation(rotationMatrix, orientation);
                motionData.rotationAzimuth = (float) Math.toDegrees(orientation[0]) + rotation*90;
                break;

            case Sensor.TYPE_GYROSCOPE:
                motionData.gyroscope = rotatedValues.clone();
                batch.markGyroscope(true);
                break;

            default:
                // Do nothing
        }
    }

    private void flushBatch() {
        // Events keep collecting into the current batch while not running; they are not delivered.
        if (state != 2) {
            return;
        }

        if ((dataSink != null) && (batch != null)) {
            dataSink.process(batch);
        }

        if (observer != null) {
            observer.notifyOfNewData(TSENSORTYPE.MEMS, batch.build());
        }

        // A fresh batch makes each delivery cover only the events since the last flush.
        batch = new MotionBatch();
    }

    private boolean initialize() {
        motionData = new MotionData();
        batch = new MotionBatch();
        rotatedValues = new float[3];
        gravity = new float[3];
        orientation = new float[3];
        rotationMatrix = new float[9];
        inclinationMatrix = new float[9];

        lastEventTime = 0;
        lastBatchTime = 0;

        firstEvent = true;

        // Needs a non-null context, which holds only when the constructor left state at 1.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (Sensor sensor : sensorList) {
            boolean register = false;

            // Identify sensors by type
            switch(sensor.getType()) {
                case Sensor.TYPE_GYROSCOPE:
                    hasGyroscope = true;
                    // The gyroscope is only used in power mode 1
                    if (powerMode == 1) {
                        gyroEnabled = true;
                    }
                    register = gyroEnabled;
                    break;

                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_GRAVITY:
                case Sensor.TYPE_LINEAR_ACCELERATION:
                case Sensor.TYPE_ROTATION_VECTOR:
                    hasAccelerometer = true;
                    register = true;
                    break;

                // Magnetometers are noted but not registered here, so magnetic events arrive only
                // if registerSensor is called for one separately.
                case Sensor.TYPE_MAGNETIC_FIELD:
                    hasMagnetometer = true;
                    break;
            }

            if (register) {
                registerSensor(sensor);
            }
        }

        return true;
    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    public boolean isAvailable() {
        // Dereferences context, so it needs the constructor to have received one.
        return (context.getSystemService(Context.SENSOR_SERVICE) != null) ;
    }

    @Override
    public boolean isRunning() {
        return (state == 2);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }

        // The first event after initialize sets both time bases and the flush clock.
        if (firstEvent) {
            lastBatchTime = event.timestamp;                
            baseTimestamp = event.timestamp;
            baseWallTime = System.currentTimeMillis();
            firstEvent = false;
        }

        processEvent(event);

        // Flush the batch once per second
        if (event.timestamp - lastBatchTime > (Math.pow(10, 9) * 1.0)) {
            lastBatchTime = event.timestamp;
            flushBatch();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    protected void finalize() {
    }

    @Override
    public void reset() {
        // Acts only when running with mode 0, as startSensor leaves it.
        if (state != 2 || mode != 0) {
            return;
        }
        dispatch(1, 0);
        dispatch(0, 0);
    }

    @Override
    public void resume() {
    }

    @Override
    public void run() {
        // Prepares a looper on this thread and blocks in loop(); mode 1 marks it idle.
        Looper.prepare();
        looper = Looper.myLooper();
        mode = 1;

        Looper.loop();
    }

    @Override
    public void setPowerMode(TSENSORPOWERMODE mode) {
    }

    @Override
    public void start() {
        Log.alwaysWarn(this.getClass().getName(), "Starting Mems sensors from native .....");
        dispatch(0, 0);
    }

    @Override
    public void stop() {
        Log.alwaysWarn(this.getClass().getName(), "Stoping Mems sensors from native .....");
        dispatch(1, 0);
    }

    @Override
    public boolean  startSensor() {
        // Requires state 1: a context was given and the sensor is not already running.
        if (state != 1) {
            Log.alwaysWarn(this.getClass().getName(), "Cannot start MEMS sensor: previous state = " + state);
            return false;
        }

        if (initialize()) {
            state = 2;
            mode = 0;
        } else {
            state = -1;
            Log.alwaysWarn(this.getClass().getName(), "Cannot start MEMS sensor: not available = " + state);
            return false;
        }            
        return true;

    }

    @Override
    public void stopSensor() {
        if (state != 2) {
            Log.restricted(this.getClass().getName(), "Cannot stop MEMS sensor: previous state = " + state);
            return;
        }
        // Listeners are removed before the state goes back to 1, so the sensor can be started
        // again.
        unregisterSensors();
        state = 1;
        mode = 1;
    }        

}
