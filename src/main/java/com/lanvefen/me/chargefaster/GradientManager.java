package com.lanvefen.me.chargefaster;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

/**
 * Makes random radial gradients placed within the screen size.
 */
public class GradientManager {

    private Context mContext;
    private Point mScreenSize;
    private Random mRandom = new Random();

    public GradientManager(Context context, Point screenSize) {
        mContext = context;
        mScreenSize = screenSize;
    }

    /**
     * Rings of two random theme colours, darkened so that text shaded with them stays readable on
     * the light cards, around a random centre on the screen.
     */
    public Shader getRandomRadialGradient() {
        // nextInt needs a positive bound, so a zero width or height gives a centre of 0 instead of
        // throwing.
        float centerX = mRandom.nextInt(Math.max(1, mScreenSize.x));
        float centerY = mRandom.nextInt(Math.max(1, mScreenSize.y));
        // One eighth of the width, at least 1 so the radius is never zero; a 1080 pixel wide
        // screen gives 135.
        float radius = Math.max(1, mScreenSize.x / 8);
        int[] colors = {StaticDrawable.getDarkerColor(StaticDrawable.getRandomLighterHSVColor()),
                StaticDrawable.getMediumDarkerColor(StaticDrawable.getRandomLighterHSVColor())};
        return new RadialGradient(centerX, centerY, radius, colors, null, Shader.TileMode.MIRROR);
    }
}
