/*
 * A stateless shared Runnable that, each time it runs, calls addExtra(5) on the current user's
 * todayDay() result.
 */
package app.nux;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.nux.NuxTeachFragment;

public final class AddDailyExtraTask implements Runnable {
    public static final AddDailyExtraTask INSTANCE = new AddDailyExtraTask();

    @Override
    public final void run() {
        NuxTeachFragment.Companion companion = NuxTeachFragment.Companion;
        MangoORM.getUser().todayDay().addExtra(5);
    }
}
