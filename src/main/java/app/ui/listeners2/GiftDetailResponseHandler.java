/*
 * RxJava consumer for the gift detail request of an inbox product screen. On success it writes the
 * returned HTML into the fragment's message through SetGiftDetailBodyTask inside a MangoORM
 * transaction, then dismisses the dialog and shows the body. On failure it skips the write but
 * still dismisses the dialog and calls showBody.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.GiftDetailResponse;
import com.lorvarex.ui.fragments.InboxProductFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import retrofit2.Response;

public final class GiftDetailResponseHandler implements Consumer {

    public final InboxProductFragment fragment;

    public GiftDetailResponseHandler(InboxProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Response<GiftDetailResponse> response = (Response<GiftDetailResponse>) obj;
        int defaultValue = InboxProductFragment.defaultValue;
        Objects.requireNonNull(this.fragment);
        InboxProductFragment fragment = this.fragment;

        // On a non-2xx response the dialog is dismissed and showBody shows the no-network state,
        // as after a failed request.
        if (!response.isSuccessful()) {
            response.code();
            response.message();
            DialogManager.dismissAndShowNext();
            fragment.showBody();
        }
        else {
            final SetGiftDetailBodyTask sgdbTask = new SetGiftDetailBodyTask(fragment, response.body());

            // The message is written before showBody runs, so showBody sees the updated body; a
            // null response body sets the message body to null.
            MangoORM.transact(sgdbTask);
            DialogManager.dismissAndShowNext();
            fragment.showBody();
        }
    }
}
