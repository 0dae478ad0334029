/*
 * Starts a background task that asks the system to end other apps' background processes, choosing
 * the task class by platform version.
 */
package com.lanvefen.me.chargefaster;

import android.content.Context;
import android.os.Build;

public class BoostCharge {

    private Context mContext;

    public BoostCharge(Context context) {
        mContext = context;
    }

    protected void killProcesses() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new KillBackgroundProcessesTaskFromLollipop(mContext).execute();
        } else {
            new KillBackgroundProcessesTaskBeforeLollipop(mContext).execute();
        }
    }
}
