package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;

/**
 * Badge icon of a history entry; the history row sets the badge's drawable on iconView.
 */
public class BadgeIconView extends FrameLayout {
  @BindView(R.id.icon) public ImageView iconView;

  public BadgeIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }
}
