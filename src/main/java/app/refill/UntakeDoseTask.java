/*
 * A Runnable bound to one dose whose run calls untake() on it, so undoing a take can be deferred
 * like the take tasks.
 */
package app.refill;

import com.lorvarex.domain.Dose;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class UntakeDoseTask implements Runnable {
    public final Dose dose;

    public UntakeDoseTask(Dose dose) {
        this.dose = dose;
    }

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        this.dose.untake();
    }
}
