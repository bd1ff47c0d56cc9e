/*
 * Hosts a habit's detail page: a header with the habit's icon and a one-line status text, above a
 * ViewPager whose tabs come from HabitDetailPageAdapter. The habit comes from newInstance, or from
 * a "habit" argument in onViewCreated, which replaces it. The header is rebuilt on resume, on each
 * DataRefreshEvent and, for an unarchived Steps habit, whenever StepsManager reports a change.
 * Both listeners are attached in onStart and removed in onStop, so updates only reach a started
 * fragment. The edit menu item opens a HabitFormFragment for the same habit.
 */
package com.lorvarex.ui.fragments.habits;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.habit.action.HabitDetailRefreshTask;
import app.habit.action.HabitDetailResetTask;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.events.DataRefreshEvent;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.HabitDetailPageAdapter;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.StepsManager;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * shows a habit detail page
 */
public class HabitDetailFragment extends MainFragment {

    /**
     * Icon edge length in pixels, computed once when the class initialises from 64dp.
     */
    public static final int iconSize = MeasureUtil.dpToPx(64);
    @BindView(R.id.habitLabelView)
    public TextView habitLabelView;
    @BindView(R.id.habitInfoView)
    public TextView habitInfoView;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    public Habit habit;
    public HabitDetailPageAdapter pageAdapter;
    /**
     * Only read for Steps habits; when false the header shows a fixed message instead of progress.
     * Nothing in this class sets it to false.
     */
    public boolean stepsEnabled = true;
    public HabitDetailFragment() {
    }

