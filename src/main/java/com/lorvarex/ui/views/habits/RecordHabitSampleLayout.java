package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.struct.SampleData;

/**
 * Base for per-habit input layouts. Subclasses supply getSampleData and may override bindSample.
 */
public abstract class RecordHabitSampleLayout extends LinearLayout {

    public boolean editing;

    public Habit habit;
    public Sample sample;
    /**
     * Starts as "reminder", and RecordHabitLayout sets "history" when editing.
     */
    public String recordMode = "reminder";

    public RecordHabitSampleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindSample(Habit habit, Sample sample, boolean editing) {
        this.habit = habit;
        this.sample = sample;
        this.editing = editing;
    }

    /**
     * Whether the sample data entered on the current screen is a valid sample.
     */
    public boolean isValid() {
        // getSampleData is called twice, and a subclass may build a new object on each call, as
        // RecordHydrateView does.
        return getSampleData() != null && getSampleData().isValidSample();
    }

    /**
     * get the sample data being edited by the user on the current screen
     *
     * @return the sample data
     */
    public abstract SampleData getSampleData();

    // Records the current sample data into the bound sample, creating one if none is bound
    public Sample saveSample() {
        // With no bound sample, a new one is created and kept, so a later save updates the same
        // instance.
        if (sample == null) {
            sample = new Sample();
        }
        return sample.recordSample(habit, getSampleData());
    }

    /**
     * gets the sample bound to this layout.
     */
    public Sample getSample() {
        return sample;
    }
}
