/*
 * Handles an activation-code response in one of three ways. If the user already holds a program
 * for the returned partner, a duplicate toast is shown. A successful response with a body
 * configures the session and NUX state, then completes the step. Anything else shows the server's
 * error as a toast. On success, flow selection gives custom scheduling priority over hub, and hub
 * priority over copay.
 */
package app.nux

import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Role
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.networking.responses.DemoConfig
import com.lorvarex.networking.translation.Transform
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.Session
import com.lorvarex.ui.nux.NuxActivationFragment
import com.lorvarex.util.Util
import io.reactivex.functions.Consumer
import retrofit2.Response

class ActivationResponseConsumer(private val fragment: NuxActivationFragment) : Consumer<Response<ActivationCodeResponse>> {
    override fun accept(response: Response<ActivationCodeResponse>) {
        val user = MangoORM.getUser()
        val body = response.body()
        // The duplicate check runs first, before isSuccessful is looked at, and a null body or
        // null partnerName skips it.
        if (body?.partnerName?.let { user.hasProgramForToken(it) } == true) {
            Util.runOnUiThread(ActivationFailToastRunnable(fragment), fragment.activity)
        } else if (response.body() != null && response.isSuccessful) {
            val program = Transform.handleActivation(response)
            val partnerProgram = response.body()!!.partnerProgram
            partnerProgram?.let {
                // The program details are posted only when the response carries a partner program,
                // keyed by the activation code from Transform.handleActivation.
                PartnerProgramManager.getProgramDetails(program.activationCode).postValue(partnerProgram)
            }

            // Sliders count only if the list exists and is non-empty, so a missing partner
            // program, config or list sets hasOnboardingSliders to false.
            val onboardingSliders = response.body()!!.partnerProgram?.onboardingConfig?.onboardingSliders
            if (onboardingSliders != null) {
                Session.hasOnboardingSliders = onboardingSliders.isNotEmpty()
            } else {
                Session.hasOnboardingSliders = false
            }

            var config: DemoConfig? = null
            if (response.body()!!.partnerProgram != null) {
                config = response.body()!!.partnerProgram!!.demoConfig
            }
            // The demo role needs a non-empty contact email, and a null or empty email leaves the
            // role and demoConfig untouched.
            if (config != null && config.contactEmail?.isNotEmpty() == true) {
                PartnerProgramManager.demoConfig.postValue(config)
                Session.role = Role.DEMO
            }

            // Only the first matching branch sets flow, so a hub program with custom scheduling
            // still gets GuidedSchedule, and if nothing matches, flow keeps its earlier value.
            val hasCustomScheduling = response.body()!!.partnerProgram?.onboardingConfig?.hasCustomScheduling == true
            if (hasCustomScheduling) {
                fragment.delegate.state.flow = NuxState.Flow.GuidedSchedule
            } else if (program.isHub) {
                fragment.delegate.state.flow = NuxState.Flow.Hub
            } else if (program.isCopay) {
                Session.hasShownCopayModal = false
                Session.copayModalActivationCode = program.activationCode
                fragment.delegate.state.flow = NuxState.Flow.Copay
            }
            fragment.delegate.state.activationCode = program.activationCode
            PartnerProgramManager.loadProgramDetails(Mango.apiClient)
            fragment.delegate.onComplete()
        } else {
            // Reached for unsuccessful responses and for a null body with no duplicate match.
            Util.runOnUiThread(ActivationResponseToastRunnable(fragment, response), fragment.activity)
        }
    }
}
