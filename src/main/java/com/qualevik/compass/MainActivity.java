/*
 * Shows a compass image that rotates to follow heading updates from a CompassAssistant, and writes
 * a compass-point label and a whole-degree reading beneath it. onResume builds a fresh assistant,
 * registers this activity as its listener and starts it, and onPause stops it. Each smoothed
 * update rotates the image from the angle kept in currentDegree to the new one, then stores the
 * new angle. The activity also keeps the screen on, sends a screen-view hit on each resume, loads
 * a banner ad, and toggles the torch from a view click handler.
 */
package com.qualevik.compass;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity implements
        CompassAssistant.CompassAssistantListener {
    private CompassAssistant compassAssistant;

    private ImageView compass;
    /**
     * Last angle the image was rotated to, used as the start of the next animation so each
     * rotation continues from where the previous one ended.
     */
    private float currentDegree = 0f;

    TextView tvHeading;
    TextView tvDegrees;
	private Tracker mTracker;
    /**
     * Changed only after setTorchMode succeeds, so it holds the last mode this activity set.
     */
    private boolean torchOn;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // our compass image
        compass = findViewById(R.id.imageViewCompass);

        // text views to display field data
        tvHeading = findViewById(R.id.tvHeading);
        tvDegrees = findViewById(R.id.tvDegrees);

        // The screen stays on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// The cast requires the manifest to name AnalyticsApplication as the application class, or
		// it throws ClassCastException.
		mTracker = application.getDefaultTracker();

		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

		// Set screen name.
		mTracker.setScreenName("Compass Main");

		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// A new assistant is made on every resume, because onPause stopped the previous one.
		compassAssistant = new CompassAssistant(this);
        compassAssistant.addListener(this);
        compassAssistant.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        compassAssistant.stop();
    }

    @Override
    public void onNewDegreesToNorth(float degrees) {

    }

    /**
     * Angles from 0 to 180 pass through unchanged, and any other value gets 360 added, so -90
     * gives 180 + (180 - 90) = 270.
     */
    private float normalizeDegree(float degree) {
        if (degree >= 0f && degree <= 180f) return degree;
        return 180f + (180f + degree);
    }

    /**
     * Subtracts 360 until the value is at most 360, so 560 gives 200, while exactly 360 stays 360
     * and later reads as North.
     */
    private float fixDegrees(float degree) {
        while (degree > 360f) degree -= 360f;
        return degree;
    }

    @Override
    public void onNewSmoothedDegreesToNorth(float degrees) {

        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                degrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // A 1 ms duration makes the turn nearly instant, and fill-after keeps the image at the end
        // angle instead of snapping back.
        ra.setDuration(1);

        ra.setFillAfter(true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                compass.startAnimation(ra);
            }
        });

        currentDegree = degrees;
        float textDegrees = normalizeDegree(currentDegree);
        textDegrees = fixDegrees(textDegrees);

        // Uses 45-degree sectors centred on multiples of 45, so 270 falls in 247 to 292 and reads
        // East, and 337 to 360 together with 0 to 22 fall through to North.
        if (textDegrees > 22f && textDegrees <= 67f) {
            tvHeading.setText("North-West");
        }
        else if (textDegrees > 67f && textDegrees <= 112f) {
            tvHeading.setText("West");
        }
        else if (textDegrees > 112f && textDegrees <= 157f) {
            tvHeading.setText("South-West");
        }
        else if (textDegrees > 157f && textDegrees <= 202f) {
            tvHeading.setText("South");
        }
        else if (textDegrees > 202f && textDegrees <= 247f) {
            tvHeading.setText("South-East");
        }
        else if (textDegrees > 247f && textDegrees <= 292f) {
            tvHeading.setText("East");
        }
        else if (textDegrees > 292f && textDegrees < 337f) {
            tvHeading.setText("North-East");
        }
        else {
            tvHeading.setText("North");
        }

        // Rounds to a whole degree, so 269.6 is shown as "270°".
        tvDegrees.setText(String.format("%.0f", textDegrees ) + "\u00B0");
    }

    @Override
    public void onCompassStopped() {

    }

    @Override
    public void onCompassStarted() {

    }

    public void toggleFlashlight(View view) {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // Uses the first camera ID and asks for the opposite of the stored mode.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], !torchOn);
            torchOn = !torchOn;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
