/*
 * Handles the result of claiming an activation code from the home screen, and picks an onboarding
 * route for the returned program. A failed or empty response is recorded as an exception and
 * nothing more happens. Otherwise the program is checked in a fixed order: hub, then custom
 * scheduling, then copay. The first match restarts the onboarding state with the activation code.
 * In most cases it also opens NuxActivity and finishes the home activity.
 */
package app.home.callbacks

import android.content.Intent
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.networking.translation.Transform
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.NuxActivity
import io.reactivex.functions.Consumer
import retrofit2.Response

class ActivationResponseHandler(private val activity: HomeActivity) : Consumer<Response<ActivationCodeResponse>> {
    override fun accept(response: Response<ActivationCodeResponse>) {
        // Either failure stops here, so the later steps can rely on a non-null body.
        if (!response.isSuccessful || response.body() == null) {
            activity.crashlytics.recordException(Exception("unsuccessful activation code claim"))
            return
        }

        // If the transform yields no program, the response is dropped without any record.
        val program = Transform.handleActivation(response) ?: return
        val hasRemindersToShow = MangoORM.getUser().hasRemindersToShow()

        if (program.isHub) {
            NuxState.restartForHub(program.activationCode)
            // When reminders are pending, the home activity stays open. It only sets an intent
            // extra so onboarding can be opened later.
            if (hasRemindersToShow) {
                activity.intent.putExtra("open_nux", true)
            } else {
                activity.startActivity(Intent(activity, NuxActivity::class.java))
                activity.finish()
            }
            return
        }

        val activationCodeResponse = response.body()
        // A null at any level of this chain counts as no custom scheduling.
        val hasCustomScheduling = activationCodeResponse
                ?.partnerProgram
                ?.onboardingConfig
                ?.hasCustomScheduling
                ?: false

        if (hasCustomScheduling) {
            NuxState.restartForGuidedSchedule(program.activationCode)
            activity.startActivity(Intent(activity, NuxActivity::class.java))
            activity.finish()
            return
        }

        // A program that matches none of the three branches leaves the activity unchanged.
        if (program.isCopay) {
            NuxState.restartForCopay(program.activationCode)
            activity.startActivity(Intent(activity, NuxActivity::class.java))
            activity.finish()
            // CopayModalObserver reads these two fields. Resetting the flag lets the copay modal
            // be shown once for this activation code.
            Session.hasShownCopayModal = false
            Session.copayModalActivationCode = program.activationCode
            PartnerProgramManager.loadSavingsCards(activity.apiClient)
        }
    }
}
