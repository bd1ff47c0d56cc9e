/*
 * Caches display density and default-display size in static finals at class load, so
 * MangoApp.instance must exist before first use and later size changes go unseen.
 */
package com.lorvarex.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.lorvarex.MangoApp;

public class MeasureUtil {
    public static final float density;
    public static final int screenWidth;
    public static final int screenHeight;

    static {
        density = MangoApp.instance.getResources().getDisplayMetrics().density;
        WindowManager wm = (WindowManager) MangoApp.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    public static float dpToPxFloat(int dps) {
        return dps * density;
    }

    public static int dpToPx(int dps){
        // Truncates and never returns less than 1: at density 1.5, 1dp gives 1 and 0dp also gives
        // 1.
        return Math.max((int) (dps * density), 1);
    }
}
