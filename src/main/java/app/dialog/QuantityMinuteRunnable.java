/*
 * On older platforms, polls the time picker every 300 ms until its minute stops changing. It then
 * snaps the minute through the dialog's adjustMinute and clears the adjusting flag that
 * QuantityTimePickerListener set.
 */
package app.dialog;

import android.os.Handler;

import com.lorvarex.modals.QuantityTimePickerDialog;

public final class QuantityMinuteRunnable implements Runnable {
    public final QuantityTimePickerDialog dialog;

    public QuantityMinuteRunnable(final QuantityTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final QuantityTimePickerDialog dialog = this.dialog;
        // Two equal reads taken 300 ms apart end the loop; any difference records the new minute
        // and waits again.
        if (dialog.lastMinute != dialog.timePicker.getCurrentMinute()) {
            // Still spinning - wait and check again
            dialog.lastMinute = dialog.timePicker.getCurrentMinute();
            // Each pass schedules a fresh instance that holds the same dialog.
            new Handler().postDelayed(new QuantityMinuteRunnable(dialog), 300);
        } else {
            // Done spinning - apply the adjusted minute
            dialog.timePicker.setCurrentMinute(dialog.adjustMinute(dialog.timePicker.getCurrentMinute()));
            dialog.adjusting = false;
        }
    }
}
