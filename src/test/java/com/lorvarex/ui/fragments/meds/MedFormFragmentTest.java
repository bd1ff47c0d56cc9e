package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.mango.databinding.ActivityHomeBinding;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.progress.ui.fragments.ProgressActivityFragmentTest;
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment;
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragmentTest;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.ui.fragments.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** D1, P6: a med added from Home (Today's progress card), named from the drug list (fetched by the form when the local one is empty), with two daily reminders; the first one earns 5 points. */
@RunWith(RobolectricTestRunner.class)
public class MedFormFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The newest fragment of the type in the activity (or in its navigation host). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (host != null) all.addAll(0, host.getChildFragmentManager().getFragments());
        T found = null;
        for (Fragment f : all) if (type.isInstance(f)) found = type.cast(f);
        if (found == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return found;
    }

    /** Home shows a pushed or presented fragment in NavHelperActivity: starts that as Android does. */
    public static NavHelperActivity present(HomeActivity home, Fragment fragment) throws Exception {
        home.presentFragment(fragment);
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return helper;
    }

    /** A tap on the row below a wheel's middle one steps it down (the wheel's own touch handling). */
    public static void tapBelow(View wheel) {
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() + 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, y, 0));
    }

    /** Opens the new-med form as the user does. With nothing tracked, Today's progress card leads to it; else Home's add menu
     *  (open after onboarding's "add more", or raised by the progress screen's button once the day's doses are taken) and its "Add a med". */
    static void openNewMedForm(HomeActivity home) throws Exception {
        settle();
        ActivityHomeBinding menu = DataBindingUtil.findBinding(home.findViewById(R.id.nav_view));
        menu.executePendingBindings();
        if (!menu.buttonSecondary.isShown()) {
            if (MangoORM.getUser().getActiveMeds().isEmpty() && MangoORM.getUser().getActiveHabits().isEmpty()) {
                Screens.tab(home, R.id.overviewFragment);
                ProgressActivityFragmentTest.tapCard(home, R.id.demo_to_medFragment);
                return;
            }
            TodayProgressFragment today = TodayProgressFragmentTest.open(home);
            View empty = today.requireView().findViewById(R.id.empty_layout);
            for (int i = 0; i < 10 && !empty.isShown(); i++) { // each card's "take now" takes its doses
                TodayProgressFragmentTest.laidOut(today.requireView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_take_now).performClick();
                settle();
            }
            ((ViewGroup) empty).getChildAt(0).performClick();
            settle();
            menu.executePendingBindings();
        }
        assertTrue(menu.buttonSecondary.isShown());
        menu.buttonSecondary.performClick();
    }

    /** Opens the new-med form as the user does and saves the named drug with two daily reminders. */
    public static Med addMed(HomeActivity home, String search) throws Exception {
        return addMed(home, search, 2);
    }

    /** Opens the new-med form as the user does and saves the named drug with one or two daily reminders. */
    public static Med addMed(HomeActivity home, String search, int reminders) throws Exception {
        openNewMedForm(home);
        settle();
        MedFormFragment form = shown(home, MedFormFragment.class);
        ((EditText) form.requireView().findViewById(R.id.add_form_name_edit)).setText(search);
        settle();
        RecyclerView results = form.medSearchView.medList;
        results.measure(0, 0);
        results.layout(0, 0, 400, 800);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(form.requireView().findViewById(R.id.add_form_time_input_wrapper).isShown()); // no start date row before a frequency
        Shadows.shadowOf(home).clickMenuItem(R.id.button_save); // no frequency yet: daily, one reminder
        if (reminders == 2) tapBelow(form.frequencyInputNumber); // two reminders a day
        Shadows.shadowOf(home).clickMenuItem(R.id.button_save); // on to the med details
        Shadows.shadowOf(home).clickMenuItem(R.id.button_save); // save
        settle();
        for (Med med : MangoORM.getUser().getActiveMeds()) if (med.getName().equals(form.med.getName())) return med;
        throw new AssertionError("not saved: " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsMedWithTwoReminders() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        AppStart.await(() -> MangoORM.getApothecary().hasDrugs()); // the start's drug list poll is back
        MangoORM.transact(() -> MangoORM.getApothecary().setDrugDB("")); // as if it had not come: the form fetches the list
        Med med = addMed(home, "lisino");
        assertEquals("LISINOPRIL", med.getName());
        assertEquals(5, DaySumDataSource.INSTANCE.pointTotal()); // the first med's 5 points
        assertEquals(2, SchedulableKt.getOccurrencesPerPeriod(med));
        assertEquals(new org.joda.time.LocalDate(), med.getStartDate()); // the form's start date, today
    }
}
