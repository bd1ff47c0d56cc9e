/*
 * A history card item that shows a day's date and points in two text views, bound in
 * onFinishInflate. It keeps the DaySummary it represents in a public field read through getDaySum.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.struct.DaySummary;

/*
 * Custom view for Day Summary card item
 */
public class HistoryDaySumItemView extends FrameLayout {
  @BindView(2131296641) public TextView date;
  @BindView(2131297323) public TextView points;

  /**
   * Null until a caller assigns it.
   */
  public DaySummary daySummary;

  public HistoryDaySumItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DaySummary getDaySum() {
    return daySummary;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }
}
