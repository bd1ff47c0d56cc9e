/*
 * Saves the day count for the refill reminder on the current user when run; this class does not
 * range-check the int, so zero or negative values are passed on.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

/**
 * Refill reminder days save
 **/
public final class RefillReminderDaysSaveRunnable implements Runnable {

    private final int daysForRefillReminder;

    public RefillReminderDaysSaveRunnable(final int daysForRefillReminder) {
        this.daysForRefillReminder = daysForRefillReminder;
    }

    @Override
    public final void run() {
        MangoORM.getUser().setDaysForRefillReminder(daysForRefillReminder);
    }
}
