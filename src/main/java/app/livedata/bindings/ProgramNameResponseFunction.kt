/*
 * Stores a response's partner program in the view model under the program's name and always
 * returns Unit. A null response or a missing partner program changes nothing.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.domain.LocalProgram
import com.lorvarex.domain.Program
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.viewmodels.PartnerProgramViewModel

class ProgramNameResponseFunction(private val viewModel: PartnerProgramViewModel, private val program: Program) : Function<Any, Unit?> {
    override fun apply(input: Any?): Unit? {
        val localProgram: LocalProgram = program
        input as ActivationCodeResponse?
        input?.partnerProgram?.also {
            // A later response for the same program name overwrites the earlier entry.
            viewModel.partnerProgramResponses[localProgram.programName] = it
        }
        return Unit
    }
}