    /**
     * The habit is stored on the instance rather than in the arguments, so a fragment re-created
     * by the framework only has a habit if a "habit" argument was also supplied.
     */
    public static HabitDetailFragment newInstance(Habit habit) {
        HabitDetailFragment fragment = new HabitDetailFragment();
        fragment.habit = habit;
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(habit.getHabitType().getLabelResId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the detail menu into the host's menu before the superclass adds its own items.
        inflater.inflate(2131558404, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the edit item is handled here; returning false for anything else lets the activity
        // or other fragments handle it.
        switch (item.getItemId()) {
            case R.id.menu_habit_detail_edit:
                Event.log(Event.EditHabitFromDetailTapped);
                BaseActivity activity = getBaseActivity();
                HabitFormFragment fragment = new HabitFormFragment();
                // The form is created directly rather than by the framework, so its dependencies
                // are injected through the app component before it gets the habit and is shown.
                MangoApp.instance.component.inject(fragment);
                fragment.setExistingHabit(habit);
                activity.popToFragment(fragment);
                return true;
        }
        return false;
    }

    /**
     * The status line has three forms: target habits show progress toward today's goal,
     * take-as-needed habits show a fixed string, and all others show occurrences per period
     * together with the frequency label.
     */
    public final void updateHabitViews() {
        habitLabelView.setText(habit.getHabitType().getLabelResId());
        Drawable drawable = getContext().getDrawable(habit.getHabitType()
                .getDrawableResId());
        // setCompoundDrawables draws nothing unless the drawable has bounds, unlike the
        // WithIntrinsicBounds variant, so the icon is sized to iconSize here first.
        drawable.setBounds(0, 0, iconSize, iconSize);
        habitLabelView.setCompoundDrawables(null, drawable, null, null);

        if (habit.isTargetType()) {
            Sample lastSample = RecordedKt.getRecorder(habit).getLastSampleForToday();
            // With no sample for today, progress counts from 0; a sample's value is truncated to
            // an int.
            int todayValue = lastSample == null ? 0 : (int) lastSample.getValue();
            // Remaining amount, e.g. a target of 8000 with 6500 today gives 1500 to go; a target
            // that is reached or passed gives 0 or less, which selects the done message.
            int distanceToGo = (int) (habit.getTargetValue() - todayValue);
            if (habit.getHabitType() == HabitType.Steps) {
                if (!stepsEnabled) {
                    habitInfoView.setText(getString(2131821122));
                } else {
                    if (distanceToGo <= 0) {
                        // The done message quotes today's value, with todayValue also choosing the
                        // plural form.
                        habitInfoView.setText(getString
                                (2131821120,
                                        StringUtil.getQuantityStringWithArgs
                                                (2131689526,
                                                        todayValue,
                                                        todayValue)));
                    } else {
                        // The in-progress message quotes the target and the remaining amount, each
                        // with its own plural form.
                        habitInfoView.setText(getString
                                (2131821121,
                                        StringUtil.getQuantityStringWithArgs
                                                (2131689526, (int) habit
                                                                .getTargetValue(),
                                                        (int) habit.getTargetValue()),
                                        StringUtil.getQuantityStringWithArgs(2131689526,
                                                distanceToGo, distanceToGo)));
                    }
                }
            } else if (habit.getHabitType() == HabitType.Water) {
                // Water uses the same split, but the unfinished message quotes only the target;
                // target types other than Steps and Water leave the status text as it was.
                if (distanceToGo <= 0) {
                    habitInfoView.setText(getString
                            (2131821123,
                                    StringUtil.getQuantityStringWithArgs
                                            (2131689524,
                                                    todayValue,
                                                    todayValue)));
                } else {
                    habitInfoView.setText(getString
                            (2131821124,
                                    StringUtil.getQuantityStringWithArgs
                                            (2131689524,
                                                    (int) habit.getTargetValue(),
                                                    (int) habit.getTargetValue())));
                }
            }
        } else if (habit.isTakeAsNeeded()) {
            habitInfoView.setText(2131821118);
        } else {
            // The occurrences-per-period count both chooses the plural form and fills the first
            // format argument, followed by the frequency's label text.
            habitInfoView.setText(getResources()
                    .getQuantityString(2131689483,
                            SchedulableKt.getOccurrencesPerPeriod(habit),
                            SchedulableKt.getOccurrencesPerPeriod(habit),
                            getString(SchedulableKt.getFrequency(habit).getLabelResource())));
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131492956;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding the header on each resume shows any changes made while the fragment was not
        // in the foreground.
        updateHabitViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // register this class for bus.
        EventBus.getDefault().register(this);

        // Non-Steps and archived habits get no step listener; this condition must match the one in
        // onStop so that setting and clearing stay paired.
        if (habit.getHabitType() == HabitType.Steps && !habit.isArchived()) {
            // Each callback hands a task bound to this fragment to Util.runOnUiThread with the
            // current activity, so the view work is posted there instead of being done inside the
            // callback.
            StepsManager.getInstance().registerStepListener
                    (new StepsManager.StepsUpdateListener() {
                        @Override
                        public void onStepsChanged() {
                            Util.runOnUiThread(new HabitDetailRefreshTask(HabitDetailFragment.this), getActivity());
                        }

                        public void resetSteps() {
                            Util.runOnUiThread(new HabitDetailResetTask(HabitDetailFragment.this), getActivity());
                        }
                    });
        }
    }

    /**
     * The step listener set in onStart is cleared, so the stopped fragment gets no updates and is
     * not kept by the sensor listener.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        if (habit.getHabitType() == HabitType.Steps && !habit.isArchived()) {
            StepsManager.getInstance().registerStepListener(null);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isActivityFlagSet()) return;

        // get extras
        Bundle arguments = getArguments();
        // A "habit" argument, when present, replaces the habit given to newInstance; without
        // either, the adapter and the header code below fail on null.
        if (arguments != null && arguments.containsKey("habit")) {
            habit = (Habit) arguments.getSerializable("habit");
        }

        pageAdapter = new HabitDetailPageAdapter(habit, getChildFragmentManager());
        pager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(pager);
        // Swipes between pages also move the tab selection through this listener.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        updateHabitViews();

        // Logged once per view creation, and not at all when the activity flag check returns
        // early.
        Event.log(Event.MyHabitDetail);
    }

    /**
     * Runs on the main thread; after the header is rebuilt, the adapter is told to refresh its
     * pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRefreshed(DataRefreshEvent refreshEvent) {
        updateHabitViews();
        pageAdapter.notifyDataSetChanged();
    }
}
