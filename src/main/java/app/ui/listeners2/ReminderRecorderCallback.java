/*
 * Recorder listener for the reminder dialog that asks the fragment to show its first available
 * item on every record state change. Starting and stopping are handled alike, and the isRecording
 * flag is not read.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.ui.views.ReminderRecorderListener;

/**
 * Recorder callback of the reminder dialog
 **/
public final class ReminderRecorderCallback implements ReminderRecorderListener {

    private final ReminderDialogFragment fragment;

    public ReminderRecorderCallback(final ReminderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecordStateChanged(final boolean isRecording) {
        fragment.showFirstAvailable();
    }
}
