/*
 * Handles the server's reply to an activation code. On a successful reply with a body, it records
 * the activated program, starts program data loads through the fragment's apiClient, and picks an
 * onboarding restart path by program type. It then marks the app initialized and shows an
 * ActivationDialogFragment whose dismissal goes to ActivationDismissListener. Any other reply logs
 * a failure event and toasts an error text taken from the response.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Program;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.responses.OnBoardingConfig;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.struct.NuxState;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.ActivationDialogFragment;
import com.lorvarex.ui.fragments.ActivationFragment;
import com.lorvarex.util.ABTestUtil;
import com.lorvarex.util.KUtil;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Activation response handler
 **/
public final class ActivationResponseHandler implements Consumer<Response<ActivationCodeResponse>> {

    private final ActivationFragment fragment;

    public ActivationResponseHandler(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Response<ActivationCodeResponse> response) {
        // Both checks are needed because body() is read again below; a successful reply whose body
        // is null takes the failure branch.
        if (response.isSuccessful() && response.body() != null) {

            Program activatedProgram = Transform.handleActivation(response);
            PartnerProgramManager.activateAllPrograms(fragment.apiClient);
            PartnerProgramManager.loadPatientDetails(fragment.apiClient);
            PartnerProgramManager.loadSavingsCards(fragment.apiClient);
            PartnerProgramManager.loadProgramDetails(fragment.apiClient);
            OnBoardingConfig config =
                    response.body().getPartnerProgram().getOnboardingConfig();
            // Sliders count only when the config exists, lists at least one slider and a NuxState
            // is already present in the session.
            Session.setHasOnboardingSliders(config != null
                    && !config.getOnboardingSliders().isEmpty()
                    && Session.getNuxState() != null);

            // Stays false for a null program and for the general path, so
            // ActivationDismissListener then only refreshes views instead of opening NuxActivity.
            boolean navigateToNux = false;

            // The branches are checked in order, so hub beats custom scheduling and custom
            // scheduling beats copay; for example, a copay program whose config has custom
            // scheduling restarts as a guided schedule and skips the copay modal setup.
            if (activatedProgram != null) {
                if (activatedProgram.isHub()) {
                    NuxState.restartForHub(activatedProgram.getActivationCode());
                    navigateToNux = true;
                } else if (config != null && config.getHasCustomScheduling()) {
                    NuxState.restartForGuidedSchedule(activatedProgram.getActivationCode());
                    navigateToNux = true;
                } else if (activatedProgram.isCopay()) {
                    PartnerProgramManager.loadSavingsCards(fragment.apiClient);
                    NuxState.restartForCopay(activatedProgram.getActivationCode());
                    // Clears the copay modal shown flag and records the activation code it belongs
                    // to.
                    Session.setHasShownCopayModal(false);
                    Session.setCopayModalActivationCode(activatedProgram.getActivationCode());
                    navigateToNux = true;
                } else {
                    // simple activation
                    NuxState.restartForGeneral(activatedProgram.getActivationCode());
                }

                ABTestUtil.setPartnerAttribute(MangoORM.getUser());
            }

            // Set for both a null and a non-null program, as long as the reply succeeded with a
            // body.
            MangoApp.instance.initialized = true;

            ActivationCodeResponse activationResponse = response.body();
            Event.log(Event.SettingsActivationCodeView);
            final ActivationDismissListener dismissListener =
                    new ActivationDismissListener(fragment, navigateToNux);
            final ActivationDialogFragment dialog = new ActivationDialogFragment();
            dialog.dismissedListener = dismissListener;
            dialog.activationResponse = activationResponse;
            // The dialog carries the raw response body and the dismiss listener, so any navigation
            // happens only when it is dismissed.
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "ActivationDialogFragment");
        } else {
            // Reached both for non-2xx replies and for successful replies without a body.
            Event.log(Event.ActivationCodeSubmitFailure);
            Toast.makeText(fragment.getContext(), KUtil.extractActivationError(response), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
