/*
 * Provides the water-servings input for a habit card. A wheel picker's selected position plus one
 * becomes the HydrateData sample, and a label shows the singular or plural unit. bindSample sizes
 * and positions the picker from an existing sample when editing, then attaches
 * HydrateServingsListener.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.habits.HydrateServingsListener;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.struct.HydrateData;
import com.lorvarex.struct.SampleData;
import com.lorvarex.util.Util;

public class RecordHydrateView extends RecordHabitSampleLayout {

    @BindView(R.id.servings_input)
    public WheelPicker servingsInput;
    @BindView(R.id.servings)
    public TextView servingsLabel;

    public RecordHydrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // These are the default wheel values; bindSample replaces them only when editing an
        // existing sample.
        servingsInput.setData(Const.waterValues);
    }

    @Override
    public void bindSample(Habit habit, Sample sample, boolean editing) {
        this.habit = habit;
        this.sample = sample;
        this.editing = editing;

        if (sample != null) {
            if (editing) {
                // The wheel offers at least 10 entries and 5 past the stored value: value 3 gives
                // max(10, 8) = 10, and value 12 gives 17. The value is truncated to int.
                int maxValue = (int) Math.max(10, sample.getValue() + 5);
                servingsInput.setData(Util.getIntRange(1, maxValue));
                // Position value - 1 is the inverse of getSampleData's position + 1, so value 3
                // selects position 2.
                servingsInput.setSelectedItemPosition( (int)sample.getValue() - 1);
                servingsLabel.setText(HabitType.Water.getUnitLabel(sample.getValue() <= 1 ? 1 : 2)); // plural or singular
            } else {
                servingsInput.setSelectedItemPosition(0);
                servingsLabel.setText(HabitType.Water.getUnitLabel(1));
            }
        } else {
            servingsLabel.setText(HabitType.Water.getUnitLabel(1));
        }
        servingsInput.setOnItemSelectedListener(new HydrateServingsListener(this));
    }

    @Override
    public SampleData getSampleData() {
        // Position 0 means one serving.
        return new HydrateData(servingsInput.getCurrentItemPosition() + 1);
    }
}
