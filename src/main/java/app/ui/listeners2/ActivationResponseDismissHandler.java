/*
 * Stateless success consumer for an activation request that calls DialogManager.dismissAndShowNext
 * on every response; the response is never read, successful or not.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.ActivationCodeResponse;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Dismisses the current dialog when an activation response arrives
 **/
public final class ActivationResponseDismissHandler implements Consumer<Response<ActivationCodeResponse>> {

    /**
     * One shared instance serves every subscription, since the class holds no state.
     */
    public static final ActivationResponseDismissHandler INSTANCE = new ActivationResponseDismissHandler();

    private ActivationResponseDismissHandler() {}

    @Override
    public final void accept(final Response<ActivationCodeResponse> response) {
        DialogManager.dismissAndShowNext();
    }
}
