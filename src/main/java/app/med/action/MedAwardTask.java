/*
 * Adds 5 to today's extra, recalculates the user's level with true, and awards the FirstMed badge,
 * in that order.
 */
package app.med.action;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.BadgeIcon;

public final class MedAwardTask implements Runnable {
    public final User user;

    public MedAwardTask(User user) {
        this.user = user;
    }

    @Override
    public final void run() {
        User user = this.user;
        user.todayDay().addExtra(5);
        user.calculateLevel(true);
        user.awardBadge(BadgeIcon.FirstMed);
    }
}
