/*
 * A RelativeLayout form step that shows a frequency section with two wheel pickers and, once next
 * is tapped, a reminders section in its place. Its view fields stay null until onFinishInflate
 * binds them through ButterKnife, so no getter or click handler may be used before inflation
 * finishes. The ReminderForm getters hand the bound pickers and views to outside code, and the
 * skip and next handlers each log an Event before changing visibility.
 */
package com.lorvarex.ui.views.schedulables;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.FormReminders;
import com.lorvarex.ui.ReminderForm;

public class SchedulableSpotlightFrequencyView extends RelativeLayout
        implements ReminderForm {
    @BindView(R.id.headerView) public TextView headerView;
    @BindView(R.id.frequencyLayout) public View frequencyLayout;
    @BindView(R.id.frequencyPickerLayout) public View frequencyPickerLayout;
    @BindView(R.id.remindersLayout) public ViewGroup remindersLayout;
    @BindView(R.id.reminderTextView) public TextView reminderTextView;
    @BindView(R.id.frequencyTextView) public TextView frequencyTextView;
    @BindView(R.id.frequencyLabelView) public TextView frequencyLabelView;
    @BindView(R.id.frequencyValueView) public TextView frequencyValueView;
    @BindView(R.id.remindersContainer) public View remindersContainer;
    @BindView(R.id.frequencyInputNumber) public WheelPicker frequencyInputNumber;
    @BindView(R.id.frequencyInputUnit) public WheelPicker frequencyInputUnit;
    @BindView(R.id.footer) public ViewGroup footer;
    @BindView(R.id.skipButton) public Button skipButton;

    /**
     * Two-argument constructor used when the view is inflated from XML; it binds nothing itself.
     */
    public SchedulableSpotlightFrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public WheelPicker getFrequencyInputNumber() {
        return frequencyInputNumber;
    }

    @Override
    public ViewGroup getFrequencyInputLayout() {
        return null;
    }

    @NonNull
    @Override
    public WheelPicker getFrequencyInputUnit() {
        return frequencyInputUnit;
    }

    @NonNull
    @Override
    public TextView getFrequencyValue() {
        return frequencyValueView;
    }

    @Override
    public void refreshFrequency() {
        throw null;
    }

    @NonNull
    @Override
    public ViewGroup getRemindersLayout() {
        return remindersLayout;
    }

    @NonNull
    @Override
    public FormReminders getReminders() {
        return null;
    }

    @Override
    public void updateReminders() {

    }

    /**
     * Runs once the XML children exist, which is why binding happens here rather than in the
     * constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.skipButton)
    public void onSkip() {
        Event.log(Event.AddCareRecipientSpotlightFrequencySkipTapped);
        // Skipping closes the step, as the other spotlight steps close.
        setVisibility(GONE);
    }

    @OnClick(R.id.nextButton)
    public void onNext() {
        Event.log(Event.AddCareRecipientSpotlightFrequencyNextTapped);
        // Switches the step from frequency entry to reminders by hiding both frequency sections
        // and showing the reminders container; tapping next again reaches the same end state.
        frequencyLayout.setVisibility(GONE);
        frequencyPickerLayout.setVisibility(GONE);
        remindersContainer.setVisibility(VISIBLE);

        // The cast requires footer to be a direct child of a RelativeLayout; the rule is added to
        // its existing params and set back so layout runs again with the footer pinned to the
        // parent's bottom.
        LayoutParams params = (LayoutParams) footer.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        footer.setLayoutParams(params);
    }
}
