package com.lanvefen.me.chargefaster;

import android.content.Context;
import android.graphics.Point;

/**
 * Holds the context and screen size for gradients; MainActivity only creates it.
 */
public class GradientGenerator {

    private Context mContext;
    private Point mScreenSize;

    /**
     * Keeps the caller's Point itself, not a copy, so later changes to that Point show here.
     */
    public GradientGenerator(Context context, Point screenSize) {
        mContext = context;
        mScreenSize = screenSize;
    }
}
