/*
 * Stores a changed String value as the fragment's first name, and rebinds the slides only once
 * slides exist and the name is non-empty; non-String values are ignored.
 */
package app.onboarding.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment

class OnboardingTextObserver(private val fragment: OnboardingSlidersFragment): Observer<Any?> {

    override fun onChanged(value: Any?) {
        (value as? String)?.also {
            fragment.apply {
                firstName = it
                if (slides.isNotEmpty() && firstName?.isNotEmpty() == true) {
                    bindSlides()
                }
            }
        }
    }
}
