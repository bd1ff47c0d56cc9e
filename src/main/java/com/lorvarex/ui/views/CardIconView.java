/*
 * A card icon with a badge label and a second label that shows a drawable above its text. setIcon
 * loads a drawable resource and places it on top at a fixed square size. Both text views are bound
 * in onFinishInflate, which must run before setIcon.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.util.MeasureUtil;

public class CardIconView extends FrameLayout {
  @BindView(2131296415) public TextView badgeView;
  @BindView(2131297081) public TextView buddyView;

  /**
   * Pixel size from MeasureUtil.dpToPx(60), computed once when the class loads and shared by every
   * instance.
   */
  public static int iconSize = MeasureUtil.dpToPx(60);

  public CardIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }

  public void setIcon(int drawable) {
    Drawable buddyDrawable = ContextCompat.getDrawable(getContext(), drawable);
    // setCompoundDrawables draws using the drawable's own bounds. Without this call the default
    // empty bounds would leave the icon invisible.
    buddyDrawable.setBounds(0, 0, iconSize, iconSize);
    buddyView.setCompoundDrawables(null, buddyDrawable, null, null);
  }
}
