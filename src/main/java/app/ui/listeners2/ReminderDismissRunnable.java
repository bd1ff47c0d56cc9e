/*
 * Finishes a reminder action: it calls DialogManager.dismissAndShowNext, re-enables the fragment's
 * buttons, refreshes its view and stops the trace passed in at construction.
 */
package app.ui.listeners2;

import com.google.firebase.perf.metrics.Trace;
import com.lorvarex.managers.PerformanceTraceManager;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.ReminderDialogFragment;

/**
 * Reminder dismiss
 **/
public final class ReminderDismissRunnable implements Runnable {

    private final ReminderDialogFragment fragment;
    private final Trace trace;

    public ReminderDismissRunnable(final ReminderDialogFragment fragment, final Trace trace) {
        this.fragment = fragment;
        this.trace = trace;
    }

    @Override
    public final void run() {
        DialogManager.dismissAndShowNext();
        this.fragment.buttonsLayout.enableButtons();
        this.fragment.updateView();
        // The trace is stopped last, so its span covers the dialog dismissal, the button re-enable
        // and the view update.
        PerformanceTraceManager.stopTrace(this.trace);
    }
}
