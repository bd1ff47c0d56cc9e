/*
 * Shows one check-in's detail screen: a header with icon and recipient name, a tabbed pager, an
 * edit menu item and a check-in-now button. The public checkIn field, set by newInstance, is read
 * by onViewCreated, refreshHeader, the edit handler and the button handler, so it must be set
 * before the view is created. Edit opens CheckInFormFragment on a JSON-made copy of the check-in
 * and keeps the shown one unchanged. The button updates the check-in, may show a progress toast,
 * then calls Mango.dataRefresh. Between onStart and onStop the fragment is on the default
 * EventBus, and each DataRefreshEvent redraws the header on the main thread.
 */
package com.lorvarex.ui.fragments.meds;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.med.action.MedProgressToastTask;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.events.DataRefreshEvent;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.struct.CareRecipientStruct;
import com.lorvarex.ui.EventLoggerPageChangeListener;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.CheckInDetailTabPagerAdapter;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;
import com.lorvarex.ui.views.IconView;
import com.lorvarex.util.ScheduleUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class CheckInDetailFragment extends MainFragment {

    /**
     * Handed, with the tab layout, to the EventLoggerPageChangeListener added in onViewCreated;
     * being static, one array serves every instance.
     */
    public static final Event[] pageEvents = new Event[] {
        Event.CareRecipientDetailScreenInfoTapped,
        Event.CareRecipientDetailScreenAlertsTapped
    };

    /**
     * Dereferenced without a null check in onViewCreated and the click handlers, so it must be
     * non-null before the view is created.
     */
    public CheckIn checkIn;
    public CheckInDetailTabPagerAdapter tabPagerAdapter;

    @BindView(R.id.iconView) public IconView iconView;
    @BindView(R.id.recipientNameView) public TextView recipientNameView;

    @BindView(R.id.checkInNowButton) public Button checkInNowButton;

    @BindView(R.id.pager) public ViewPager pager;
    @BindView(R.id.tab_layout) public TabLayout tabLayout;

    /**
     * The check-in is kept only in a field, not in the arguments Bundle, so an instance the
     * framework recreates through the empty constructor starts with checkIn null.
     */
    public static CheckInDetailFragment newInstance(CheckIn checkIn)
    {
        CheckInDetailFragment checkInDetailFragment = new CheckInDetailFragment();
        checkInDetailFragment.checkIn = checkIn;
        return checkInDetailFragment;
    }

    @Override
    public String getTitle() {
        return getString(2131821747);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_in_detail;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.check_in_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit)
        {
            Event.log(Event.CareRecipientDetailScreenEditTapped);
            BaseActivity activity = getBaseActivity();
            CheckInFormFragment fragment = new CheckInFormFragment();
            // Injection runs first because serializer is read right after.
            MangoApp.instance.component.inject(fragment);
            // originalCheckIn holds the displayed object, and checkIn below becomes the editable
            // copy.
            fragment.originalCheckIn = checkIn;
            fragment.careRecipientStruct = CareRecipientStruct.from(checkIn.getCareRecipient());
            // Work on a copy of the check-in, made through JSON
            String json = fragment.serializer.serialize(checkIn);
            // The JSON round trip builds a separate object graph, so edits to fragment.checkIn
            // leave checkIn as it is.
            fragment.checkIn = fragment.serializer.deserialize(json, CheckIn.class);
            // Reminders are filled from the copy, so this must come after deserialize has set
            // fragment.checkIn.
            fragment.getReminders().setFrom(fragment.checkIn);
            // Only the copy gets the new status; the displayed check-in keeps its own.
            fragment.checkIn.setStatus(DomainStatus.Created);
            activity.presentFragment(fragment);
        }
        // Returns false for every item, edit included, so the selection is not reported as
        // consumed.
        return false;
    }

    /**
     * Called from onViewCreated and from each DataRefreshEvent; it uses the bound views, so it
     * needs the view to exist.
     */
    public void refreshHeader()
    {
        iconView.bindItem(checkIn);
        recipientNameView.setText(checkIn.getCareRecipient().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onDataRefreshed is only delivered while the
        // fragment is started; the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isActivityFlagSet() is true, this returns before any setup, leaving the pager
        // without an adapter and the header unfilled.
        if (isActivityFlagSet()) return;


        // Setup the pager
        tabPagerAdapter = new CheckInDetailTabPagerAdapter(getChildFragmentManager(), checkIn);
        pager.setAdapter(tabPagerAdapter);
        // The adapter is set first because setupWithViewPager builds the tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new EventLoggerPageChangeListener(tabLayout, pageEvents));

        // Set tabs visibility
        final int visibility = checkIn.getCareRecipient().hasMeds() ? View.VISIBLE : View.GONE;
        // Example: a recipient whose hasMeds() is false gets GONE, so the tab strip is hidden
        // while the pager stays.
        tabLayout.setVisibility(visibility);

        refreshHeader();
        Event.log(Event.CareRecipientDetailScreenAppeared);
    }

    @OnClick(R.id.checkInNowButton)
    public void checkInNowButtonTapped()
    {
        // When takeSnoozedDose returns false, the check-in is passed to ScheduleUtil.setActive
        // instead.
        if (!checkIn.takeSnoozedDose()) {
            ScheduleUtil.setActive(checkIn);
        }

        // The application context is used, so the toast is not tied to this fragment's view.
        Toast.makeText(MangoApp.instance, R.string.checkInConfirmToast
                , Toast.LENGTH_LONG).show();

        // Joda's no-argument LocalDate is today in the default time zone.
        LocalDate today = new LocalDate();

        Progress progress = TrackedKt.progressForDate(checkIn, today);
        if (progress != null) {
            // Example: progress whose targetMet() is true and isTargetToasted() is false, on a day
            // shouldOccurOn accepts, shows the completed toast and runs MedProgressToastTask
            // inside MangoORM.transact; if either condition fails, nothing is shown.
            boolean target = (progress != null && progress.targetMet() && !progress.isTargetToasted());
            if (target && TrackedKt.shouldOccurOn(checkIn, today)){
                Mango.addCompletedCheckInsToast(checkIn, getContext());
                MangoORM.transact(new MedProgressToastTask(progress));
            }
        }
        // Runs whether or not the progress toast was shown.
        Mango.dataRefresh();
        Event.log(Event.CareRecipientDetailScreenRecordCheckInTapped);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where refreshHeader can update the
     * views.
     */
    @SuppressWarnings("unused") // called by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRefreshed(DataRefreshEvent event) {
        refreshHeader();
    }
}
