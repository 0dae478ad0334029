package com.lanvefen.me.chargefaster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * Static colour helpers and the grid drawable used for the screen's background.
 */
public class StaticDrawable {

    private static final Random sRandom = new Random();

    /**
     * A random hue with low saturation and high value, so the colour is always light.
     */
    public static int getRandomLighterHSVColor() {
        // Saturation stays in 0.2 to 0.4 and value in 0.9 to 1.0 for any hue.
        float[] hsv = {sRandom.nextFloat() * 360, 0.2f + sRandom.nextFloat() * 0.2f,
                0.9f + sRandom.nextFloat() * 0.1f};
        return Color.HSVToColor(hsv);
    }

    public static int getLighterColor(int color) {
        // Halves saturation and raises value by a fifth; a value of 0.9 would give 1.08 and is
        // capped at 1.
        return changeColor(color, 0.5f, 1.2f);
    }

    public static int getMediumDarkerColor(int color) {
        return changeColor(color, 1.5f, 0.8f);
    }

    public static int getDarkerColor(int color) {
        // Example: saturation 0.3 and value 0.95 become 0.45 and 0.57.
        return changeColor(color, 1.5f, 0.6f);
    }

    /**
     * Keeps the hue and scales saturation and value, each capped at 1.
     */
    private static int changeColor(int color, float saturationFactor, float valueFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.min(1f, hsv[1] * saturationFactor);
        hsv[2] = Math.min(1f, hsv[2] * valueFactor);
        // The original alpha is passed back in, since HSVToColor without it gives an opaque
        // colour.
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * A repeating tile of a lighter cell with lines in the given colour: ten cells across the
     * given width.
     */
    public static Drawable ImageGridDrawable(int width, int color) {
        // At least 2 pixels so the bitmap is never empty; a width of 1080 gives 108 pixel cells.
        int cell = Math.max(2, width / 10);
        Bitmap bitmap = Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getLighterColor(color));
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(2);
        // Only the top and left edges are drawn; repeating the tile closes each cell with the next
        // tile's lines.
        canvas.drawLine(0, 0, cell, 0, paint);
        canvas.drawLine(0, 0, 0, cell, paint);
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return drawable;
    }
}
