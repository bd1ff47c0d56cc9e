/*
 * Abstract base for the community charts card binding. It keeps four pie charts, two labels and
 * the bindable chart card. The chart container and the label container are passed to the
 * constructor but not stored, so code outside the constructor cannot reach them through this
 * class.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.ChartCard;
import com.lorvarex.ui.views.PieView;

public abstract class ViewCardCommunityChartsBinding extends ViewDataBinding {
  @NonNull
  public final PieView chartOne;

  @NonNull
  public final PieView chartTwo;

  @NonNull
  public final PieView chartThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final PieView chartFour;

  @NonNull
  public final TextView labelTwo;

  @Bindable
  public ChartCard mChartCard;

  /**
   * Argument order differs from field order: chartFour comes after labelOne, and the two
   * containers are interleaved but skipped when the fields are assigned.
   */
  public ViewCardCommunityChartsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull FrameLayout chartContainer, @NonNull PieView chartOne,
      @NonNull PieView chartTwo, @NonNull PieView chartThree, @NonNull TextView labelOne,
      @NonNull PieView chartFour, @NonNull LinearLayout labelContainer,
      @NonNull TextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartOne = chartOne;
    this.chartTwo = chartTwo;
    this.chartThree = chartThree;
    this.labelOne = labelOne;
    this.chartFour = chartFour;
    this.labelTwo = labelTwo;
  }
}
