/*
 * A Runnable bound to one Dose whose run calls dose.take(false), the same call TakeDoseQuietTask
 * makes.
 */
package app.refill;

import com.lorvarex.domain.Dose;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class TakeDoseTask implements Runnable {
    public final Dose dose;

    public TakeDoseTask(Dose dose) {
        this.dose = dose;
    }

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        this.dose.take(false);
    }
}
