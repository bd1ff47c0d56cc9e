/*
 * Copies the friends card's invite count to the user.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.cards.FriendsCardView;

public final class InviteCountRunnable implements Runnable {
    public final FriendsCardView cardView;

    public InviteCountRunnable(FriendsCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        // The count is read when run, not when built, so it picks up any change made in between.
        MangoORM.getUser().setInviteCount(cardView.inviteCount);
    }
}
