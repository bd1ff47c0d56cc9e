package app.listeners.cards;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.ui.views.cards.ScheduleCardView;

/**
 * Refreshes the schedule card whenever the onboarding state changes; the value itself is ignored
 */
public final class ScheduleOnboardingObserver implements Observer<OnboardingState> {

    public final ScheduleCardView cardView;

    public ScheduleOnboardingObserver(ScheduleCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onChanged(@Nullable OnboardingState onboardingState) {
        // The value, possibly null, is never read; any change triggers a full update.
        cardView.updateContent();
    }
}
