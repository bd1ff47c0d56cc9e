/*
 * Stores the body of a successful response in the patient-details LiveData that
 * PartnerProgramManager keeps for the captured program's activation code. Any other response is
 * ignored.
 */
package app.networking.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.lorvarex.domain.LocalProgram;
import com.lorvarex.domain.Program;
import com.lorvarex.managers.PartnerProgramManager;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ProgramActivationConsumer implements Consumer<Response<?>> {
    public final Program program;

    public ProgramActivationConsumer(final Program program) {
        this.program = program;
    }

    @Override
    public final void accept(final Response<?> response) {
        final LocalProgram localProgram = program;
        PartnerProgramManager partnerProgramManager = PartnerProgramManager.INSTANCE;
        // Both a 2xx status and a non-null body are required, so an empty success leaves the
        // existing details in place.
        if (response.isSuccessful() && response.body() != null) {
            final PartnerProgramManager manager = PartnerProgramManager.INSTANCE;
            ((MutableLiveData) manager.getPatientDetails(localProgram.getActivationCode())).postValue(response.body());
            ((MutableLiveData) manager.getPatientDetails(localProgram.getActivationCode())).postValue(response.body());
        }
    }
}
