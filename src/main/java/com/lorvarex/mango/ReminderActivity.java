/*
 * Steps through the due medication events from the "MedEventArray" extra, showing one
 * ReminderDetailFragment per event. nextMedIndex points one past the event on screen: nextMed
 * shows allEvents[nextMedIndex] and then increments it, so the handlers read
 * allEvents[nextMedIndex - 1]. Took, snooze and skip each lock the UI, record the outcome in a
 * BackgroundTask that reschedules alarms when it completes, and advance without waiting for that
 * task. nextMed unlocks the UI again and finishes after the last event. Back is ignored, and the
 * activity finishes whenever it is stopped.
 */
package com.lorvarex.mango;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.alarms.AlarmScheduler;
import com.lorvarex.analytics.Analytics.AnalyticsEvent;
import com.lorvarex.common.async.BackgroundTask;
import com.lorvarex.helpers.DataSync;
import com.lorvarex.helpers.DoseRecorder;
import com.lorvarex.helpers.MedQuantityStore;
import com.lorvarex.helpers.MedicationWriter;
import com.lorvarex.mango.fragments.ReminderDetailFragment;
import com.lorvarex.models.FutureMedEvent;
import com.lorvarex.models.SnoozedAlarm;
import com.lorvarex.utils.TimeUtils;

import java.util.Locale;

