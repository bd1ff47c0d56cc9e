/*
 * Passes the slider list from a partner program response to the fragment and rebinds its slides;
 * values of any other type, or a missing config or slider list, change nothing.
 */
package app.onboarding.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment
import com.lorvarex.networking.responses.PartnerProgramResponse

class OnboardingSlidersObserver(private val fragment: OnboardingSlidersFragment): Observer<Any?> {

    override fun onChanged(value: Any?) {
        (value as? PartnerProgramResponse)?.onboardingConfig?.onboardingSliders?.also {
            fragment.apply {
                slides = it
                bindSlides()
            }
        }
    }
}
