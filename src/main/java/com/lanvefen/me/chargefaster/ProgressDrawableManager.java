/*
 * Builds the layered drawable for the battery-shaped progress bar. One battery bitmap is decoded
 * once and wrapped three times: as the grey background and as colour-multiplied primary and
 * secondary layers. Both progress layers are clipped from the bottom. The layer ids let
 * ProgressBar find each layer, so setProgress and setSecondaryProgress change the clip levels.
 */
package com.lanvefen.me.chargefaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public class ProgressDrawableManager {

    public static Drawable createDrawable(Context context, int mProgressColor, int mSecondaryProgressColor) {
        // Battery image used for the background and both progress layers
        Bitmap progressBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.battery_gray);
        BitmapDrawable backgroundDrawable = new BitmapDrawable(context.getResources(), progressBitmap);

        backgroundDrawable.setDither(true);
        backgroundDrawable.setAntiAlias(true);

        // Primary progress layer, tinted with the progress color
        BitmapDrawable progressDrawable = new BitmapDrawable(context.getResources(), progressBitmap);
        // MULTIPLY tints the grey bitmap with the colour, including its alpha. For example,
        // #c8ff0000 zeroes green and blue and keeps red at alpha 200 of 255.
        progressDrawable.setColorFilter(mProgressColor, PorterDuff.Mode.MULTIPLY);
        progressDrawable.setDither(true);
        progressDrawable.setAntiAlias(true);

        BitmapDrawable secondaryProgressDrawable = new BitmapDrawable(context.getResources(), progressBitmap);
        secondaryProgressDrawable.setColorFilter(mSecondaryProgressColor,
                PorterDuff.Mode.MULTIPLY);
        secondaryProgressDrawable.setDither(true);
        secondaryProgressDrawable.setAntiAlias(true);

        // Clipped from the bottom, so the clip fills upward as the level rises.
        ClipDrawable clipProgress = new ClipDrawable(progressDrawable, Gravity.BOTTOM,
                ClipDrawable.VERTICAL);

        ClipDrawable clipSecondaryProgress = new ClipDrawable(
                secondaryProgressDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

        // Array order is drawing order, so the secondary layer is painted over the primary one.
        Drawable[] progressArray = new Drawable[3];
        progressArray[0] = backgroundDrawable;
        progressArray[1] = clipProgress;
        progressArray[2] = clipSecondaryProgress;

        LayerDrawable layer = new LayerDrawable(progressArray);
        // Without these ids, ProgressBar would not recognise the layers as background, progress
        // and secondary progress.
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        layer.setId(2, android.R.id.secondaryProgress);

        return layer;
    }

}
