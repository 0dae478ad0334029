/*
 * AsyncTask that walks the running app processes off the main thread. For each process it asks
 * ActivityManager to kill the background processes of its first package, skipping this app. It
 * returns how many fewer processes are listed afterwards.
 */
package com.lanvefen.me.chargefaster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.List;

public class KillBackgroundProcessesTaskBeforeLollipop extends
        AsyncTask<Void, Integer, Integer> {

    private Context mContext;

    public KillBackgroundProcessesTaskBeforeLollipop(Context context) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int killedProc = 0;

        final PackageManager pm = mContext.getPackageManager();
        final ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // The size is taken before any kill so the result is a difference of list sizes, for
        // example 30 before and 26 after gives 4.
        int initialRunningProcessesSize = list.size();

        for (ActivityManager.RunningAppProcessInfo process : list) {
            // Processes with an empty package list are skipped because pkgList[0] would throw. A
            // package that cannot be found is passed over silently.
            if (process.pkgList.length != 0) {
                PackageInfo p = null;
                try {
                    p = pm.getPackageInfo(process.pkgList[0], PackageManager.GET_ACTIVITIES);

                    if (!p.packageName.equals(mContext.getPackageName())) {
                        am.killBackgroundProcesses(p.packageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {

                }
            }
        }

        List<ActivityManager.RunningAppProcessInfo> listAfterClean = am
                .getRunningAppProcesses();
        int currentRunningProcessesSize = listAfterClean.size();
        killedProc = initialRunningProcessesSize - currentRunningProcessesSize;
        return killedProc;
    }

    @Override
    protected void onPostExecute(Integer result) {
    }
}
