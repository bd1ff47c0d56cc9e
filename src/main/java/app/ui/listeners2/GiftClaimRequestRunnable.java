/*
 * Sends the claim request for the fragment's current product id and win number.
 */
package app.ui.listeners2;

import com.lorvarex.networking.requests.GiftClaimRequest;
import com.lorvarex.ui.fragments.GiftDetailFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gifts claim and request
 **/
public final class GiftClaimRequestRunnable implements Runnable {

    private final GiftDetailFragment fragment;

    public GiftClaimRequestRunnable(final GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The call goes through fragment.bindToLifecycle(), runs on the io scheduler and delivers
        // on the main thread, so both handlers may touch views and show toasts. Replies go to a
        // new GiftClaimResponseHandler and errors go to the shared GiftClaimErrorHandler.
        fragment.apiClient
                .service
                .claimGift(
                        fragment.apiClient.getAuthorizationHeader(),
                        new GiftClaimRequest(fragment.getProductResponse().getId(), fragment.win.getWinNo()))
                .compose(fragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new GiftClaimResponseHandler(fragment),
                        GiftClaimErrorHandler.INSTANCE);
    }
}