public class ReminderActivity extends MangoActivity implements UiLockable {
	private FragmentManager fManager;
	/**
	 * Elements are cast to FutureMedEvent in the handlers, so the array must hold only those.
	 */
	private Parcelable[] allEvents;
	/**
	 * After nextMed runs, this equals the 1-based position of the event on screen.
	 */
	private int nextMedIndex;
	/**
	 * The same value from the extras is passed to every event's fragment.
	 */
	private int dosesRemaining;
    private ReminderDetailFragment reminderDetailFragment;
    /**
     * Checked by every handler so repeated taps are ignored until nextMed unlocks the UI.
     */
    private boolean acceptClicks = true;
    private View reminderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);
        // The root view toggled by enableUiInteraction and disableUiInteraction.
        reminderView = getWindow().findViewById(R.id.rl_activity_reminder);
	    MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REMINDER_VIEW);
	    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

		initialize();

	}

    @Override
    protected void onNewIntent(Intent intent){
        // Only replaces the stored intent; the events shown change only when initialize runs
        // again.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    public void initialize(){
    	Bundle bundle = getIntent().getExtras();
		// Requires extras to be present, since the bundle is used without a null check.
		allEvents = bundle.getParcelableArray("MedEventArray");
		dosesRemaining = bundle.getInt("nextMedQuantityRemaining");
		// Starts again from the first event, so calling initialize restarts the whole sequence.
		nextMedIndex = 0;
		nextMed();
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

    private void updateActionBarTitle() {
        // The plural title shows the current position: with 3 events, after the first is shown
        // nextMedIndex is 1, giving "… (1 of 3)".
        if (allEvents.length == 1) {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_reminder));
        } else {
            String stringFormat = getResources().getString(R.string.title_activity_reminder_plural);
            getSupportActionBar().setTitle(String.format(Locale.US, "%s (%d of %d)", stringFormat, nextMedIndex, allEvents.length));
        }
    }
	
	public void nextMed(){
		// Past the last event the screen closes; an empty array closes it at once.
		if(nextMedIndex >= allEvents.length) {
			finish();
		} else {
            reminderDetailFragment = new ReminderDetailFragment();
            Bundle args = new Bundle();
            args.putParcelable("FutureMedEvent", allEvents[nextMedIndex]);
            args.putInt("nextMedQuantityRemaining", dosesRemaining);
            reminderDetailFragment.setArguments(args);
			fManager = getSupportFragmentManager();

			FragmentTransaction fTransaction = fManager.beginTransaction();

			// The slide animation applies only from the second event onward.
			if(nextMedIndex > 0 ) {
                fTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            fTransaction.replace(R.id.fl_reminder_drug_detail, reminderDetailFragment);
			fTransaction.commit();
            // Unlocks the clicks that the tapped handler disabled.
            enableUiInteraction();
            // Incremented after the commit so the title and the handlers see the new position.
            nextMedIndex ++;
            updateActionBarTitle();
		}
	}

	public void onTook(View v) {
        if (acceptClicks) {
            disableUiInteraction();
            MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REMINDER_I_TOOK_IT);
            final FutureMedEvent event = (FutureMedEvent) allEvents[nextMedIndex-1];
            // executeInBackground and onPostExecute forward to doWork and onWorkDone, so alarms
            // are rescheduled only after the dose is recorded.
            new BackgroundTask(null) {

                @Override
                protected Object executeInBackground(Object[] voids) {
                    return doWork((Void[]) voids);
                }

                @Override
                protected void onPostExecute(Object aVoid) {
                    onWorkDone((Void) aVoid);
                }

                protected Void doWork(Void... voids) {
                    DoseRecorder.recordTaken(event);
                    // Sync when less than one dose remains
                    if (MedQuantityStore.getRemainingQuantity(event) < event.getDosage()) {
                        DataSync.sync(DataSync.forMedication(event.getMedicationId()));
                    }
                    return null;
                }

                protected void onWorkDone(Void aVoid) {
                    AlarmScheduler.update(ReminderActivity.this);
                }
            }.execute(new Void[0]);
            // Advances right away, without waiting for the recording task to finish.
            nextMed();
        }
	}

	public void onSnooze(View v) {
        if (acceptClicks) {
            disableUiInteraction();
            MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REMINDER_SNOOZE);
            final FutureMedEvent event = (FutureMedEvent) allEvents[nextMedIndex - 1];
            final SnoozedAlarm snoozedAlarm = new SnoozedAlarm();
            snoozedAlarm.setEvent(event);
            // The snooze time is computed when the button is tapped, not when the task saves it.
            snoozedAlarm.setSnoozeTime(TimeUtils.fromNow(15));
            new BackgroundTask(null) {
                @Override
                protected Object executeInBackground(Object[] voids) {
                    return doWork((Void[]) voids);
                }

                @Override
                protected void onPostExecute(Object aVoid) {
                    onWorkDone((Void) aVoid);
                }

                protected Void doWork(Void... voids) {
                    MedicationWriter.saveSnoozedAlarm(snoozedAlarm);
                    return null;
                }

                protected void onWorkDone(Void aVoid) {
                    AlarmScheduler.update(ReminderActivity.this);
                }
            }.execute(new Void[0]);
            nextMed();
        }
	}
	
	public void onSkip(View v) {
        if (acceptClicks) {
            disableUiInteraction();
            MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REMINDER_SKIP);
            final FutureMedEvent event = (FutureMedEvent) allEvents[nextMedIndex - 1];
            new BackgroundTask(null) {
                @Override
                protected Object executeInBackground(Object[] voids) {
                    return doWork((Void[]) voids);
                }

                @Override
                protected void onPostExecute(Object aVoid) {
                    onWorkDone((Void) aVoid);
                }

                protected Void doWork(Void... voids) {
                    // Records the skip; the remaining flow matches onTook.
                    DoseRecorder.recordSkipped(event);
                    return null;
                }

                protected void onWorkDone(Void aVoid) {
                    AlarmScheduler.update(ReminderActivity.this);
                }
            }.execute(new Void[0]);
            nextMed();
        }
	}


	@Override
	public void onBackPressed() {
        // Don't do anything
        return;
	}

	@Override
    public void onStop() {
		super.onStop();
		// Any stop, for example another app coming to the front, closes the screen, and events not
		// yet answered are not shown again by this instance.
		finish();
	}

    @Override
    public void disableUiInteraction() {
        // Only acceptClicks is checked by the handlers; disabling the root view is a visible
        // extra.
        reminderView.setEnabled(false);
        acceptClicks = false;
    }

    @Override
    public void enableUiInteraction() {
        reminderView.setEnabled(true);
        acceptClicks = true;
    }
}
