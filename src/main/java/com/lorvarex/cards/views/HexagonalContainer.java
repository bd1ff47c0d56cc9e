package com.lorvarex.cards.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.lorvarex.c.HexagonDrawable;
import com.lorvarex.i.BitmapCache;
import com.lorvarex.mango.Styleables;

/**
 * A container that draws a hexagon behind its children. It uses the BitmapCache to create a Bitmap copy of
 * the Hexagon for each size and fill color and then simply draws the Bitmap.
 */

public class HexagonalContainer extends RelativeLayout {

    private static String cacheKeyPrefix = "HistoryHexagon";
    private int fillColor;

    public HexagonalContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray customXMLAttrs = context.obtainStyledAttributes(attrs,
                Styleables.FlexibleFrameLayoutStyleable.HexagonalContainer );
        try {
            // Reads the first attribute of the styleable. The default of 0 is a fully transparent
            // color when the attribute is absent.
            fillColor = customXMLAttrs.getColor(0, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the color throws.
            customXMLAttrs.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before the children so the hexagon stays behind them.
        drawCachedHexagon(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Draws the hexagon bitmap for the canvas size to the canvas, creating and caching it if it is not cached yet.
     * @param canvas the default Canvas window from the view
     */
    protected void drawCachedHexagon(Canvas canvas) {
        BitmapCache bitmapCache = BitmapCache.getInstance(getContext());

        // Get required properties and create the cache key
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // The key holds the size and fill color, so only containers of the same size and color
        // share one bitmap.
        String cacheKey =  new StringBuilder(cacheKeyPrefix).append(":").append(w).append(":").append(h).append(":").append(fillColor).toString();
        Bitmap hexBitmap = bitmapCache.getBitmap(cacheKey);
        if (hexBitmap == null) {
            HexagonDrawable cachedHexagon = new HexagonDrawable(w, h, fillColor);
            hexBitmap = bitmapCache.putBitmap(cacheKey, cachedHexagon);
            Log.d(cacheKeyPrefix, "!!!!!cache MISS!!!!!");
        } else {
            Log.d(cacheKeyPrefix, "!!!!!cache HIT!!!!!");
        }
        canvas.drawBitmap(hexBitmap, 0, 0, null);
    }
}
