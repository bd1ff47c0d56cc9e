/*
 * Draws a vertical gauge for a med in three layers. First comes a full grey rounded track. When
 * the med's refill status is Ordered, a tiled pattern goes over the track. Last comes a fill in
 * fillColor that rises from the bottom to the fraction progress. The layers share one Paint and
 * one RectF, so each step resets the color, shader and bounds it uses, and med must be set before
 * the first draw.
 */
package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.lorvarex.domain.Med;
import com.lorvarex.globals.enums.RefillStatus;

/**
 * View that shows how much of a med remains.
 */
public class MedAmountRemainingView extends View {

    @BindColor(2131099946) public int grey;
    @BindColor(2131099948) public int red;
    @BindColor(2131099947) public int green;

    public int width;
    public int height;
    public int cornerRadius;

    public Paint paint;
    public RectF bounds;

    public int fillColor;
    public float progress;

    public Med med;

    public MedAmountRemainingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        bounds = new RectF();
        fillColor = grey;
        progress = 0.0f;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * A grey color or a progress of 1 or more fills the whole view, and onDraw uses this to draw
     * the track.
     */
    public final void drawProgress(Canvas canvas, int color, float progress) {
        paint.setColor(color);
        // Drops any pattern shader that onDraw left on the shared paint.
        paint.setShader(null);

        if (color == grey || progress >= 1.0f) {
            bounds.set(0, 0, width, height);
        } else {
            // Smooth rectangle section to meet outer border radius
            bounds.set(0, height - (height * progress), width, height);
            // Squares the band's top corners so only the bottom ones follow the outer radius.
            // Example: height 120 and progress 0.25 give a band from y 90 to 120 and this rect
            // from 90 to 105.
            canvas.drawRect(0, height - (height * progress), width, height - ((height * progress) / 2), paint);
        }

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override public void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        // Integer division: a width of 50 gives a radius of 8.
        cornerRadius = width / 6;

        // Outer rectangle border in grey scale
        drawProgress(canvas, this.grey, 1.0f);

        // Repeating pattern fill for ordered refills
        if (RefillStatus.Ordered.equals(med.getRefillStatus())) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), 2131231389);
            Bitmap bitmap;

            // Bitmap.createBitmap rejects a size of zero or less, which a drawable without an
            // intrinsic size reports, so a 1x1 bitmap is used then.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            Canvas drawableCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawableCanvas.getWidth(), drawableCanvas.getHeight());
            drawable.draw(drawableCanvas);

            // Tiles the rendered bitmap in both directions across the view. The shader stays on
            // the paint until drawProgress clears it.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setShader(shader);

            bounds.set(0, 0, width, height);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        // Remaining amount
        drawProgress(canvas, fillColor, progress);
    }
}
