/*
 * Icon for a history card, made of a badge icon, a schedulable icon in its own layout, a label and
 * a time stamp. It also holds three circle drawables named for taken, missed and untaken states.
 * ButterKnife fills all eight in onFinishInflate. The Dose and Progress it stands for sit in
 * public fields that callers set and read back through getters.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.stetho.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Progress;

/**
 * A Custom view for the icon of a history card.
 */

public class HistoryIconView extends LinearLayout {

  @BindView(2131296416) public BadgeIconView badgeIcon;
  @BindView(2131297463) public IconView schedulableIcon;
  @BindView(2131297464) public ViewGroup schedulableLayout;
  @BindView(2131296927) public TextView iconLabel;
  @BindView(R.id.time) public TextView timeStamp;

  /**
   * Loaded at bind time from the view's own context.
   */
  @BindDrawable(2131231484) public Drawable takenCircleDrawable;
  @BindDrawable(2131231329) public Drawable missedCircleDrawable;
  @BindDrawable(2131231504) public Drawable untakenCircleDrawable;

  /**
   * Both are null until assigned by a caller.
   */
  public Dose dose;
  public Progress progress;

  public HistoryIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Dose getDose() {
    return dose;
  }

  public Progress getProgress() {
    return progress;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }
}
