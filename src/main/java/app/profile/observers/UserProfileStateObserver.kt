/*
 * Resets the profile fragment's card views when an OnboardingState change is Refresh, but only
 * while the fragment's lifecycle is started or resumed.
 */
package app.profile.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.lorvarex.features.profile.ui.fragments.UserProfileFragment
import com.lorvarex.globals.enums.community.OnboardingState

class UserProfileStateObserver(private val fragment: UserProfileFragment): Observer<Any?> {

    override fun onChanged(value: Any?) {
        (value as? OnboardingState)?.also {
            fragment.apply {
                // A Refresh that arrives in any other lifecycle state is dropped, not deferred
                // until the fragment starts.
                val validState = lifecycle.currentState == Lifecycle.State.RESUMED ||
                        lifecycle.currentState == Lifecycle.State.STARTED
                if (validState && value == OnboardingState.Refresh) resetCardViews()
            }
        }
    }
}
