/*
 * A Runnable that removes the dose from the history view's day and then calls takeAsNeededUntake
 * on it. getDay() is read at run time, so the task uses whatever day the view holds then.
 */
package app.refill;

import com.lorvarex.domain.Dose;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class RemoveDoseUntakeTask implements Runnable {
    public final HistoryDayItemView historyDayItemView;
    public final Dose dose;

    public RemoveDoseUntakeTask(HistoryDayItemView historyDayItemView, Dose dose) {
        this.historyDayItemView = historyDayItemView;
        this.dose = dose;
    }

    @Override
    public final void run() {
        HistoryDayItemView historyDayItemView = this.historyDayItemView;
        Dose dose = this.dose;
        historyDayItemView.getDay().removeDose(dose);
        dose.takeAsNeededUntake();
    }
}
