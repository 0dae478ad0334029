/*
 * Drives MainActivity through Robolectric as a device would. setUp builds a resumed activity, and
 * sendBattery broadcasts a full battery-changed intent and drains the main looper. Each test then
 * reads views, the progress tint, registered receivers or the requested orientation. Boost checks
 * use waitForBoost, which waits on AsyncTask's serial executor, and an ActivityManager shadow that
 * records kill requests without acting on them. The static sKilled list outlives single tests, so
 * the test that reads it clears it first.
 */
package com.lanvefen.me.chargefaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private ProgressBar mProgressBar;

    @Before
    public void setUp() {
        // setup() runs create, start and resume and makes the activity visible, so the layout
        // exists before any test reads views.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mProgressBar = mActivity.findViewById(R.id.pb);
    }

    /** Plays the device: one battery broadcast, delivered on the main looper. */
    private void sendBattery(int level, int status, int plugged) {
        // Scale is fixed at 100, so level equals the percent shown. Voltage 4123 and temperature
        // 315 are the readings that the card texts are checked against.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // sendBroadcast only queues delivery; without this idle the receiver would not yet have
        // run when the assertions read the views.
        shadowMainLooper().idle();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private PorterDuffColorFilter progressTint() {
        // Expects the progress drawable to be a LayerDrawable whose android.R.id.progress layer is
        // a ClipDrawable; any other structure fails here with a ClassCastException.
        ClipDrawable progress = (ClipDrawable) ((LayerDrawable) mProgressBar.getProgressDrawable())
                .findDrawableByLayerId(android.R.id.progress);
        return (PorterDuffColorFilter) progress.getDrawable().getColorFilter();
    }

    @Test
    public void startShowsToolbarAndBatterySizedFromScreenWidth() {
        assertEquals("FASTER CHARGE", ((Toolbar) mActivity.findViewById(R.id.toolbar)).getTitle());
        int screenWidth = ScreenManager.getScreenWidthInPixels(mActivity);
        // The expected size comes from the same helper: on a 320-pixel-wide screen the bar is 160
        // wide and 256 high.
        assertEquals(screenWidth / 2, mProgressBar.getLayoutParams().width);
        assertEquals(screenWidth * 80 / 100, mProgressBar.getLayoutParams().height);
    }

    @Test
    public void batteryBroadcastRefreshesCards() {
        sendBattery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("45%", text(R.id.tv_percent));
        assertEquals(45, mProgressBar.getProgress());
        // Only the label is pinned; the number after it is not checked.
        assertTrue(text(R.id.tv_capacity).startsWith("BATTERY CAPACITY "));
        // Temperature 315 is in tenths of a degree, giving 31.5.
        assertEquals("BATTERY TEMPERATURE 31.5 \u00B0C", text(R.id.tv_temperature));
        // Voltage 4123 is in millivolts and shows one decimal, 4.1.
        assertEquals("BATTERY VOLTAGE 4.1 V", text(R.id.tv_voltage));
        assertEquals("BATTERY HEALTH GOOD", text(R.id.tv_health));
        assertEquals("POWER SOURCE USB", text(R.id.tv_power_source));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void voltageKeepsItsDecimalWhereTheLocaleUsesAComma() {
        // German uses a comma for decimals, so this pins the voltage text to a point whatever the
        // locale.
        sendBattery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("BATTERY VOLTAGE 4.1 V", text(R.id.tv_voltage));
    }

    @Test
    public void recreatingKeepsOneBatteryReceiver() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // recreate destroys the activity and builds a new one, so exactly one receiver afterwards
        // means the old one was not left behind.
        mController.recreate();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).size());
        mController.destroy();
        // After destroy no receiver for the battery intent may remain.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(battery));
    }

    @Test
    public void lowBatteryTintsProgressRed() {
        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.parseColor("#c8ff0000"), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter green = new PorterDuffColorFilter(Color.parseColor("#c800ff00"), PorterDuff.Mode.MULTIPLY);
        // Levels 16 and 15 bracket the threshold: 16 must still be green and 15 already red.
        sendBattery(16, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(green, progressTint());
        sendBattery(15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(red, progressTint());
    }

    @Test
    public void chargingShowsTimerAndUnpluggingHidesIt() {
        View timeCard = mActivity.findViewById(R.id.cv_time_elapsed);
        sendBattery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(View.VISIBLE, timeCard.getVisibility());
        // Just after plugging in, no whole minute has passed, so the timer reads 0 MINUTES.
        assertEquals("CHARGING 0 MINUTES", text(R.id.tv_time_elapsed));
        // The secondary progress is animated from a background thread through the main looper.
        long deadline = System.currentTimeMillis() + 5000;
        // Each background step posts back to the main looper, so the loop keeps idling; the
        // 5-second deadline ends it if the animation never starts.
        while (mProgressBar.getSecondaryProgress() == 0 && System.currentTimeMillis() < deadline) {
            shadowMainLooper().idle();
        }
        assertTrue(mProgressBar.getSecondaryProgress() > 0);

        sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(View.GONE, timeCard.getVisibility());
        // After unplugging, the text keeps the elapsed time under the UNPLUGGED label, with two
        // spaces, while the card is gone and the secondary progress is back to 0.
        assertEquals("UNPLUGGED  0 MINUTES", text(R.id.tv_time_elapsed));
        assertEquals(0, mProgressBar.getSecondaryProgress());
    }

    @Test
    public void landscapeRequestsPortraitAgain() {
        Configuration landscape = new Configuration(mActivity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Simulates rotation to landscape; the activity must then request portrait again.
        mController.configurationChange(landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mActivity.getRequestedOrientation());
    }

    /** Records every package that ActivityManager is asked to kill. */
    @Implements(ActivityManager.class)
    public static class RecordingActivityManager extends ShadowActivityManager {
        /**
         * Static so that the shadow Robolectric creates and the test share one list. It is never
         * reset by itself, so callers clear it before use.
         */
        static final List<String> sKilled = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Only records the name; nothing is killed.
            sKilled.add(packageName);
        }
    }

    /** Boost charge runs on AsyncTask's serial executor: a task queued behind it runs after it. */
    static void waitForBoost() throws Exception {
        // A no-op task queued on the serial executor completes only after everything queued before
        // it. get therefore blocks until the boost task ends, for at most 30 seconds.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
    }

    @Test
    @Config(shadows = RecordingActivityManager.class)
    public void chargingBeginsBoostKillingOtherApps() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.mail";
        // Another installed package gives the boost something to kill.
        shadowOf(mActivity.getPackageManager()).installPackage(other);
        RecordingActivityManager.sKilled.clear();

        // A discharging status must not start the boost, so nothing is recorded.
        sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        waitForBoost();
        assertTrue(RecordingActivityManager.sKilled.isEmpty());

        // Charging starts the boost, which must kill the other package and never the app's own.
        sendBattery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        waitForBoost();
        assertTrue(RecordingActivityManager.sKilled.contains("com.example.mail"));
        assertFalse(RecordingActivityManager.sKilled.contains(mActivity.getPackageName()));
    }
}
