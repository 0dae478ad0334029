/*
 * Order matters throughout: the other packages are installed before the activity starts. The main
 * looper is idled so the receiver runs before waitForBoost drains the serial executor. Both finish
 * before the texts, the last kill request and the screenshot are read, so they show the state
 * after one charging broadcast.
 */
package com.lanvefen.me.chargefaster;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: runs MainActivity in Robolectric and plays the device's part, two other
 * installed apps and one battery broadcast from the battery.* properties, then prints the screen's
 * texts and saves it as target/start.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed first so that a boost started by the broadcast finds them.
        for (String other : new String[]{"com.example.mail", "com.example.music"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = other;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Integer.getInteger reads a system property such as -Dbattery.level=80 and falls back to
        // the default when it is unset or not a number. The defaults give a charging, USB-plugged
        // battery at 45 of 100.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("battery.level", 45))
                .putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("battery.scale", 100))
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("battery.status",
                        BatteryManager.BATTERY_STATUS_CHARGING))
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("battery.plugged",
                        BatteryManager.BATTERY_PLUGGED_USB))
                .putExtra(BatteryManager.EXTRA_HEALTH, Integer.getInteger("battery.health",
                        BatteryManager.BATTERY_HEALTH_GOOD))
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("battery.voltage", 4123))
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("battery.temperature", 315)));
        shadowMainLooper().idle();
        MainActivityTest.waitForBoost();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        int[] cards = {R.id.tv_percent, R.id.tv_capacity, R.id.tv_temperature, R.id.tv_voltage,
                R.id.tv_health, R.id.tv_power_source, R.id.tv_time_elapsed};
        for (int card : cards) {
            TextView text = activity.findViewById(card);
            // Visibility is read from each text's parent, taken as its card, so the time card
            // prints as hidden when it is gone.
            System.out.println((((View) text.getParent()).getVisibility() == View.VISIBLE ? "Card: " : "Hidden card: ")
                    + text.getText());
        }
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps only the most recent package passed to killBackgroundProcesses, so at
        // most one name is printed even if several were killed.
        System.out.println("Last package asked to be killed: " + shadowOf(activityManager).getBackgroundPackage());

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start.png");
    }
}
