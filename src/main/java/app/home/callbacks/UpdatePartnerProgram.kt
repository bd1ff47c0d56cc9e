/*
 * Passes each activation response's partner program to the holder that PartnerProgramManager
 * returns for that program's activation code.
 */
package app.home.callbacks

import androidx.core.util.Pair
import com.lorvarex.domain.Program
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.ActivationCodeResponse
import io.reactivex.functions.Consumer
import retrofit2.Response

object UpdatePartnerProgram : Consumer<Pair<Response<ActivationCodeResponse>, Program>> {
    override fun accept(result: Pair<Response<ActivationCodeResponse>, Program>) {
        // Pairs missing either the response body or the program are skipped, so the non-null
        // assertions below hold.
        if (result.first?.body() != null && result.second != null) {
            PartnerProgramManager.getProgramDetails(result.second!!.activationCode).postValue((result.first!!.body()!! as ActivationCodeResponse).partnerProgram)
        }
    }
}
