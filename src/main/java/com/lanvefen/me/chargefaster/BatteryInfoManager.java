/*
 * Converts raw battery values from a battery-changed intent into display text. Health and plug
 * constants from BatteryManager become short labels, and the rated capacity is read by reflection
 * from the platform's internal power profile. All methods are static and keep no state, so callers
 * may use them in any order.
 */
package com.lanvefen.me.chargefaster;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryInfoManager {

    /**
     * Compares the value against each health constant in turn and returns its upper-case label. A
     * value matching none, such as the 0 default the caller passes for a missing extra, yields an
     * empty string rather than null.
     */
    protected static String getBatteryHealthString(int batteryHealth) {
        String batteryHealthString = "";
        if (batteryHealth == BatteryManager.BATTERY_HEALTH_COLD) {
            batteryHealthString = "COLD";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_DEAD) {
            batteryHealthString = "DEAD";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryHealthString = "GOOD";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            batteryHealthString = "OVER HEAT";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            batteryHealthString = "OVER VOLTAGE";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            batteryHealthString = "UNKNOWN";
        } else if (batteryHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            batteryHealthString = "UNSPECIFIED FAILURE";
        }
        return batteryHealthString;
    }

        /**
         * Builds com.android.internal.os.PowerProfile through its Context constructor, then calls
         * getAveragePower("battery.capacity") and returns that value. Each step catches every
         * Exception and prints it, so a missing class or method leaves the result at 0. If only
         * construction fails, the second step invokes on null, which also lands in the catch and
         * returns 0.
         */
        public static double getBatteryCapacity(Context context) {
            Object mPowerProfile = null;
            double batteryCapacity = 0;

            try {
                mPowerProfile = Class
                        .forName("com.android.internal.os.PowerProfile")
                        .getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                batteryCapacity = (Double) Class
                        .forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String.class)
                        .invoke(mPowerProfile, "battery.capacity");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return batteryCapacity;
        }

    /**
     * Checks the EXTRA_PLUGGED value in a fixed order and returns "USB", "AC", "Wireless" or
     * "Battery", where 0 means unplugged. The caller's -1 default, or any other value, gives an
     * empty string.
     */
    protected static String getPowerSource(int batteryPlugValue) {
        String powerSource = "";
        /** Where power is being supplied through USB */
        final boolean isUSBPowerSource = batteryPlugValue == BatteryManager.BATTERY_PLUGGED_USB;
        /** Where power is being supplied through AC */
        final boolean isACPowerSource = batteryPlugValue == BatteryManager.BATTERY_PLUGGED_AC;
        /** Where power is being supplied through Wireless */
        boolean isWirelessPowerSource = false;
        // BATTERY_PLUGGED_WIRELESS exists only from API 17, so on older devices the wireless flag
        // stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isWirelessPowerSource = batteryPlugValue == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        }
        /** Where power is being supplied through Battery (not plugged) */
        final boolean isBatteryPowerSource = batteryPlugValue == 0;

        if (isUSBPowerSource) {
            powerSource = "USB";
        } else if (isACPowerSource) {
            powerSource = "AC";
        } else if (isWirelessPowerSource) {
            powerSource = "Wireless";
        } else if (isBatteryPowerSource) {
            powerSource = "Battery";
        }
        return powerSource;
    }
}
