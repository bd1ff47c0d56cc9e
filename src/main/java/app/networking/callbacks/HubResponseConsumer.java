/*
 * Routes a hub summary response. A successful one with a body is posted to the manager's patient
 * welcome summary LiveData. Any other response passes its HTTP status code to the optional
 * listener.
 */
package app.networking.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.viewmodels.hub.HubViewModel;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class HubResponseConsumer implements Consumer<Response<?>> {
    public final HubViewModel.HubApiListener listener;

    public HubResponseConsumer(HubViewModel.HubApiListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(final Response<?> response) {
        PartnerProgramManager partnerProgramManager = PartnerProgramManager.INSTANCE;
        if (response.isSuccessful() && response.body() != null) {
            ((MutableLiveData) PartnerProgramManager.INSTANCE.getHubPatientWelcomeSummary()).postValue(response.body());
        } else {
            // With a null listener, a failed response produces no visible effect.
            if (listener != null) {
                listener.onError(response.code());
            }
            response.code();
            response.message();
        }
    }
}
