/*
 * AsyncTask that, in the background, asks ActivityManager to kill the background processes of
 * every installed application except this one. It returns how many packages it asked for.
 */
package com.lanvefen.me.chargefaster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.List;

public class KillBackgroundProcessesTaskFromLollipop extends
        AsyncTask<Void, Integer, Integer> {

    private Context mContext;

    public KillBackgroundProcessesTaskFromLollipop(Context context) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int killedProc = 0;

        // Locate the installed packages and kill their processes if they are running
        // in the background
        final PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> installedAppsInfo = pm.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        for (ApplicationInfo applicationInfo : installedAppsInfo) {
            if (!applicationInfo.packageName.equals(mContext.getPackageName())) {
                mActivityManager.killBackgroundProcesses(applicationInfo.packageName);
                // Counts requests, not ended processes, so packages with nothing running are
                // counted too. With 120 installed apps including this one, the result is 119.
                killedProc++;
            }
        }
        return killedProc;
    }

    @Override
    protected void onPostExecute(Integer result) {
    }

}
