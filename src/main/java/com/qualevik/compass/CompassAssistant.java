/*
 * Turns accelerometer and magnetometer readings into a heading and pushes it to every registered
 * listener. start registers this object for both sensors and reports onCompassStarted, and stop
 * unregisters it and reports onCompassStopped. Each sensor event stores the latest vector of its
 * type. Once both vectors exist and a rotation matrix can be built, the azimuth is negated into
 * degrees, fed through the shared moving average, and both values go out.
 */
package com.qualevik.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/** Tells its listeners the degrees to north (minus the azimuth, -180..180), raw and smoothed. */
public class CompassAssistant implements SensorEventListener {
    public interface CompassAssistantListener {
        void onNewDegreesToNorth(float degrees);
        void onNewSmoothedDegreesToNorth(float degrees);
        void onCompassStopped();
        void onCompassStarted();
    }

    private final SensorManager sensorManager;
    private final ArrayList<CompassAssistantListener> listeners = new ArrayList<>();
    private final MovingAverageList averageList = new MovingAverageList();
    /**
     * Buffers reused on every event; getRotationMatrix and getOrientation write into them, so no
     * arrays are allocated per reading.
     */
    private final float[] rotation = new float[9], orientation = new float[3];
    /**
     * Both vectors stay null until the first event of their type and are kept across stop and
     * start.
     */
    private float[] gravity;
    private float[] geomagnetic;

    public CompassAssistant(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(CompassAssistantListener listener) {
        listeners.add(listener);
    }

    public void start() {
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(type),
                    SensorManager.SENSOR_DELAY_UI);
        }
        for (CompassAssistantListener listener : listeners) listener.onCompassStarted();
    }

    public void stop() {
        // With no sensor argument this removes the listener from both sensors at once.
        sensorManager.unregisterListener(this);
        for (CompassAssistantListener listener : listeners) listener.onCompassStopped();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values are copied because the framework may reuse the event's array. Any event that
        // is not from the accelerometer counts as magnetic, since only these two sensors are
        // registered.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) gravity = event.values.clone();
        else geomagnetic = event.values.clone();
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return;
        // Azimuth is in radians, -π..π; facing east gives π/2, which becomes -90.
        float degrees = (float) -Math.toDegrees(SensorManager.getOrientation(rotation, orientation)[0]);
        float smoothed = averageList.addAndGetAverage(degrees);
        for (CompassAssistantListener listener : listeners) {
            listener.onNewDegreesToNorth(degrees);
            listener.onNewSmoothedDegreesToNorth(smoothed);
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
