/*
 * Resets stored days for users enrolled in the shortened variant of the onboarding test. Every day
 * from the date stored for the given version string through today whose extra value is negative is
 * set back to zero.
 */
package app.ui.listeners2;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.util.ABTestUtil;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class FixOnboardingDaysTask implements Runnable {

    public static final FixOnboardingDaysTask instance = new FixOnboardingDaysTask();

    @Override
    public final void run() {
        DateTime applicationStart = MangoORM.getUser().getDateForVersion("2.6.10.20190131.0015.release-2.6.10 (107)");

        // No date stored for that version means there is nothing to reset.
        if (applicationStart == null) {
            return;
        }

        if (ABTestUtil.isEnrolledInVariant("Onboarding Refresh", "shortened")) {
            LocalDate today = new LocalDate();
            LocalDate currentDate = applicationStart.toLocalDate();

            // The range includes today; for example, a start of Monday with today Wednesday visits
            // three days, and each one is reset in its own transaction.
            while(!currentDate.isAfter(today)) {
                final Day day = MangoORM.getDayForDate(currentDate);

                if (day.getExtra() < 0) {
                    MangoORM.transact(new ResetDayExtraTask(day));
                }

                currentDate = currentDate.plusDays(1);
            }
        }
    }
}
