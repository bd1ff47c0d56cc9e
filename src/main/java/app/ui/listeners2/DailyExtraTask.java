/*
 * Adds an extra of 10 to the day record for today's local date, then has the user recalculate its
 * level.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

import org.joda.time.LocalDate;

public final class DailyExtraTask implements Runnable {
    public static final DailyExtraTask instance = new DailyExtraTask();

    @Override
    public final void run() {
        MangoORM.getDayForDate(new LocalDate()).addExtra(10);
        MangoORM.getUser().calculateLevel(true);
    }
}
