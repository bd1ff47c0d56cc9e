/*
 * Runs a dismissible promo card with two buttons, and either button ends the promo. Both buttons
 * are routed to onClick. onClick first records the dismissal on the user through
 * MangoORM.transact, then either logs the dismiss event and sets the onboarding state, or logs the
 * tap event and pushes a habit list flagged as opened from this card. shouldHide reads the
 * dismissal flag and the user's active habits. Nothing on the card depends on changing data, so
 * updateContent is empty.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.stetho.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.community.OnboardingState;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.habits.HabitListFragment;

import java.util.List;

public class HabitsPromoCardView extends BaseDismissibleCardView implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    @BindView(2131296513)
    public CardDoubleButtonView buttonsView;
    @BindView(R.id.image)
    public ImageView imageView;

    public HabitsPromoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when the data in this card view changes.
     */
    @Override
    public void updateContent() {
    }

    @Override
    public boolean shouldHide() {
        User user = MangoORM.getUser();
        List<Habit> userHabits = MangoORM.getUser().getActiveHabits();
        // The card stays visible while the user has not dismissed it, because the dismissal flag
        // is the first operand of the &&.
        return user.hasDismissedHabitsStickyCard() && (!userHabits.isEmpty() || userHabits.size() != 1 || userHabits.get(DEFAULT_INDEX).getHabitType() != HabitType.Mood);
    }

    @Override
    public void onClick(View v) {
        // Runs for any click routed here, before the id check, so whichever button is tapped, the
        // card counts as dismissed.
        MangoORM.transact(() -> MangoORM.getUser().setHasDismissedHabitsStickyCard(true));
        if (v.getId() == 2131297036) {
            Event.log(Event.CardCheckOutHabitDismissed);
            MangoORM.getUser().setOnboardingState(OnboardingState.Refresh);
        } else if (v.getId() == 2131297433) {
            Event.log(Event.CardCheckOutHabitTapped);
            BaseActivity mainActivity = getMainActivity();
            HabitListFragment fragment = new HabitListFragment();
            // The flag is set before pushFragment, so it is already in place when the fragment is
            // shown.
            fragment.fromPromoCard = true;
            mainActivity.pushFragment(fragment);
        }
    }

    /**
     * Do any initialization of views.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The empty listener makes the card itself clickable, so taps outside the buttons are
        // consumed here and do nothing.
        setOnClickListener(view -> { });
        buttonsView.setLeftButton(2131822025, 2131231405, this);
        buttonsView.setRightButton(2131822026, 2131231106, this);
        // Logged every time the card is inflated.
        Event.log(Event.CardHabitsPromoPresented);
    }
}
