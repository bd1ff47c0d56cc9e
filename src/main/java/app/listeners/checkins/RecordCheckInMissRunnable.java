/*
 * Runnable that marks the dose of a RecordCheckInView as missed, reading the view's dose field
 * when run rather than at construction.
 */
package app.listeners.checkins;

import com.lorvarex.ui.views.checkins.RecordCheckInView;

public final class RecordCheckInMissRunnable implements Runnable {
    public final RecordCheckInView view;

    @Override
    public final void run() {
        this.view.dose.miss();
    }

    public RecordCheckInMissRunnable(RecordCheckInView view) {
        this.view = view;
    }
}
