/*
 * Header that shows three statistics, total points, perfect days and missed doses, each as a
 * number view paired with a label view. bindViews must run once the child views exist and before
 * any setter, because every setter writes to the cached TextView fields, which stay null until
 * then.
 */
package com.lorvarex.mango.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvarex.mango.R;

public class PointHistoryHeaderLayout extends FrameLayout {

  private TextView totalPointsView;
  private TextView totalPointsLabel;
  private TextView perfectDaysView;
  private TextView perfectDaysLabel;
  private TextView missesView;
  private TextView missesLabel;

  /**
   * The only constructor takes an attribute set, the form that layout inflation calls.
   */
  public PointHistoryHeaderLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public void bindViews() {
    totalPointsView = (TextView) findViewById(R.id.tvPointStatTotalPoints);
    totalPointsLabel = (TextView) findViewById(R.id.tvPointStatTotalPointsLabel);
    perfectDaysView = (TextView) findViewById(R.id.tvPointStatPerfectDays);
    perfectDaysLabel = (TextView) findViewById(R.id.tvPointStatPerfectDaysLabel);
    missesView = (TextView) findViewById(R.id.tvPointStatDosesMissed);
    missesLabel = (TextView) findViewById(R.id.tvPointStatDosesMissedLabel);
  }

  public void setTotalPoints(int totalPoints) {
    Resources resources = getResources();
    String pointsLabel = resources.getString(R.string.txt_total_points);
    totalPointsLabel.setText(pointsLabel);
    setStatText(totalPointsView, totalPoints);
  }

  public void setPerfectDays(int perfectDays) {
    // The singular label is used only for exactly 1, while 0, 2 and up use the plural.
    int textRes = perfectDays == 1 ? R.string.txt_perfect_day : R.string.txt_perfect_days;
    perfectDaysLabel.setText(textRes);
    setStatText(perfectDaysView, perfectDays);
  }

  public void setMisses(int misses) {
    int textRes = misses == 1 ? R.string.txt_dose_missed : R.string.txt_doses_missed;
    missesLabel.setText(textRes);
    setStatText(missesView, misses);
  }

  private void setStatText(TextView view, int value) {
    // Written as decimal digits, for example 42 becomes "42".
    String text = String.valueOf(value);
    view.setText(text);
  }
}
