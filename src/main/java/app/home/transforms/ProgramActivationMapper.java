/*
 * Maps a Program to the medications that PartnerProgramManager.getProgramMeds returns for its
 * activation code. A null program maps to null instead of being dereferenced.
 */
package app.home.transforms;

import androidx.arch.core.util.Function;

import com.lorvarex.domain.LocalProgram;
import com.lorvarex.domain.Program;
import com.lorvarex.managers.PartnerProgramManager;

public final class ProgramActivationMapper implements Function {
    public static final ProgramActivationMapper INSTANCE = new ProgramActivationMapper();

    @Override
    final public Object apply(Object obj) {
        // The input is cast to Program and held as a LocalProgram, so getActivationCode is reached
        // through that type.
        LocalProgram program = (Program) obj;
        return program == null ? null : PartnerProgramManager.getProgramMeds(program.getActivationCode());
    }
}
