/*
 * Reacts only when the onboarding state becomes Refresh and ignores every other state, including
 * null. It first redraws the fragment with the schedule already held, if any, then asks the view
 * model to load today's schedule.
 */
package app.progress.ui.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment
import com.lorvarex.globals.enums.community.OnboardingState
import org.joda.time.LocalDate

class OnboardingRefreshObserver(private val fragment: TodayProgressFragment) : Observer<OnboardingState?> {
    override fun onChanged(it: OnboardingState?) {
        if (it == OnboardingState.Refresh) {
            fragment.getViewModel().scheduleDetails.value?.let { schedule ->
                fragment.updateSchedule(schedule)
            }
            fragment.getViewModel().loadSchedule(LocalDate())
        }
    }
}
