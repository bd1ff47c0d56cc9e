/*
 * Fills the chart tab of a habit's detail screen: updateInfoViews reads the habit's Recorder and
 * writes two labelled summary values (or, for one habit type, two mood images), a chart title, the
 * chart and a tip. The view fields are filled by Butter Knife from the @BindView ids, so they
 * exist only after the view is bound. The public habit field is never assigned in this class, so
 * it must be set before getTitle or updateInfoViews run. The update runs once when the view is
 * created and again on each DataRefreshEvent, which is only delivered between onStart and onStop
 * because that is when the fragment is on the EventBus.
 */
package com.lorvarex.ui.fragments.habits;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Recorder;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.events.DataRefreshEvent;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.MoodType;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.views.charts.ChartView;
import com.lorvarex.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class HabitDetailChartFragment extends MainFragment {

    /**
     * Habit whose data is shown; it stays null until assigned from outside, and every method that
     * reads it assumes it is set.
     */
    public Habit habit;
    @BindView(R.id.infoLeftLabelView)
    public TextView infoLeftLabelView;
    @BindView(R.id.infoRightLabelView)
    public TextView infoRightLabelView;
    @BindView(R.id.infoLeftValueView)
    public TextView infoLeftValueView;
    @BindView(R.id.infoRightValueView)
    public TextView infoRightValueView;
    @BindView(R.id.infoLeftImageView)
    public ImageView infoLeftImageView;
    @BindView(R.id.infoRightImageView)
    public ImageView infoRightImageView;
    @BindView(R.id.tipView)
    public TextView tipView;
    @BindView(R.id.infoLayout)
    public ViewGroup infoLayout;
    @BindView(R.id.stepsFaqView)
    public TextView stepsFaqView;

    @BindView(R.id.chartTitleView)
    public TextView chartTitleView;
    @BindView(R.id.chartView)
    public ChartView chartView;

    @BindView(R.id.bpChartLayout)
    public ViewGroup bpChartLayout;

    /**
     * Public no-argument constructor, which the Android framework needs to re-create a fragment;
     * it does not set habit.
     */
    public HabitDetailChartFragment(){}

    @Override
    public String getTitle() {
        // Resolves the habit type's label resource to text, so it needs an attached context.
        return getString(habit.getHabitType().getLabelResId());
    }

    @Override
    public void updateToolbar() {

    }

    @Override
    public int getLayoutResId() {
        return 2131492957;
    }

    /**
     * Rebuilds the info row, chart and tip from the recorder; passing skipTip as true keeps the
     * current tip text instead of drawing a new random one.
     */
    public void updateInfoViews(boolean skipTip) {
        Recorder recorder = RecordedKt.getRecorder(habit);
        // The recent window runs from one calendar month before today up to today, both as
        // LocalDate values with no time of day.
        LocalDate start = new LocalDate().minusMonths(1);
        LocalDate end = new LocalDate();

        // Both value views take the habit type's colour resource, resolved against the context;
        // the label views keep the colour from the layout.
        int color = ContextCompat.getColor(getContext(), habit.getHabitType().getColor());
        infoLeftValueView.setTextColor(color);
        infoRightValueView.setTextColor(color);

        // Branches on the enum's declaration position, so reordering HabitType constants would
        // move types between these cases without any compile error.
        switch (habit.getHabitType().ordinal()) {
            case 0:
                infoLeftLabelView.setText(2131820884);
                // The average is multiplied by 100 and given a percent sign, e.g. 0.5 shows as
                // 50%, and that text is then placed into a format string resource.
                infoLeftValueView.setText(getString(2131820887, Util.wholeNumberFormat
                        .format(recorder.calculateAvgFromDate(start, end, 0) * 100) + '%'));
                // Only the percent case sets a fixed 25sp size; the other cases keep the size from
                // the layout.
                infoLeftValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                infoRightLabelView.setText(2131820883);
                // Same calculation as the left value, but from the habit's earliest date, so it
                // covers the whole history rather than one month.
                infoRightValueView.setText(getString(2131820887,
                                Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(habit.getEarliest(), end, 0) * 100) + '%'));
                infoRightValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                break;
            case 1:
                infoLeftLabelView.setText(2131822438);
                infoLeftValueView.setText(Util.oneDecimalFormat.format(recorder.calculateAvgFromDate(start, end, 0)));
                infoRightLabelView.setText(2131822439);
                infoRightValueView.setText(getString(2131821836, Util.oneDecimalFormat.format(recorder.calculatePercentChangeAtDataIndex(0))));
                break;
            case 2:
                infoLeftLabelView.setText(2131822430);
                infoLeftValueView.setText(Util.oneDecimalFormat.format(recorder.calculateAvgFromDate(start, end, 0)));
                infoRightLabelView.setText(2131822431);
                infoRightValueView.setText(getString(2131821836,
                        Util.oneDecimalFormat.format(recorder.calculatePercentMetTargetAtDataIndex(0))));
                break;
            case 3:
                infoLeftLabelView.setText(2131822004);
                infoLeftValueView.setText(Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(start, end, 0)));
                infoRightLabelView.setText(2131822008);
                // Shows the highest value inside the one-month window, as a whole number.
                infoRightValueView.setText(Util.wholeNumberFormat.format(recorder.calculateHighestValueFromDate(start, end, 0)));

                // Only this case reveals the FAQ text, and LinkMovementMethod is what lets taps on
                // links inside a TextView open them.
                stepsFaqView.setVisibility(View.VISIBLE);
                stepsFaqView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 4:
                infoLeftLabelView.setText(2131820649);
                infoLeftValueView.setText(Util.oneDecimalFormat.format(recorder.calculateAvgFromDate(start, end, 0)));
                infoRightLabelView.setText(2131820648);
                // Both sides average the same month of samples but pass a different last argument
                // (0 and 1), so they show different figures, the right one formatted as a whole
                // number.
                infoRightValueView.setText(Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(start, end, 1)));
                break;
            case 5:
                infoLeftLabelView.setText(2131820637);
                infoLeftValueView.setText(Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(start, end, 0)));
                infoRightLabelView.setText(2131820638);
                // The month's lowest and highest values are each formatted to one decimal and
                // passed as two arguments into one string resource.
                infoRightValueView.setText(getString(2131820639,
                        Util.oneDecimalFormat.format(recorder.calculateLowestValueFromDate(start, end, 0)),
                        Util.oneDecimalFormat.format(recorder.calculateHighestValueFromDate(start, end, 0))));
                break;
            case 6:
                infoLeftLabelView.setText(2131821527);
                infoRightLabelView.setText(2131821532);
                // Each branch sets visibility both ways, so a refresh after the first sample is
                // added, or after all samples are gone, leaves images and text in a consistent
                // state.
                if (!recorder.getSamples().isEmpty()) {
                    // The month's average is rounded to the nearest whole number and used as a
                    // MoodType ordinal, e.g. 2.6 becomes 3; the last sample's value is cast
                    // instead, which truncates toward zero.
                    MoodType avgMood = MoodType.getFromOrdinal((int) Math.round(recorder.calculateAvgFromDate(start, end, 0)));
                    MoodType lastMood = MoodType.getFromOrdinal((int) recorder.getLastSample().getValue());

                    infoLeftImageView.setImageResource(avgMood.getColorImage());
                    infoRightImageView.setImageResource(lastMood.getColorImage());
                    infoLeftImageView.setVisibility(View.VISIBLE);
                    infoRightImageView.setVisibility(View.VISIBLE);
                    infoRightValueView.setVisibility(View.GONE);
                    infoLeftValueView.setVisibility(View.GONE);
                } else {
                    infoLeftValueView.setText(2131821621);
                    infoRightValueView.setText(2131821621);
                    infoLeftImageView.setVisibility(View.GONE);
                    infoRightImageView.setVisibility(View.GONE);
                    infoRightValueView.setVisibility(View.VISIBLE);
                    infoLeftValueView.setVisibility(View.VISIBLE);
                }
                break;
            // An unmatched type returns early, so the chart title, chart and tip are not updated
            // for it.
            default:
                new StringBuilder("update, no info layout found for habit type: ").append(habit.getHabitType()).toString();
                return;
        }

        chartTitleView.setText(habit.getHabitType().getChartTitle());
        // The chart is loaded from the whole habit and does not use the one-month window above.
        chartView.loadRecorded(habit);

        // The blood-pressure layout is only ever made visible; nothing in this class hides it
        // again.
        if(habit.getHabitType() == HabitType.BloodPressure){
            bpChartLayout.setVisibility(View.VISIBLE);
        }

        if (!skipTip) {
            tipView.setText(habit.getHabitType().getRandomTip());
        }
    }

    @Override
    public void onStart() {
        // Registration here pairs with the unregister in onStop, so the @Subscribe method only
        // runs while the fragment is started; EventBus throws if the same object registers twice
        // without unregistering.
        super.onStart();
        // register this class for bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister this class from bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isActivityFlagSet returns true, the views are left unfilled and no recorder values
        // are computed.
        if (isActivityFlagSet()) return;
        updateInfoViews(false);

    }


    /**
     * EventBus delivers this on the main thread, so touching views is allowed; the activity check
     * skips the refresh once the fragment is detached, where getContext and getString would fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRefreshed(DataRefreshEvent refreshEvent) {
        if (getActivity() != null) {
            updateInfoViews(false);
        }
    }
}
