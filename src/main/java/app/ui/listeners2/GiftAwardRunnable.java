/*
 * Records a claimed gift on the given user from the fragment's product response and win, then
 * awards the GiftWon badge. GiftClaimResponseHandler hands it to MangoORM.transact on a result of
 * 0.
 */
package app.ui.listeners2;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.ui.fragments.GiftDetailFragment;

/**
 * Gifts achievement
 **/
public final class GiftAwardRunnable implements Runnable {

    private final GiftDetailFragment fragment;
    private final User user;

    public GiftAwardRunnable(final GiftDetailFragment fragment, final User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void run() {
        user.claimGift(this.fragment.getProductResponse(), this.fragment.win);
        user.awardBadge(BadgeIcon.GiftWon);
    }
}
