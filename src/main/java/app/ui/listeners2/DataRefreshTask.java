/*
 * Shared task that recalculates the account, calls persistToCBL, then triggers a data refresh, in
 * that order.
 */
package app.ui.listeners2;

import com.lorvarex.globals.Mango;

public final class DataRefreshTask implements Runnable {
    public static final DataRefreshTask instance = new DataRefreshTask();

    @Override
    public final void run() {
        Mango.calculateAccount();
        Mango.persistToCBL();
        Mango.dataRefresh();
    }
}
