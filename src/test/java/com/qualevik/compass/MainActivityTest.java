/*
 * Robolectric tests of the main screen. Each test gets a fresh activity launched on a flat phone.
 * The tests check the analytics hit and ad request through the stubs, the heading text after
 * magnetic readings, torch toggling on a shadow camera, and the moving-average window.
 */
package com.qualevik.compass;

import static com.qualevik.compass.Start.*;
import static org.junit.Assert.*;

import android.hardware.camera2.CameraManager;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so each test launches its own activity. Gravity has
     * already been sent, so the first magnetic reading yields a heading.
     */
    private final ActivityController<MainActivity> controller = launchFlat();
    private final MainActivity activity = controller.get();

    @Test
    public void launchShowsScreenSendsScreenViewAndLoadsAd() {
        // The stub Tracker records the screen name beside the hit's map, so exactly one screen
        // view named "Compass Main" was sent during setup.
        assertEquals("[Compass Main {hitType=screenview}]",
                ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().hits.toString());
        // The stub AdView keeps the request it was given, so non-null means loadAd ran.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
    }

    @Test
    public void flatPhoneShowsSmoothedHeadingUntilPaused() {
        send(MAGNETIC_FIELD, -20, 0, -40); // facing east
        assertEquals("East 270°", screen(activity));
        send(MAGNETIC_FIELD, 0, 20, -40); // facing north: the average of -90 and 0
        // The expected 315 matches -45, the mean of -90 and 0.
        assertEquals("North-East 315°", screen(activity));
        controller.pause();
        // Pausing must unregister the activity from every sensor.
        assertTrue(sensors().getListeners().isEmpty());
    }

    @Test
    public void flashlightButtonTogglesTorch() {
        var cameras = Shadows.shadowOf(activity.getSystemService(CameraManager.class));
        // The camera is added after launch and is found when the button is clicked.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        View button = activity.findViewById(R.id.buttonFlashlight);
        button.performClick();
        assertTrue(cameras.getTorchMode("0"));
        button.performClick();
        assertFalse(cameras.getTorchMode("0"));
    }

    @Test
    public void movingAverageListAveragesOnlyTheLastValues() {
        MovingAverageList list = new MovingAverageList(2);
        list.add(1f);
        list.add(2f);
        // With a window of 2, adding 3 drops 1, giving (2 + 3) / 2 = 2.5.
        assertEquals(2.5f, list.addAndGetAverage(3f), 0f);
    }
}
