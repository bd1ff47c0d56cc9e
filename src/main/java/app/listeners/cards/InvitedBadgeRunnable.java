/*
 * Adds an extra amount to the user's current day and then awards the Invited badge, both on the
 * current user.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.BadgeIcon;

public final class InvitedBadgeRunnable implements Runnable {
    public static final InvitedBadgeRunnable instance = new InvitedBadgeRunnable();

    @Override
    public final void run() {
        //Get the stupid badge
        MangoORM.getUser().todayDay().addExtra(10);
        MangoORM.getUser().awardBadge(BadgeIcon.Invited);
    }
}
