/*
 * Marks the win held by the gift detail fragment as claimed by setting its claimed state to Yes.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Claimed;
import com.lorvarex.ui.fragments.GiftDetailFragment;

public final class GiftClaimedTask implements Runnable {
    public final GiftDetailFragment fragment;

    public GiftClaimedTask(GiftDetailFragment giftDetailFragment) {
        this.fragment = giftDetailFragment;
    }

    @Override
    public final void run() {
        this.fragment.win.setClaimed(Claimed.Yes);
    }
}
