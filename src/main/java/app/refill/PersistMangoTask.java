/*
 * A stateless shared Runnable whose run calls Mango.persistToCBL(), so that step can be passed
 * wherever a Runnable is expected.
 */
package app.refill;

import com.lorvarex.globals.Mango;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class PersistMangoTask implements Runnable {
    public static final PersistMangoTask INSTANCE = new PersistMangoTask();

    @Override
    public final void run() {
        int initFlag = HistoryDayItemView.defaultValue;
        Mango.persistToCBL();
    }
}
