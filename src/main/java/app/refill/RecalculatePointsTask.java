/*
 * A stateless shared Runnable that, each time it runs, calls calculatePointsAndLevel on the user
 * returned by MangoORM.getUser().
 */
package app.refill;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class RecalculatePointsTask implements Runnable {
    public static final RecalculatePointsTask INSTANCE = new RecalculatePointsTask();

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        MangoORM.getUser().calculatePointsAndLevel();
    }
}
