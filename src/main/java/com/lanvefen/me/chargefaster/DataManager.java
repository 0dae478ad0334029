package com.lanvefen.me.chargefaster;

import java.util.Date;

public class DataManager {

    /**
     * The time from the given date until now in hours and minutes, such as "1 hour 5 minutes";
     * hours are left out while there are none.
     */
    public static String getTimeDifference(Date startDate) {
        // Integer division drops partial minutes: 59 seconds give "0 minutes", and 3,900,000 ms
        // give 65 minutes, shown as "1 hour 5 minutes".
        long minutes = (System.currentTimeMillis() - startDate.getTime()) / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        String difference = minutes + (minutes == 1 ? " minute" : " minutes");
        if (hours > 0) {
            difference = hours + (hours == 1 ? " hour " : " hours ") + difference;
        }
        return difference;
    }
}
