/*
 * Shows one reminder row: a med icon, name and dose text, notes, a selection checkbox and
 * minus/plus controls for how many units to take. The owner sets reminder and
 * reminderTappedListener, then calls the bind and update methods. The minus and plus handlers keep
 * the reminder's take count between 0 and the quantity remaining, redraw the controls and notify
 * the listener. Child views and the two colors are bound in onFinishInflate, so none of these
 * methods may run before inflation finishes.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.adapters.ReminderListAdapter;

public class ReminderItemView extends RelativeLayout {
    public final static int UNSET = 0;

    @BindView(R.id.rl_medIcon)
    public IconView medIcon;

    @BindView(R.id.rl_med_name_dose_info)
    public ViewGroup medNameDoseInfo;

    @BindView(R.id.rl_nameView)
    public TextView nameView;

    @BindView(R.id.rl_infoView)
    public TextView infoView;

    @BindView(R.id.rl_doses_remaining_view)
    public TextView dosesRemainingView;

    @BindView(R.id.rl_notes)
    public TextView notesView;

    @BindView(R.id.checkbox)
    public CheckBox checkBox;

    @BindView(R.id.rl_TANDecrementBtn)
    public ImageView decrementView;

    @BindView(R.id.rl_TANIncrementBtn)
    public ImageView incrementView;

    @BindView(R.id.rl_increment_decrement_view)
    public ViewGroup incrementDecrementView;

    @BindColor(R.color.mango_dark_red)
    public int darkRed;

    @BindColor(R.color.mango_grey_dark)
    public int grey;

    public Reminder reminder;
    public ReminderListAdapter.ReminderTappedListener reminderTappedListener;

    public ReminderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a copy of the drawable painted one solid color. mutate() gives this instance its own
     * state, so the tint does not spread to other users of the same resource. SRC_IN keeps the
     * shape's alpha and replaces its color. colorId is a color resource id, not a resolved color
     * value.
     */
    public final Drawable getTintedDrawable(int resId, int colorId) {
        Drawable drawable = getContext().getDrawable(resId).mutate();
        drawable.setColorFilter(ContextCompat.getColor(getContext(), colorId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public void bindNotes() {
        String note = reminder.getSchedulable().getNote();
        // A null or empty note hides the view with GONE, so the row reserves no blank space for
        // it.
        if (note != null && !note.isEmpty()) {
            notesView.setText(reminder.getSchedulable().getNote());
            notesView.setVisibility(View.VISIBLE);
        } else notesView.setVisibility(View.GONE);
    }

    public final void updateSelectedState() {
        // Unselected rows fade the icon and the name/dose block to half opacity; the checkbox
        // reflects this through its selected state, not its checked state.
        if (reminder.isSelected()) {
            checkBox.setSelected(true);
            medIcon.setAlpha(1.0f);
            medNameDoseInfo.setAlpha(1.0f);
        } else {
            checkBox.setSelected(false);
            medIcon.setAlpha(0.5f);
            medNameDoseInfo.setAlpha(0.5f);
        }
    }

    public final void updateTakeCountViews() {
        // The schedulable is cast to Med here and again below, so this method only works for
        // reminders whose schedulable is a Med.
        infoView.setText(MangoLookup.getUnitForForm(((Med) reminder.getSchedulable()).getMorph(), reminder.getTakeCount()));

        // Minus is enabled only above zero, and plus only while the count is below the quantity
        // remaining. For example, with 3 remaining and a count of 3, plus is disabled and grey
        // while minus stays blue.
        decrementView.setEnabled(reminder.getTakeCount() > 0);
        decrementView.setImageDrawable(
                getTintedDrawable(R.drawable.decrement_icon, reminder.getTakeCount() > 0 ? R.color.mango_blue : R.color.mango_grey_dark)
        );

        final boolean canIncrement = ((Med) reminder.getSchedulable()).getQuantityRemaining() > reminder.getTakeCount();
        incrementView.setEnabled(canIncrement);
        incrementView.setImageDrawable(
                getTintedDrawable(R.drawable.increment_icon, canIncrement ? R.color.mango_blue : R.color.mango_grey_dark)
        );
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick()
    public void onTANDecrementTapped() {
        Event.log(Event.ReminderTakeAsNeededMedDecrementBtnTapped);
        int count = reminder.getTakeCount();
        // This guard keeps the count from going below zero; the views are refreshed and the
        // listener notified whether or not the count changed.
        if (count > 0) {
            reminder.setTakeCount(count - 1);
        }
        updateTakeCountViews();
        reminderTappedListener.onReminderTapped();
    }

    @OnClick()
    public void onTANIncrementTapped() {
        Event.log(Event.ReminderTakeAsNeededMedIncrementBtnTapped);
        int count = reminder.getTakeCount();
        // Caps the count at the quantity remaining: with 2 left, taps move it 0, 1, 2, and a
        // further tap leaves it at 2.
        if (count < ((Med) reminder.getSchedulable()).getQuantityRemaining()) {
            reminder.setTakeCount(count + 1);
        }
        updateTakeCountViews();
        reminderTappedListener.onReminderTapped();
    }
}
