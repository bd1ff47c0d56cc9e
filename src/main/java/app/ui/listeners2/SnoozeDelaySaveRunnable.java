/*
 * Stores the snooze delay captured at construction on the current user when run; this class does
 * not check the int's range or unit.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

/**
 * Snooze delay save
 **/
public final class SnoozeDelaySaveRunnable implements Runnable {

    private final int snoozeDelay;

    public SnoozeDelaySaveRunnable(final int snoozeDelay) {
        this.snoozeDelay = snoozeDelay;
    }

    @Override
    public final void run() {
        MangoORM.getUser().setSnoozeDelay(snoozeDelay);
    }
}
