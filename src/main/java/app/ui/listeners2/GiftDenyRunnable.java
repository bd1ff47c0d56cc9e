/*
 * Confirms a gift denial: it logs the tap, fires the deny request for the win number, then marks
 * the win unclaimed and rebuilds views.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.networking.requests.GiftDenyRequest;
import com.lorvarex.ui.fragments.GiftListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gifts denial
 **/
public final class GiftDenyRunnable implements Runnable {

    private final GiftListFragment fragment;

    public GiftDenyRunnable(final GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Event.log(Event.GiftClaimCardDenyWarningConfirmTapped);
        // The request runs on the io scheduler with an empty success consumer, and errors go to
        // GiftDenyErrorHandler. The local unclaim and view rebuild below run right away and do not
        // wait for the reply.
        fragment.apiClient
                .service
                .denyGift(fragment.apiClient.getAuthorizationHeader(), new GiftDenyRequest(fragment.win.getWinNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, GiftDenyErrorHandler.INSTANCE);
        MangoORM.transact(new GiftClaimUnclaimRunnable(fragment));
        fragment.getBaseActivity().initViews();
    }
}
