/*
 * Snaps the time picker's minute through adjustMinute whenever the time changes. On API 23 and up
 * it does this at once; on older APIs it starts a QuantityMinuteRunnable polling loop that waits
 * for the picker to settle.
 */
package app.dialog;

import android.os.Handler;
import android.widget.TimePicker;

import com.lorvarex.modals.QuantityTimePickerDialog;
import com.lorvarex.util.Util;

import java.util.Objects;

public final class QuantityTimePickerListener implements TimePicker.OnTimeChangedListener {
    public final QuantityTimePickerDialog dialog;

    public QuantityTimePickerListener(final QuantityTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
        final QuantityTimePickerDialog dialog = this.dialog;
        // Fails fast with a NullPointerException if the listener was built with a null dialog.
        Objects.requireNonNull(dialog);
        // TimePicker.getMinute and setMinute exist only from API 23, so older versions go through
        // the current-minute accessors inside the runnable.
        if (Util.isApiBelow(23)) {
            // While the picker spins, the adjusting flag stops repeated change events from
            // starting a second loop; QuantityMinuteRunnable clears it when done.
            if (!dialog.adjusting) {
                // Begin the polling loop
                dialog.adjusting = true;
                new Handler().postDelayed(new QuantityMinuteRunnable(dialog), 300);
            }
        } else dialog.timePicker.setMinute(dialog.adjustMinute(dialog.timePicker.getMinute()));
    }
}
