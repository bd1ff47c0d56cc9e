/*
 * A Runnable bound to one User that, when run, adds 5 extra to that user's todayDay(),
 * recalculates the level with true, then awards the FirstMed badge, so the level recalculation
 * comes after the extra is added.
 */
package app.nux;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.ui.nux.NuxTeachFragment;

public final class AwardFirstMedTask implements Runnable {
    public final User user;

    public AwardFirstMedTask(User user) {
        this.user = user;
    }

    @Override
    public final void run() {
        User user = this.user;
        NuxTeachFragment.Companion companion = NuxTeachFragment.Companion;
        user.todayDay().addExtra(5);
        user.calculateLevel(true);
        user.awardBadge(BadgeIcon.FirstMed);
    }
}
