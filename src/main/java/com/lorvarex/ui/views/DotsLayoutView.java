/*
 * A row of indicator dots. setTotal rebuilds one ImageView per dot with the first one highlighted,
 * and setSelected moves the highlight. Both use drawables that ButterKnife loads in
 * onFinishInflate, so calls made before inflation finishes assign null images.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

public class DotsLayoutView extends LinearLayout {

  @BindDrawable(2131231071) public Drawable dotDrawable;
  @BindDrawable(2131231070) public Drawable dotHiglightedDrawable;

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // Force binder to process @BindDrawable annotations
    ButterKnife.bind(this, this);
  }

  /**
   * Every child must be an ImageView or the cast throws. A position outside 0 to count-1 leaves no
   * dot highlighted; for example, with 3 dots, setSelected(1) highlights only the middle one.
   */
  public void setSelected(int position) {
    for (int i = 0; i < getChildCount(); ++i) {
      ImageView imageView = (ImageView) getChildAt(i);
      imageView.setImageDrawable(i == position ? dotHiglightedDrawable : dotDrawable);
    }
  }

  /**
   * A total of zero or less leaves the layout empty.
   */
  public void setTotal(int total) {
    this.removeAllViews();
    for (int i = 0; i < total; ++i) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageDrawable(i == 0 ? dotHiglightedDrawable : dotDrawable);
      this.addView(imageView);
    }
  }

  protected DotsLayoutView() {
    super(null);
  }

  public DotsLayoutView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
