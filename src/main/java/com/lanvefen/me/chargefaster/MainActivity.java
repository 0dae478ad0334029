/*
 * Shows a live battery dashboard. A receiver for battery-changed broadcasts fills cards for
 * percent, voltage, temperature, capacity, health and power source, and redraws the battery-shaped
 * progress bar. It also times how long the device has been charging or unplugged. On the first
 * charging broadcast after a non-charging one, it launches the process-killing boost, and each
 * charging broadcast starts a secondary-progress sweep.
 */
package com.lanvefen.me.chargefaster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseMainActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseMainActivity {

    private ProgressBar mProgressBar;
    private TextView mTVPercent, mTVVoltage, mTVTemperature, mTVCapacity, mTVHealth, mTVPowerSource, mTVTimeElapsed;
    private CardView mCVPercent, mCVVoltage, mCVTemperature, mCVCapacity, mCVHealth, mCVPowerSource, mCVTimeElapsed;
    private RelativeLayout mRootRelativeLayout;
    private Toolbar mToolbar;
    private ProgressManager mProgressManager;
    private int mProgressStatus = 0;
    private Context mContext;
    private int mProgressColor;
    private int mSecondaryProgressColor;
    private GradientManager mGradientManager;
    private GradientGenerator mGradientGenerator;
    private Shader shader;
    private Point mScreenSize;
    /**
     * Percentage and start time captured when the current charging or unplugged phase began. The
     * elapsed-time text is measured from these start times.
     */
    private int mChargingStateStartingChargedPercentage = 0,
            mDischargingStateStartingChargedPercentage = 0, mCurrentChargedPercentage = 0;
    private Date mChargingStateStartingTime = new Date(System.currentTimeMillis()),
            mDischargingStateStartingTime = new Date(System.currentTimeMillis());
    /**
     * Edge flags. Entering a phase records its start and re-arms the opposite flag, so the start
     * is reset only when the state changes, not on every broadcast. Both begin true, so the first
     * broadcast always opens a phase.
     */
    private boolean mFirstChargingStateReceived = true, mFirstDischargingStateReceived = true;
    private float mBatteryTemperature = 0;
    private String mPowerSource = "";
    private int mChargingStateLayoutBackColor = Color.parseColor("#FFEBF1EB"),
            mDischargingStateLayoutBackColor = Color.parseColor("#FFBFC9D2");
    private int mChargingStateStatusBarColor = Color.parseColor("#FF7DC67D"), mDischargingStateStatusBarColor = Color
            .parseColor("#FF7E92A4");
    /**
     * A single random light colour per activity instance. The toolbar, status bar, percent card
     * and background grid colours are all derived from it.
     */
    private int mThemeColor = StaticDrawable.getRandomLighterHSVColor();
    private Activity mActivity;

    /**
     * Runs for every battery-changed broadcast and rewrites all cards from that intent's extras.
     * Phase bookkeeping is kept in the fields above.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Level over scale as a fraction, then scaled to a whole percent by truncation. For
            // example, level 50 of scale 200 gives 0.25 and then 25.
            float batteryPercent = level / (float) scale;
            mCurrentChargedPercentage = (int) (100 * batteryPercent);

            mProgressStatus = mCurrentChargedPercentage;
            mTVPercent.setText(mProgressStatus + "%");
            mProgressBar.setProgress(mProgressStatus);

            // At or below 15 percent the primary layer is red, and above it green; the secondary
            // colour is the same in both cases. The drawable is rebuilt on every broadcast, so
            // crossing the threshold shows on the next update.
            if (mCurrentChargedPercentage <= 15) {
                mProgressColor = Color.parseColor("#c8ff0000");
                mSecondaryProgressColor = Color.parseColor("#3500ff00");
                mProgressBar
                        .setProgressDrawable(ProgressDrawableManager
                                .createDrawable(mContext, mProgressColor, mSecondaryProgressColor));

            } else {
                mProgressColor = Color.parseColor("#c800ff00");
                mSecondaryProgressColor = Color.parseColor("#3500ff00");
                mProgressBar.setProgressDrawable(ProgressDrawableManager
                        .createDrawable(mContext, mProgressColor, mSecondaryProgressColor));
            }

            // Capacity is read by reflection on each broadcast, and 0 means it could not be read.
            double capacity = BatteryInfoManager.getBatteryCapacity(mContext);
            mTVCapacity.setText("BATTERY CAPACITY " + capacity + " mAh");

            // The extra is divided by 10 to give degrees Celsius, so 312 becomes 31.2.
            float temperature = ((float) intent.getIntExtra(
                    BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
            mBatteryTemperature = temperature;
            mTVTemperature.setText("BATTERY TEMPERATURE " + mBatteryTemperature + "" +
                    " \u00B0C");

            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // The extra is scaled from millivolts to volts, so 4213 becomes 4.213, and then
            // formatted to one decimal, 4.2.
            double volt = voltage * 0.001;

            // The format always uses a point as decimal separator, so Double.valueOf can parse it.
            DecimalFormat newFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // If parsing fails, the card shows 0.0.
            double oneDecimalVolt = 0;
            try {
                oneDecimalVolt = Double.valueOf(newFormat.format(volt));
            } catch (NumberFormatException n) {
            }
            mTVVoltage.setText("BATTERY VOLTAGE " + oneDecimalVolt + " V");

            // The 0 default matches no health constant, so a missing extra shows an empty label.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    0);
            mTVHealth.setText("BATTERY HEALTH " + BatteryInfoManager.getBatteryHealthString(health));

            int batteryplug = intent.getIntExtra(
                    BatteryManager.EXTRA_PLUGGED, -1);

            mPowerSource = BatteryInfoManager.getPowerSource(batteryplug);

            mTVPowerSource.setText("POWER SOURCE " + mPowerSource.toUpperCase());

            int status = intent.getIntExtra( BatteryManager.EXTRA_STATUS, -1);

            // A full battery also counts as charging, so a full status keeps the charging timer
            // running instead of switching to the unplugged phase.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            boolean isFullCharged = status == BatteryManager.BATTERY_STATUS_FULL;
            if (isCharging) {
                // Only the first charging broadcast after start or after an unplugged phase
                // records the start point, shows the timer card and launches the boost. Later
                // charging broadcasts only refresh the display.
                if (mFirstChargingStateReceived) {
                    mChargingStateStartingChargedPercentage = mCurrentChargedPercentage;
                    mChargingStateStartingTime = new Date(System.currentTimeMillis());
                    mFirstChargingStateReceived = false;
                    mFirstDischargingStateReceived = true;
                    mCVTimeElapsed.setVisibility(View.VISIBLE);
                    new BoostCharge(mContext).killProcesses();
                }
                // Starts a new secondary-progress sweep on every charging broadcast.
                mProgressManager.updateSecondaryProgress(mProgressBar);

                // Shows the time since the recorded charging start, as formatted by DataManager.
                mTVTimeElapsed.setText("CHARGING " + DataManager.getTimeDifference(mChargingStateStartingTime).toUpperCase());
                int chargedPercentSinceLastCharged = mCurrentChargedPercentage - mChargingStateStartingChargedPercentage;

            } else {
                // Mirrors the charging branch: it records the unplugged start, re-arms the
                // charging flag and hides the timer card.
                if (mFirstDischargingStateReceived) {

                    mDischargingStateStartingTime = new Date(System.currentTimeMillis());
                    mDischargingStateStartingChargedPercentage = mCurrentChargedPercentage;

                    mFirstDischargingStateReceived = false;
                    mFirstChargingStateReceived = true;

                    mCVTimeElapsed.setVisibility(View.GONE);
                }
                // Sets the secondary layer to 0 on each unplugged update.
                mProgressBar.setSecondaryProgress(0);

                mTVTimeElapsed.setText("UNPLUGGED  " + DataManager.getTimeDifference(mDischargingStateStartingTime).toUpperCase());

                int chargedPercentSinceLastUnplugged = mDischargingStateStartingChargedPercentage - mCurrentChargedPercentage;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initAdsService();

        // getSupportActionBar may return null. The resulting NullPointerException is caught and
        // printed so startup continues.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The application context outlives this activity. It is used for the receiver registration
        // and for the helper classes.
        mContext = getApplicationContext();
        mActivity = this;

        mProgressManager = new ProgressManager();
        mScreenSize = ScreenManager.getScreenSize(mContext);

        // Registration comes before the view lookups. This works because onReceive is dispatched
        // on the main thread after onCreate returns, by which time every view field is set.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receiver is registered on the application context, so onDestroy unregisters it.
        // The sticky broadcast delivers the current state at once.
        mContext.registerReceiver(mBroadcastReceiver, iFilter);

        mRootRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(StaticDrawable.getMediumDarkerColor(mThemeColor));
        mToolbar.setTitle("FASTER CHARGE");
        mToolbar.setLogo(R.drawable.ic_launcher);

        mTVPercent = (TextView) findViewById(R.id.tv_percent);
        mTVVoltage = (TextView) findViewById(R.id.tv_voltage);
        mTVTemperature = (TextView) findViewById(R.id.tv_temperature);
        mTVCapacity = (TextView) findViewById(R.id.tv_capacity);
        mTVHealth = (TextView) findViewById(R.id.tv_health);
        mTVPowerSource = (TextView) findViewById(R.id.tv_power_source);
        mTVTimeElapsed = (TextView) findViewById(R.id.tv_time_elapsed);

        mCVPercent = (CardView) findViewById(R.id.cv_percent);
        mCVVoltage = (CardView) findViewById(R.id.cv_voltage);
        mCVTemperature = (CardView) findViewById(R.id.cv_temperature);
        mCVCapacity = (CardView) findViewById(R.id.cv_capacity);
        mCVHealth = (CardView) findViewById(R.id.cv_health);
        mCVPowerSource = (CardView) findViewById(R.id.cv_power_source);
        mCVTimeElapsed = (CardView) findViewById(R.id.cv_time_elapsed);

        mCVPercent.setCardBackgroundColor(StaticDrawable.getLighterColor(mThemeColor));
        mCVVoltage.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());
        mCVTemperature.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());
        mCVCapacity.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());
        mCVHealth.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());
        mCVPowerSource.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());
        mCVTimeElapsed.setCardBackgroundColor(StaticDrawable.getRandomLighterHSVColor());

        ScreenManager.changeStatusBarColor(mActivity, StaticDrawable.getDarkerColor(mThemeColor));
        int width = ScreenManager.getScreenWidthInPixels(mContext);
        width = (80 * width) / 100;
        int height = ScreenManager.getScreenWidthInPixels(mContext);
        height = (50 * height) / 100;

        // The bar takes the 50 percent value as its width and the 80 percent value as its height,
        // both based on screen width. On a 1080-pixel-wide screen that is 540 wide by 864 tall.
        mProgressBar.getLayoutParams().width = height;
        mProgressBar.getLayoutParams().height = width;

        // Red is shown until the first broadcast picks red or green by level.
        mProgressColor = Color.parseColor("#c8ff0000");
        mSecondaryProgressColor = Color.parseColor("#3500ff00");
        mProgressBar
                .setProgressDrawable(ProgressDrawableManager
                        .createDrawable(mContext, mProgressColor, mSecondaryProgressColor));

        mGradientGenerator = new GradientGenerator(mContext, mScreenSize);
        mGradientManager = new GradientManager(mContext, mScreenSize);

        // measure(0, 0) passes UNSPECIFIED specs, so the view reports the natural size of its
        // text.
        mTVPercent.measure (0, 0);
        Point mTVPercentPoint = new Point (mTVPercent.getMeasuredWidth(), mTVPercent.getMeasuredHeight());
        int mImageWidth = ScreenManager.getScreenWidthInPixels(mContext);
        mRootRelativeLayout.setBackground(StaticDrawable.ImageGridDrawable(mImageWidth, mThemeColor));
        // A random radial gradient is used as the shader that colours the percent text.
        shader = mGradientManager.getRandomRadialGradient();

        // Emboss parameters: light direction (1, 5, 1), ambient 0.8, specular 8 and blur radius 7.
        float[] direction = new float[]{ 1, 5, 1 };
        float light = 0.8f;
        float specular = 8;
        float blur = 7;

        EmbossMaskFilter embossFilter = new EmbossMaskFilter(direction, light, specular, blur);

        // The percent view is drawn in a software layer so the shader and emboss mask filter set
        // on its paint are applied.
        mTVPercent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mTVPercent.getPaint().setShader(shader);
        mTVPercent.getPaint().setMaskFilter(embossFilter);

        float radius = mTVPercent.getTextSize()/10;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);

    }

    @Override
    protected void onDestroy() {
        // The receiver must be unregistered from the same context that registered it.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keep the screen in portrait when rotated to landscape
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
