/*
 * Shows today's step progress toward a habit's target as read-only text; the user records nothing
 * here. bindSample looks up today's progress and builds a label from the count and the goal. The
 * label then ends with either a completed line or the number of steps still needed. isValid always
 * passes, and saveSample and getSampleData both return null.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.CommonUtils;

import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.struct.SampleData;

import org.joda.time.LocalDate;

public class RecordStepsView extends RecordHabitSampleLayout {
  @BindView(R.id.stepsTextView) public TextView stepsTextView;

  public RecordStepsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void bindSample(Habit habit, Sample s, boolean isEditing) {
    // Unlike the other views, this does not store the habit, sample or editing flag in the base
    // fields.
    Progress p = TrackedKt.progressForDate(habit, new LocalDate());
    // With no progress or no sample for today, the count shown is 0.
    int progress = p != null && p.getSample() != null ? (int) p.getSample().getValue() : 0;
    int goal = (int) habit.getTargetValue();

    String first = (getContext().getString(R.string.stepsFirstHalfOfLabel, progress, goal));
    if (p != null && p.targetMet()) {
      first = CommonUtils.newBuilderString(first).append(getContext().getString(R.string.goalCompletedNewline)).toString();
    } else {
      // For example a goal of 10000 with 4000 recorded shows 6000 more.
      int neededToCompleteGoal = goal - progress;
      first = CommonUtils.newBuilderString(first).append(getContext().getString(R.string.goalCompletedNMoreNewline, neededToCompleteGoal)).toString();
    }

    stepsTextView.setText(first);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
  }

  @Override public boolean isValid() {
    return true;
  }

  @Override public Sample saveSample() {
    return null;
  }

  @Override public SampleData getSampleData() {
    return null;
  }
}
