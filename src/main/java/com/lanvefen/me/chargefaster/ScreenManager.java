/*
 * Reads the default display's size through the window service and colours the status bar from
 * Lollipop on. Each width lookup takes a fresh size from the display.
 */
package com.lanvefen.me.chargefaster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and status bar helpers.
 */
public class ScreenManager {

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getSize fills the Point in place, so the Point built just above holds the display size
        // only after this call.
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getScreenWidthInPixels(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * The status bar colour can only be set from Lollipop on.
     */
    public static void changeStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status has to be cleared and system bar backgrounds drawn, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
