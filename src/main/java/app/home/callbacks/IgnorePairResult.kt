/*
 * Success consumer that discards each pair of activation response and program. The work on each
 * pair happens earlier in the chain, where OnStartupTask attaches UpdatePartnerProgram through
 * doAfterNext.
 */
package app.home.callbacks

import androidx.core.util.Pair
import com.lorvarex.domain.Program
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.networking.responses.ActivationCodeResponse
import io.reactivex.functions.Consumer
import retrofit2.Response

class IgnorePairResult(private val activity: HomeActivity) : Consumer<Pair<Response<ActivationCodeResponse>, Program>> {
    override fun accept(result: Pair<Response<ActivationCodeResponse>, Program>) {}
}
