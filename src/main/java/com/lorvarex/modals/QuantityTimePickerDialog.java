package com.lorvarex.modals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.Toast;

import app.dialog.QuantityCursorClickListener;
import app.dialog.QuantityDecrementClickListener;
import app.dialog.QuantityIncrementClickListener;
import app.dialog.QuantityTimePickerListener;

import com.lorvarex.R;
import com.lorvarex.util.Util;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * Picker for one reminder of a schedule: its time, its weekday (weekly schedules only) and the
 * number of doses it takes (when quantities per reminder are on). Minutes move in steps of five.
 * OK hands hour, minute, weekday (Sunday is 0; -1 when no weekday is picked) and quantity (null
 * when no quantity is picked) to the listener.
 */
public class QuantityTimePickerDialog extends AlertDialog {

    /**
     * Reminder times are kept on five-minute steps, the period at which due reminders are shown
     * again.
     */
    public static final int MINUTE_STEP = 5;

    public final QuantityTimePickedListener listener;
    public final boolean hasQuantity;
    public double quantity;
    public TimePicker timePicker;
    public NumberPicker dayPicker;
    public EditText quantityInput;
    public int lastMinute;
    public boolean adjusting;

    public QuantityTimePickerDialog(Context context, int hour, int minute, int weekday, Double quantity,
                                    QuantityTimePickedListener listener) {
        super(context);
        this.listener = listener;
        this.hasQuantity = quantity != null;
        this.quantity = quantity != null ? quantity : 1;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        if (weekday >= 0) {
            dayPicker = new NumberPicker(context);
            String[] days = Arrays.copyOfRange(new DateFormatSymbols().getWeekdays(), 1, 8);
            dayPicker.setMinValue(0);
            dayPicker.setMaxValue(6);
            dayPicker.setDisplayedValues(days);
            dayPicker.setValue(Math.min(6, weekday));
            layout.addView(dayPicker);
        }

        timePicker = new TimePicker(context);
        lastMinute = adjustMinute(minute);
        timePicker.setHour(hour);
        timePicker.setMinute(lastMinute);
        timePicker.setOnTimeChangedListener(new QuantityTimePickerListener(this));
        layout.addView(timePicker);

        if (hasQuantity) {
            LinearLayout quantityRow = new LinearLayout(context);
            quantityRow.setOrientation(LinearLayout.HORIZONTAL);
            quantityRow.setGravity(Gravity.CENTER_VERTICAL);

            Button decrement = new Button(context);
            decrement.setText("-");
            decrement.setOnClickListener(new QuantityDecrementClickListener(this));
            quantityRow.addView(decrement);

            quantityInput = new EditText(context);
            quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            quantityInput.setHint(R.string.quantity);
            quantityInput.setText(String.valueOf(this.quantity));
            quantityInput.setCursorVisible(false);
            quantityInput.setOnClickListener(new QuantityCursorClickListener(this));
            quantityRow.addView(quantityInput);

            Button increment = new Button(context);
            increment.setText("+");
            increment.setOnClickListener(new QuantityIncrementClickListener(this));
            quantityRow.addView(increment);

            layout.addView(quantityRow);
        }

        setView(layout);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> onOk());
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    /**
     * Moves a minute onto a five-minute step. One step up or down from the last shown minute (as
     * the picker's spinner moves) goes on to the next step in that direction, so the spinner can
     * still be turned; any other minute goes to the nearest step.
     */
    public int adjustMinute(int minute) {
        int adjusted;
        if (minute % MINUTE_STEP == 0) {
            adjusted = minute;
        } else if (minute == (lastMinute + 1) % 60) {
            adjusted = (minute / MINUTE_STEP + 1) * MINUTE_STEP % 60;
        } else if (minute == (lastMinute + 59) % 60) {
            adjusted = minute / MINUTE_STEP * MINUTE_STEP;
        } else {
            adjusted = Math.round(minute / (float) MINUTE_STEP) * MINUTE_STEP % 60;
        }
        lastMinute = adjusted;
        return adjusted;
    }

    /**
     * A typed quantity below 1 or not a number is refused with a toast, and the reminder is left as
     * it was.
     */
    public void onOk() {
        Double pickedQuantity = null;
        if (hasQuantity) {
            double typed = Util.toDoubleOrDefault(quantityInput.getText(), 0);
            if (typed < 1) {
                Toast.makeText(getContext(), R.string.dialog_quantities_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            quantity = typed;
            pickedQuantity = typed;
        }
        int day = dayPicker != null ? dayPicker.getValue() : -1;
        listener.onQuantityTimePicked(timePicker.getHour(), timePicker.getMinute(), day, pickedQuantity);
    }

    public interface QuantityTimePickedListener {
        void onQuantityTimePicked(int hour, int minute, int day, Double quantity);
    }
}
