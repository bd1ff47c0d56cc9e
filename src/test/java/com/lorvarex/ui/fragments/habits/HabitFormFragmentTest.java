package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.callbacks.SplashTosDismisser;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.ui.fragments.Screens;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** F1: My Health's "Add health" opens the habit catalogue; the water habit's form (its goal, frequency and reminder rows answer taps) refuses an empty goal, then saves. */
@RunWith(RobolectricTestRunner.class)
public class HabitFormFragmentTest {
    /** A fresh install through onboarding's end to Home. */
    public static HomeActivity home() throws Exception {
        // Six in the morning: the habit's 8 AM reminder is still ahead today, so today has its row.
        ClockReset.sixInTheMorning();
        AppStart.fresh();
        MangoORM.transact(SplashTosDismisser.INSTANCE);
        Intent start = Shadows.shadowOf(AppStart.again()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        settle();
        return home;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 4000);
    }

    /** Opens the habit catalogue from My Health's "Add health" and taps its first row that matches. */
    public static void tapCatalogueRow(HomeActivity home, Predicate<HabitListFragment.ListItem> match) throws Exception {
        Screens.tab(home, R.id.navigation_medications);
        Shadows.shadowOf(home).clickMenuItem(R.id.navigation_add_health); // My Health's "Add health"
        settle();
        HabitListFragment list = shown(home, HabitListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.list);
        layout(rows);
        int row = 0;
        while (!match.test(list.getItems().get(row))) row++;
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Opens the form for the habit type from My Health's "Add health" and the habit catalogue. */
    public static HabitFormFragment open(HomeActivity home, HabitType type) throws Exception {
        tapCatalogueRow(home, item -> item.getHabitType() == type);
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return shown(helper, HabitFormFragment.class);
    }

    /** Saves the form with the goal; returns the user's habit of the form's type. */
    public static Habit save(HabitFormFragment form, String goal) throws Exception {
        form.goalInput.setText(goal);
        form.saveButton.performClick();
        settle();
        return MangoORM.getUser().getHabitFromHabitType(form.getHabit().getHabitType());
    }

    @Test
    public void addsAWaterHabitFromHome() throws Exception {
        HabitFormFragment form = open(home(), HabitType.Water);
        form.goalRow.performClick(); // F1: the goal row selects its input
        assertTrue(form.goalInput.hasFocus());
        ShadowLooper.idleMainLooper();
        form.getFrequencyRow().performClick(); // the frequency row opens its input
        assertEquals(View.VISIBLE, form.getFrequencyInputLayout().getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.scrolledTo(form.requireView().findViewById(R.id.reminderTitle))); // below the screen's end, reached by scrolling
        form.requireView().findViewById(R.id.reminderTitle).performClick(); // the reminder row turns reminders off, and the frequency row goes
        assertEquals(View.GONE, form.getFrequencyRow().getVisibility());
        ShadowLooper.idleMainLooper();
        form.requireView().findViewById(R.id.reminderTitle).performClick(); // and back on
        ShadowLooper.idleMainLooper();
        form.saveButton.performClick();
        assertEquals(form.getString(R.string.goal_required_warning), ShadowToast.getTextOfLatestToast());
        settle();
        Habit water = save(form, "8");
        assertEquals(8.0, water.getTargetValue(), 0);
        User user = MangoORM.getUser();
        assertTrue(user.hasBadge(BadgeIcon.FirstHabit));
    }
}
