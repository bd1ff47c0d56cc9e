/*
 * Handles the reply to an activation-code request for one program. A successful reply with a body
 * is posted to the LiveData keyed by the program's activation code and appended to the manager's
 * list of responses. When the partner program carries a demo config, that config is posted as well
 * and the session role switches to DEMO. Failed or empty replies change nothing.
 */
package app.networking.callbacks;

import com.lorvarex.domain.LocalProgram;
import com.lorvarex.domain.Program;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.responses.DemoConfig;
import com.lorvarex.struct.Session;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Activation Response Consumer
 */
public final class ActivationResponseConsumer implements Consumer<Response<ActivationCodeResponse>> {
    public final Program program;

    public ActivationResponseConsumer(final Program program) {
        this.program = program;
    }

    @Override
    public final void accept(final Response<ActivationCodeResponse> response) {
        final LocalProgram localProgram = program;
        PartnerProgramManager partnerProgramManager = PartnerProgramManager.INSTANCE;
        if (response.isSuccessful()) {
            final ActivationCodeResponse activationCodeResponse = response.body();
            if (activationCodeResponse != null) {
                // postValue hands the value to the main thread, so this works even when the
                // consumer runs on a background thread.
                PartnerProgramManager.getActivationCodeResponse(localProgram.getActivationCode()).postValue(activationCodeResponse);
                partnerProgramManager.getActivationCodeResponses().add(activationCodeResponse);
                // The body must include a partner program, because the result of getPartnerProgram
                // is used directly.
                final DemoConfig demoConfig = activationCodeResponse.getPartnerProgram().getDemoConfig();
                // A null demo config leaves both the demo LiveData and the session role unchanged.
                if (demoConfig != null) {
                    PartnerProgramManager.getDemoConfig().postValue(demoConfig);
                    Session.setRole(Role.DEMO);
                }
            }
        }
    }
}
