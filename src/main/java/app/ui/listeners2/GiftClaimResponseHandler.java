/*
 * Acts on the result code of a successful gift claim reply. Code 0 saves the gift and badge
 * locally, refreshes data, queues a success toast, logs the redemption, starts polling and
 * rebuilds views. Codes 114 and 116 show specific toasts, and 116 also hands GiftClaimedTask to
 * MangoORM.transact. Any other code shows a generic error toast. A reply that is not successful
 * reaches none of these branches.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.responses.GiftClaimResponse;
import com.lorvarex.ui.fragments.GiftDetailFragment;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Gift claim response
 **/
public final class GiftClaimResponseHandler implements Consumer<Response<GiftClaimResponse>> {

    private final GiftDetailFragment fragment;

    public GiftClaimResponseHandler(final GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Response<GiftClaimResponse> response) {
        if (response.isSuccessful()) {
            // The switch chooses by the server's numeric result; for example, 116 toasts the
            // already-won text formatted with the win's level and then passes GiftClaimedTask to
            // MangoORM.transact.
            switch (response.body().getResult()) {
                    // award gift
                case 0:
                    final User user = MangoORM.getUser();
                    // The user is fetched before the transact call and handed to
                    // GiftAwardRunnable, which applies the gift claim and the badge in one run.
                    MangoORM.transact(new GiftAwardRunnable(fragment, user));

                    // refresh data
                    Mango.dataRefresh();

                    // success toast
                    FancyToast toast = new FancyToast(R.string.congrats_gift_toast_text);
                    toast.iconRes = R.drawable.ic_bowtie;
                    toast.withTrackingTag(Const.TrackingTag.Gift);
                    toast.setBackgroundColor(3);
                    toast.enqueue();

                    // log analytics
                    Event.log(Event.GiftSuccessfullyRedeemed);

                    // start polling
                    Pollers.startPolling(fragment.apiClient);
                    // Views are rebuilt last, after the local write, the data refresh call and the
                    // start of polling.
                    fragment.getBaseActivity().initViews();
                    break;
                // For this code nothing is written locally; only a toast with the application
                // instance is shown.
                case 114:
                    // too soon
                    Toast.makeText(
                                    MangoApp.instance,
                                    R.string.gift_claimable_date_not_reached_error,
                                    Toast.LENGTH_LONG)
                            .show();
                    break;
                case 116:
                    // already won
                    Toast.makeText(
                                    fragment.getContext(),
                                    fragment.getString(R.string.already_won_this_gift, fragment.win.getLevel()),
                                    Toast.LENGTH_LONG)
                            .show();
                    MangoORM.transact(new GiftClaimedTask(fragment));
                    break;
                // Any result other than 0, 114 or 116 ends here with a generic message and no
                // local change.
                default:
                    Toast.makeText(
                                    fragment.getContext(),
                                    R.string.gift_claim_generic_error,
                                    Toast.LENGTH_LONG)
                            .show();
            }
        }
    }
}
