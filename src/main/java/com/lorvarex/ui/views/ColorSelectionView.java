/*
 * A selectable color option that shows an icon and a label inside an inner layout. It carries the
 * Color it represents in a public field that callers assign and read through getColor.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.globals.enums.Color;

public class ColorSelectionView extends FrameLayout {
  @BindView(2131296981) public ViewGroup innerLayoutView;
  @BindView(2131296580) public ImageView iconView;
  @BindView(2131296581) public TextView labelView;

  /**
   * Null until assigned; getColor returns it unchanged.
   */
  public Color color;

  public ColorSelectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Color getColor() {
    return color;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // Tell ButterKnife to bind views
    ButterKnife.bind(this, this);
  }
}
