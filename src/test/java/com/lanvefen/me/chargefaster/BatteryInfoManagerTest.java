/*
 * Pins BatteryInfoManager's two lookups from BatteryManager int constants to display strings,
 * running under Robolectric. Each test checks every mapped constant and then one value outside the
 * set.
 */
package com.lanvefen.me.chargefaster;

import static org.junit.Assert.assertEquals;

import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoManagerTest {

    @Test
    public void healthMapsEachConstantAndOthersToEmpty() {
        assertEquals("COLD", BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_COLD));
        assertEquals("DEAD", BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_DEAD));
        assertEquals("GOOD", BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_GOOD));
        // The expected text has a space, OVER HEAT, unlike the constant's name.
        assertEquals("OVER HEAT", BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_OVERHEAT));
        assertEquals("OVER VOLTAGE",
                BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE));
        assertEquals("UNKNOWN", BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_UNKNOWN));
        assertEquals("UNSPECIFIED FAILURE",
                BatteryInfoManager.getBatteryHealthString(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE));
        // 0 matches none of the health constants (UNKNOWN is 1), so it falls to the default and
        // must give an empty string.
        assertEquals("", BatteryInfoManager.getBatteryHealthString(0));
    }

    @Test
    public void plugMapsEachSourceAndOthersToEmpty() {
        assertEquals("USB", BatteryInfoManager.getPowerSource(BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("AC", BatteryInfoManager.getPowerSource(BatteryManager.BATTERY_PLUGGED_AC));
        assertEquals("Wireless", BatteryInfoManager.getPowerSource(BatteryManager.BATTERY_PLUGGED_WIRELESS));
        // A plugged value of 0 means no external source and maps to "Battery", not to the empty
        // fallback; only -1 here reaches the fallback.
        assertEquals("Battery", BatteryInfoManager.getPowerSource(0));
        assertEquals("", BatteryInfoManager.getPowerSource(-1));
    }
}
