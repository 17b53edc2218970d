/*
 * Shared Robolectric helpers plus a runnable test. The helpers register fake sensors, launch
 * MainActivity through full setup with a flat-phone gravity reading, inject sensor readings, and
 * read the heading text. start takes -Dfield as space-separated x,y,z triples, such as "-20,0,-40
 * 0,20,-40", and prints the screen after each one.
 */
package com.qualevik.compass;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Starts the app on a phone lying flat and prints the screen after each reading of -Dfield. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The same Sensor objects are passed to addSensor and send, so events reach the listeners
     * registered for them.
     */
    static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    static final Sensor MAGNETIC_FIELD = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    static ShadowSensorManager sensors() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    }

    /**
     * The sensors are added before setup so the activity finds them when it registers. Gravity is
     * sent after setup because listeners only exist then, and 9.81 on z means lying face up.
     */
    static ActivityController<MainActivity> launchFlat() {
        sensors().addSensor(ACCELEROMETER);
        sensors().addSensor(MAGNETIC_FIELD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        send(ACCELEROMETER, 0, 0, 9.81f);
        return controller;
    }

    static void send(Sensor sensor, float... values) {
        // The event goes to every listener currently registered with the shadow manager.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    static String screen(MainActivity activity) {
        // The heading and degrees are joined by a space, as in "East 270°".
        return activity.tvHeading.getText() + " " + activity.tvDegrees.getText();
    }

    @Test
    public void start() {
        MainActivity activity = launchFlat().get();
        // The property must be set. Each token must split into three parseable floats.
        for (String reading : System.getProperty("field").split(" ")) {
            String[] xyz = reading.split(",");
            send(MAGNETIC_FIELD, Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]));
            System.out.println(reading + ": " + screen(activity));
        }
    }
}
