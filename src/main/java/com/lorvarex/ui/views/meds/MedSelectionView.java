/*
 * A frame layout whose icon, label and inner layout are bound by ButterKnife once inflation
 * finishes. This class only reads color and morph, so callers assign them directly.
 */
package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Color;
import com.lorvarex.globals.enums.Morph;
import com.lorvarex.ui.views.IconView;

public class MedSelectionView extends FrameLayout {

  @BindView(R.id.icon) public IconView iconView;
  @BindView(R.id.label) public TextView labelView;
  @BindView(R.id.inner_layout) public ViewGroup innerLayoutView;

  /**
   * Null until assigned from outside.
   */
  public Color color;
  public Morph morph;

  public MedSelectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
  }

  public Color getColor() { return color; }
  public Morph getMorph() { return morph; }

}
