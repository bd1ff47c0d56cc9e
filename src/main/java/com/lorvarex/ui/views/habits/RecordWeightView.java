/*
 * Records a body weight in pounds with two wheel pickers, one for whole pounds and one for the
 * tenth. bindSample converts a stored value into picker positions, and getSampleData converts the
 * positions back into a WeightData value. Both rely on the pounds wheel's position 0 meaning 10
 * pounds. The wheel data is filled in onFinishInflate, so binding must follow inflation.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.struct.SampleData;
import com.lorvarex.struct.WeightData;
import com.lorvarex.util.Util;

public class RecordWeightView extends RecordHabitSampleLayout {
  @BindView(R.id.poundsInput) public WheelPicker poundsInput;
  @BindView(R.id.poundTenthsInput) public WheelPicker poundTenthsInput;
  @BindView(R.id.weightLabel) public TextView weightLabel;

  public RecordWeightView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void bindSample(Habit h, Sample s, boolean isEditing) {
    habit = h;
    sample = s;
    editing = isEditing;

    // With neither a sample nor an earlier recorded one, the pickers show 150.0.
    int pounds = 150;
    int tenths = 0;
    if(s == null){
      // A new entry starts from the habit's last recorded sample when there is one.
      s = RecordedKt.getRecorder(h).getLastSample();
    }
    if(s != null){
      // Working in whole tenths avoids float error; for example 150.46 becomes 1505, and then 150
      // pounds with 5 tenths.
      int totalTenths = (int) Math.round(s.getValue() * 10.0d);
      pounds = totalTenths / 10;
      // The value is rounded to the nearest tenth. For example, 150.5 gives pounds 150 and tenths 5.
      tenths = totalTenths % 10;
    }

    // The pound position is the value minus 10, so 150 pounds selects position 140.
    poundsInput.setSelectedItemPosition(pounds - 10);
    poundTenthsInput.setSelectedItemPosition(tenths);
  }

  @Override public SampleData getSampleData() {
    double pounds = poundsInput.getCurrentItemPosition();
    pounds = pounds+10; // the range starts at 10 pounds

    // Positions 0 to 9 become 0.0 to 0.9; for example position 140 and 5 give 150.5.
    double tenths = poundTenthsInput.getCurrentItemPosition() / 10d;
    double totalValue = pounds + tenths;

    return new WeightData(totalValue);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);

    weightLabel.setText(HabitType.Weight.getUnitLabel(2));

    poundsInput.setData(Const.weightValues);
    // Ten tenth values, 0 through 9, matching the split made in bindSample.
    poundTenthsInput.setData(Util.getIntRange(0, 9));
  }
}
