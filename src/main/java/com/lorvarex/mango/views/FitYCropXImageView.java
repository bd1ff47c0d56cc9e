/*
 * Draws its image so the image height exactly fills the view's measured height and the aspect
 * ratio is kept, centered across the width. A wider image is clipped equally on both sides, and a
 * narrower one leaves equal margins. Each constructor switches to matrix scaling, and onMeasure
 * rebuilds the matrix from the drawable's intrinsic size after the normal measure.
 */
package com.lorvarex.mango.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitYCropXImageView extends ImageView {

  /**
   * Reused by every measure pass and overwritten there, like the matrix below.
   */
  private final RectF sourceRect = new RectF(0, 0, 0, 0);
  private final RectF destRect = new RectF(0, 0, 0, 0);
  private final Matrix imageMatrix = new Matrix();

  public FitYCropXImageView(Context context) {
    super(context);
    setScaleType(ScaleType.MATRIX);
  }

  public FitYCropXImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
  }

  public FitYCropXImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setScaleType(ScaleType.MATRIX);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Drawable d = getDrawable();
    // If nothing to show, exit
    if (d == null) return;

    int viewHeight = getMeasuredHeight();
    int viewWidth = getMeasuredWidth();
    int drawableWidth = d.getIntrinsicWidth();
    int drawableHeight = d.getIntrinsicHeight();

    sourceRect.set(0, 0, drawableWidth, drawableHeight);
    float scaleFactor = ((float) viewHeight / (float) drawableHeight);
    float drawableScaledWidth = ((drawableWidth * scaleFactor) / 2.0f);
    // Integer division: a 101 px wide view gives 50.
    float centerX = viewWidth / 2;

    // Example: a 200x100 drawable in a 300x400 view gives scale 4, half-width 400 and centerX 150,
    // so the destination spans -250 to 550.
    float left = centerX - drawableScaledWidth;
    float right = centerX + drawableScaledWidth;
    destRect.set(left, 0, right, viewHeight);

    // set the matrix to scale the image and center in the view.
    imageMatrix.setRectToRect(sourceRect, destRect, Matrix.ScaleToFit.CENTER);
    setImageMatrix(imageMatrix);
    requestLayout();
  }
}
