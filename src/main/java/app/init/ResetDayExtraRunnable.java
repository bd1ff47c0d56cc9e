/*
 * Runnable that sets the extra count of the Day it holds to zero, the reverse of
 * DayExtraAddRunnable's increment.
 */
package app.init;

import com.lorvarex.domain.Day;
import com.lorvarex.initialization.MangoAppInitialization;

public final class ResetDayExtraRunnable implements Runnable {

    public final Day day;

    public ResetDayExtraRunnable(Day day) {
        this.day = day;
    }

    @Override
    public void run() {
        Day day = this.day;
        boolean debug = MangoAppInitialization.initialized;
        day.setExtra(0);
    }
}
