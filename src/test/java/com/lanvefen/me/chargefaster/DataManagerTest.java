package com.lanvefen.me.chargefaster;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DataManagerTest {

    private static Date minutesAgo(long minutes) {
        // Half a minute more, so that the time passing during the call does not change the result.
        return new Date(System.currentTimeMillis() - minutes * 60000 - 30000);
    }

    @Test
    public void timeDifferenceInHoursAndMinutes() {
        // Covers singular and plural, the split of 65 into 1 hour and 5 minutes, and that 0
        // minutes are still printed after whole hours.
        assertEquals("0 minutes", DataManager.getTimeDifference(minutesAgo(0)));
        assertEquals("1 minute", DataManager.getTimeDifference(minutesAgo(1)));
        assertEquals("1 hour 5 minutes", DataManager.getTimeDifference(minutesAgo(65)));
        assertEquals("2 hours 0 minutes", DataManager.getTimeDifference(minutesAgo(120)));
    }
}
