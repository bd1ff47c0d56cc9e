/*
 * Runnable that sets one day's extra value to zero; FixOnboardingDaysTask runs it inside a
 * MangoORM transaction.
 */
package app.ui.listeners2;

import com.lorvarex.domain.Day;

public final class ResetDayExtraTask implements Runnable {

    public final Day day;

    public ResetDayExtraTask(Day day) {
        this.day = day;
    }

    @Override
    public final void run() {
        Day day = this.day;
        day.setExtra(0);
    }
}
