/*
 * Handles the activation-code response on the splash screen. A successful response with a body
 * records the partner attribute, applies the activation, may switch the session into demo mode,
 * then picks a NuxState setup by program kind: hub first, then custom scheduling, then copay, then
 * general. After that it opens NuxActivity and finishes the splash. Any other response opens
 * NuxActivity with no setup and leaves the splash running.
 */
package app.splash;

import android.content.Intent;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.responses.DemoConfig;
import com.lorvarex.networking.responses.OnBoardingConfig;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.struct.NuxState;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.ABTestUtil;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ActivationResponseHandler implements Consumer {
	public final SplashActivity activity;

	@Override
	public final void accept(final Object o) {
		SplashActivity activity = this.activity;
		Response response = (Response) o;
		if (response.isSuccessful() && response.body() != null) {
			ActivationCodeResponse activation = (ActivationCodeResponse) response.body();
			ABTestUtil.setPartnerAttribute(MangoORM.getUser());
			// The claimed code becomes the user's program, as the other activations do (the demo restart reads it).
			Transform.handleActivation(response);
			DemoConfig demoConfig = activation.getPartnerProgram().getDemoConfig();
			// Demo mode needs both a config and a non-empty contact email; an empty email leaves
			// the role unchanged.
			if (demoConfig != null && !demoConfig.getContactEmail().isEmpty()) {
				PartnerProgramManager.getDemoConfig().postValue(demoConfig);
				Session.setRole(Role.DEMO);
			}
			if (activation.getPartnerProgram().isHub()) {
				NuxState.initializeHub(activation.getCode());
				activity.startActivity(new Intent(activity, NuxActivity.class));
				activity.finish();
			} else {
				OnBoardingConfig onboardingConfig = activation.getPartnerProgram().getOnboardingConfig();
				// Reached only for non-hub programs; a null onboarding config falls through to the
				// copay or general setup.
				if (onboardingConfig != null && onboardingConfig.getHasCustomScheduling()) {
					NuxState.initializeGuidedSchedule(activation.getCode());
					activity.startActivity(new Intent(activity, NuxActivity.class));
					activity.finish();
				} else {
					if (activation.getPartnerProgram().isCopay()) {
						// The copay modal is marked as not yet shown and tied to this activation
						// code before the copay setup runs.
						Session.setHasShownCopayModal(false);
						Session.setCopayModalActivationCode(activation.getCode());
						NuxState.initializeCopay(activation.getCode());
					} else {
						NuxState.initializeGeneral(activation.getCode());
					}
					activity.startActivity(new Intent(activity, NuxActivity.class));
					activity.finish();
				}
			}
		} else {
			// Unlike the success paths, the splash activity is not finished here, so it stays in
			// the back stack.
			activity.startActivity(new Intent(activity, NuxActivity.class));
		}
	}

	public ActivationResponseHandler(SplashActivity activity) {
		this.activity = activity;
	}
}
