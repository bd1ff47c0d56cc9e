/*
 * A Runnable holding one Dose, fixed at construction, whose run calls take(false) on that dose.
 */
package app.refill;

import com.lorvarex.domain.Dose;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class TakeDoseQuietTask implements Runnable {
    public final Dose dose;

    public TakeDoseQuietTask(Dose dose) {
        this.dose = dose;
    }

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        this.dose.take(false);
    }
}
