/*
 * When run, copies partner details from an activation code response onto the program: the partner
 * name as its token, the partner program UUID, and the partner program name.
 */
package app.sync.tasks;

import com.lorvarex.domain.Program;
import com.lorvarex.networking.responses.ActivationCodeResponse;

public final class ProgramFromCodeTask implements Runnable {
    public final Program program;
    public final ActivationCodeResponse activationCodeResponse;

    public ProgramFromCodeTask(Program program, ActivationCodeResponse activationCodeResponse) {
        this.program = program;
        this.activationCodeResponse = activationCodeResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Program program = this.program;
        ActivationCodeResponse activationCodeResponse = this.activationCodeResponse;
        // The token is set from the partner name, not from any code field of the response.
        program.setToken(activationCodeResponse.getPartnerName());
        program.setPartnerUUID(activationCodeResponse.getPartnerProgramUuid());
        program.setProgramName(activationCodeResponse.getPartnerProgramName());
    }
}
