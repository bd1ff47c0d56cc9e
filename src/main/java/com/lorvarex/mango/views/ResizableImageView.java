package com.lorvarex.mango.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Sizes itself to the drawable's aspect ratio. It fills either the spec width or the spec height
 * and derives the other side.
 */
public class ResizableImageView extends ImageView {

  public ResizableImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public ResizableImageView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // get the current drawable
    Drawable d = getDrawable();
    if (d == null) {
      // no image so no image to size
      super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // get desired image dimensions
    int maxH = d.getIntrinsicHeight();
    int maxW = d.getIntrinsicWidth();
    // Only the spec sizes are read. The spec modes play no part in the result.
    int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

    float imageAspectRatio = maxH > 0 ? (float) maxW / maxH : 0;
    float viewAspectRatio = viewHeight > 0 ? (float) viewWidth / viewHeight : 0;

    int w = 0, h = 0;
    // On equal ratios the width is filled. Example: a 300x100 image in a 600x400 spec gives ratios
    // 3 and 1.5, so w=600 and h=200.
    if (imageAspectRatio >= viewAspectRatio) {
      // image aspect ratio is greater than the current view, so fill the width out and cut the
      // height
      w = viewWidth;
      h = viewWidth * maxH / maxW;
    } else {
      // image aspect is less than the current view, so fill the height out and cut the width
      h = viewHeight;
      w = viewHeight * maxW / maxH;
    }

    // set the image's dimensions
    setMeasuredDimension(w, h);
  }
}
