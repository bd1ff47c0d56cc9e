/*
 * A Runnable singleton with no fields. Each run fetches the current user through
 * MangoORM.getUser() and calls calculatePointsAndLevel on that user.
 */
package app.refill;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class RecalculatePointsOnHistoryTask implements Runnable {
    public static final RecalculatePointsOnHistoryTask INSTANCE = new RecalculatePointsOnHistoryTask();

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        MangoORM.getUser().calculatePointsAndLevel();
    }
}
