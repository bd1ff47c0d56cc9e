/*
 * Declares the views and the bindable view model for a date and time picker layout: six
 * WheelPicker wheels, four labels that the implementation makes clickable, and two
 * ConstraintLayouts whose visibility it toggles. The constructor receives the layout's views in a
 * fixed order and keeps twelve of them under generic field names.
 * FragmentGuidedScheduleBindingImpl fills this constructor from its view array and writes
 * viewModel through setVariable.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.viewmodels.GuidedScheduleViewModel;

public abstract class FragmentGuidedScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final WheelPicker firstPicker;

  @NonNull
  public final WheelPicker fourthPicker;

  @NonNull
  public final WheelPicker fifthPicker;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final WheelPicker sixthPicker;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final WheelPicker secondPicker;

  @NonNull
  public final WheelPicker thirdPicker;

  /**
   * setVariable in the implementation writes this field for variable id 8 and then schedules a
   * rebind. Assigning the field directly triggers nothing.
   */
  @Bindable
  public GuidedScheduleViewModel viewModel;

  /**
   * Parameter names differ from the fields they feed. middleLabel becomes timeLayout,
   * actionsLayout becomes dateLayout, amPmPicker becomes firstPicker, daysPicker becomes
   * fourthPicker, monthsPicker becomes fifthPicker and yearPicker becomes sixthPicker. When
   * changing the layout, follow the assignments below rather than the names.
   */
  public FragmentGuidedScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout middleLabel, ConstraintLayout actionsLayout,
      WheelPicker amPmPicker, WheelPicker hoursPicker, WheelPicker minutesPicker, WheelPicker daysPicker,
      WheelPicker monthsPicker, WheelPicker yearPicker, TextView amPmDivider, TextView timeDivider,
      TextView yearDivider, TextView monthDivider, TextView startDateDivider, TextView monthsHeader,
      TextView yearsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeLayout = middleLabel;
    this.dateLayout = actionsLayout;
    this.firstPicker = amPmPicker;
    this.secondPicker = hoursPicker;
    this.thirdPicker = minutesPicker;
    this.fourthPicker = daysPicker;
    this.fifthPicker = monthsPicker;
    this.sixthPicker = yearPicker;
    this.firstLabel = monthDivider;
    this.secondLabel = startDateDivider;
    this.thirdLabel = monthsHeader;
    this.fourthLabel = yearsHeader;
  }
}
