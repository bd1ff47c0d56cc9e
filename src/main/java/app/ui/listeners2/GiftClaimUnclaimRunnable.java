/*
 * Sets the list fragment's current win back to Claimed.No when run; GiftDenyRunnable passes it to
 * MangoORM.transact right after sending the deny request.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Claimed;
import com.lorvarex.ui.fragments.GiftListFragment;

/**
 * Gift claim unclaim
 **/
public final class GiftClaimUnclaimRunnable implements Runnable {

    private final GiftListFragment fragment;

    public GiftClaimUnclaimRunnable(final GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.win.setClaimed(Claimed.No);
    }
}
