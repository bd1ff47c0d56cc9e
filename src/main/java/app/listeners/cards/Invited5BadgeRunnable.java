/*
 * Awards the Invited5 badge to the current user; the shared instance keeps no state.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.BadgeIcon;

public final class Invited5BadgeRunnable implements Runnable {
    public static final Invited5BadgeRunnable instance = new Invited5BadgeRunnable();

    @Override
    public final void run() {
        //Get the stupid badge
        MangoORM.getUser().awardBadge(BadgeIcon.Invited5);
    }
}
