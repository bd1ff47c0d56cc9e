/*
 * Records, edits or dismisses one habit entry from a reminder, an as-needed entry or the history.
 * bindDose stores the dose and calls bindHabit. bindHabit sets the mode and listener, loads
 * today's progress for Water and Steps habits, shows the buttons and time that suit the mode, and
 * inflates a habit-specific RecordHabitSampleLayout into recordLayout. bindDose then hands that
 * layout the dose's sample. The click handlers read this state: record saves the sample and
 * recalculates points, close marks a pending dose missed, and delete either resets today's
 * progress or asks for confirmation.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listeners.habits.PointsRecalculateRunnable;
import app.listeners.habits.HabitActualResetRunnable;
import app.listeners.habits.HabitRecordDeleteClickRunnable;
import app.listeners.habits.HabitRecordSaveRunnable;
import app.listeners.habits.HabitRecordMissRunnable;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.extensions.ViewExtensionsKt;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.RecordType;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.views.RecordLayout;
import com.lorvarex.ui.views.RecordViewListener;
import com.lorvarex.util.DateUtil;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class RecordHabitLayout extends LinearLayout implements RecordLayout {

    public static final int INITIAL_INDEX = 0;

    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.habit_icon_layout)
    public View habitImageLayout;
    @BindView(R.id.habit_icon)
    public ImageView habitImageView;
    @BindView(R.id.time)
    public TextView timeView;
    @BindView(R.id.close)
    public View closeView;
    @BindView(R.id.record)
    public Button recordButton;
    @BindView(R.id.second_border)
    public View secondBorderView;
    @BindView(R.id.delete)
    public Button deleteButton;
    @BindView(R.id.record_layout)
    public ViewGroup recordLayout;

    public Habit habit;
    public Dose dose;
    /**
     * Loaded only for Water and Steps habits and only while still null, so a value from an earlier
     * bind is kept. A non-null value switches edit mode to the reset-progress delete path.
     */
    public Progress progress;
    public RecordType recordType;
    public RecordViewListener listener;
    /**
     * Created by bindHabit. bindSample, isValid and saveSample all go through it, so no handler
     * may run before binding.
     */
    public RecordHabitSampleLayout sampleLayout;

    public RecordHabitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public void bindReminder(Reminder reminder, RecordViewListener listener, RecordType recordType) {
        bindDose(reminder.getDose(), listener, recordType);
    }

    public final void bindHabit(Habit habit, RecordViewListener listener, RecordType recordType) {
        this.habit = habit;
        this.listener = listener;
        this.recordType = recordType;

        if ( (habit.getHabitType() == HabitType.Water || habit.getHabitType() == HabitType.Steps) && progress == null ) {
            progress = TrackedKt.progressForDate(habit, new LocalDate());
        }

        // Mood and MindfulEat cards have no icon column. Hiding it and its border, and giving
        // recordLayout weight 1, lets the sample input take the freed width.
        if (habit.getHabitType() == HabitType.Mood || habit.getHabitType() == HabitType.MindfulEat) {
            habitImageLayout.setVisibility(View.GONE);
            secondBorderView.setVisibility(View.GONE);
            ((LayoutParams)recordLayout.getLayoutParams()).weight = 1;
        }

        titleView.setText(this.habit.getHabitType().getLabelResId());
        habitImageView.setImageResource(this.habit.getHabitType().getDrawableResId());

        // Modes are checked in the order edit, take-as-needed, reminder. Edit with progress hides
        // the time. Edit without progress and reminder both read dose.getEventTime(), so a dose
        // must already be set, as bindDose does before calling here.
        if (this.recordType.isEdit()) {
            recordButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            recordButton.setText(2131821910);
            if (progress != null) {
                deleteButton.setText(2131821905);
                timeView.setVisibility(GONE);
            } else {
                DateTime time = dose.getEventTime();
                timeView.setText(DateUtil.formatTime(time));
                timeView.setVisibility(View.VISIBLE);
            }
        } else if (this.recordType.isTakeAsNeeded()) {
            timeView.setVisibility(View.GONE);
            recordButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(GONE);
        } else if (this.recordType.isReminder()) {
            recordButton.setVisibility(View.GONE);
            deleteButton.setVisibility(GONE);
            DateTime time = dose.getEventTime();
            timeView.setText(DateUtil.formatTime(time));
            timeView.setVisibility(View.VISIBLE);
        }

        int habitLayoutRes = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Pick the sample input layout by the habit type's position in HabitType
        switch (this.habit.getHabitType().ordinal()) {
            case 0:
                habitLayoutRes = 2131493300;
                break;
            case 1:
                habitLayoutRes = 2131493306;
                break;
            case 2:
                habitLayoutRes = 2131493299;
                break;
            case 3:
                habitLayoutRes = 2131493302;
                break;
            case 4:
                habitLayoutRes = 2131493295;
                break;
            case 5:
                habitLayoutRes = 2131493294;
                break;
            case 6:
                habitLayoutRes = 2131493301;
                break;
            default:
                String warn = "getRecordLayoutRes, no layout found for habitType: "+this.habit.getHabitType();
                break;

        }
        // The inflated root must be a RecordHabitSampleLayout subclass, or this cast fails.
        sampleLayout = (RecordHabitSampleLayout) ViewExtensionsKt.inflateInto(inflater, habitLayoutRes, recordLayout);
    }

    public void bindDose(Dose dose, RecordViewListener listener, RecordType recordType) {
        // The dose is stored before bindHabit because its event-time branches read this.dose.
        this.dose = dose;
        bindHabit((Habit) dose.getSchedulable(), listener, recordType);
        // This must follow bindHabit, which creates sampleLayout; the edit flag is passed along so
        // the sample view knows it is editing.
        sampleLayout.bindSample(habit, dose.getSample(), recordType.isEdit());
        if (recordType.isEdit()) {
            // Set after bindSample so that history edits replace the sample layout's default
            // "reminder" mode.
            sampleLayout.recordMode = "history";
        }
    }

    @OnClick
    public void onRecordClick() {
        // Nothing is saved in reminder mode or while the entered sample is invalid. Otherwise the
        // sample save and then the points recalculation run as separate transactions before the
        // listener is told the record changed.
        if (sampleLayout.isValid() && !recordType.isReminder()) {
            MangoORM.transact(new HabitRecordSaveRunnable(this));
            MangoORM.transact(PointsRecalculateRunnable.instance);
            listener.onRecordChanged(true);
        }
    }

    @OnClick
    public void onCloseClick() {
        Event.log(Event.MyHabitRecordCanceled);
        // Outside edit mode a bound dose is marked missed. If bindHabit was called directly, dose
        // can be null and only the listener is notified.
        if (!recordType.isEdit()){
            if (dose != null) {
                MangoORM.transact(new HabitRecordMissRunnable(this));
            }
            listener.onRecordChanged(false);
        } else {
            listener.onRecordChanged(false);
        }
    }

    @OnClick
    public void onDeleteClick() {
        // Editing a day's progress resets it at once, with a toast and no confirmation. Every
        // other case confirms through a two-button dialog whose OK runs
        // HabitRecordDeleteClickRunnable.
        if (recordType.isEdit() && progress != null) {
            MangoORM.transact(new HabitActualResetRunnable(this));
            Event.log(Event.HabitRecordModalDeleteBtnTapped);
            listener.onRecordChanged(false);
            Toast.makeText(getContext(), 2131821139, Toast.LENGTH_LONG).show();
            return;
        }

        SingleButtonDialog singleButtonDialog = new TwoButtonDialog(getContext());
        singleButtonDialog.builder.setTitle(2131820598);
        singleButtonDialog.builder.setMessage(2131820772);
        singleButtonDialog.setOkButton(new HabitRecordDeleteClickRunnable(this));
        ((TwoButtonDialog) singleButtonDialog).show();
    }

    public Dose getDose() {
        return dose;
    }

    public RecordHabitSampleLayout getSampleRecorder() {
        return sampleLayout;
    }

}
