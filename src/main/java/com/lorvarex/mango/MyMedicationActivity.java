/*
 * Shows one medication's details: onCreate loads the medication named by the "medId" extra and
 * hosts a MyMedFragment. The fragment's arguments are the intent extras plus the loaded inbox
 * alerts, the take-as-needed flag and a REFILL flag that is true when the stored quantity is zero.
 * REFILL decides which options menu is inflated and which analytics event is tracked, and it is
 * forwarded to AddMedActivity when edit or refill is tapped. Results from AddMedActivity (request
 * 1853) decide whether the screen closes and whether alarms and reminders are refreshed. Request
 * 2420 defers showing alerts until onResume, and request 7226 closes the screen unless an edit
 * result came first.
 */
package com.lorvarex.mango;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.alarms.AlarmScheduler;
import com.lorvarex.analytics.Analytics.AnalyticsEvent;
import com.lorvarex.helpers.AlertLoader;
import com.lorvarex.helpers.AlertTask;
import com.lorvarex.helpers.MedicationQuery;
import com.lorvarex.helpers.MedQuantityStore;
import com.lorvarex.mango.fragments.MyMedFragment;
import com.lorvarex.models.InboxItem;
import com.lorvarex.models.MedQuantityItem;
import com.lorvarex.models.Medication;
import com.lorvarex.tasks.ReminderCheckTask;

import java.util.ArrayList;

/**
 * Shows the details of one of the user's medications.
 */
public class MyMedicationActivity extends MangoActivity {

	/**
	 * Loaded once in onCreate; its archived flag decides whether any options menu is shown.
	 */
	private Medication myMedication;
	private FragmentManager fManager;
	/**
	 * Set by a result for request 2420 and consumed in onResume, which shows the fragment's alerts
	 * once and clears the flag.
	 */
	private boolean showAlertsPending;
	private MyMedFragment myMedFragment;
	/**
	 * Set when AddMedActivity reports action 3; once true, a later result for request 7226 no
	 * longer finishes this activity, and nothing here resets it.
	 */
	private boolean editRequestReceived;

    /**
     * Argument keys under which onCreate hands the alert list and the take-as-needed flag to
     * MyMedFragment.
     */
    public static final String INBOX_ITEMS = "inboxItems";
    public static final String TAKE_AS_NEEDED = "takeAsNeeded";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires the launching intent to carry a "medId" extra; this bundle becomes the
		// fragment's arguments after the keys below are added.
		final Bundle extras = getIntent().getExtras();
		setContentView(R.layout.activity_my_medication);
		myMedication = MedicationQuery.getMedicationById(extras.getString("medId"));
        // The quantity item is dereferenced below without a null check, so every shown medication
        // needs a stored quantity.
        final MedQuantityItem quantityItem =
                MedQuantityStore.getQuantityItem(myMedication.getId());

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(myMedication.getDrug().getName());
        // Alerts are loaded here, before the fragment exists, and passed to it under INBOX_ITEMS.
        final ArrayList<InboxItem> alerts = new AlertLoader(this).load();

		fManager = getSupportFragmentManager();
        extras.putSerializable(INBOX_ITEMS, alerts);
        extras.putBoolean(TAKE_AS_NEEDED, myMedication.getDrug().isTakeAsNeeded());
        // Only a quantity of exactly zero counts as a refill: 0 gives the refill menu, and 3 gives
        // the default edit menu.
        extras.putBoolean("REFILL", quantityItem.getQuantity() == 0);
        // Also written onto the intent because onCreateOptionsMenu and onOptionsItemSelected read
        // REFILL back from getIntent().getExtras(), not from the fragment's bundle.
        getIntent().putExtra("REFILL", quantityItem.getQuantity() == 0);
		showAlertsPending = false;
		FragmentTransaction fTransaction = fManager.beginTransaction();
		myMedFragment = new MyMedFragment();
		myMedFragment.setArguments(extras);
		fTransaction.replace(R.id.fl_my_med_fragment_container, myMedFragment, "MyMedFragment");
		fTransaction.commit();
	}

	@Override
	public void onResume() {
		super.onResume();

		// onActivityResult runs before onResume, so alerts requested by a returning activity are
		// shown only once this screen is visible again.
		if (showAlertsPending == true) {
			myMedFragment.showAlerts();
			showAlertsPending = false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
			case android.R.id.home:
				// This ID represents the Home or Up button.
				super.onBackPressed();
				result = true;
				break;
            case R.id.action_edit_med:
            case R.id.action_refill_med:
                Intent addMedActivity;
                addMedActivity = new Intent(MyMedicationActivity.this, AddMedActivity.class);

                // Defaults to false when the flag is absent, which selects the edit analytics
                // event.
                final boolean isRefill = getIntent().getExtras().getBoolean("REFILL", false);

                if (isRefill) {
                    MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.MY_MED_REFILL_TAPPED);
                } else {
                    MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.MY_MED_EDIT_TAPPED);
                }

                // Sends the medication currently held by the fragment, not the copy loaded in
                // onCreate.
                addMedActivity.putExtra(Medication.class.getName(),
                        this.myMedFragment.getMedication());
                addMedActivity.putExtra("REFILL", isRefill);
                // 1853 is the request code that onActivityResult matches to handle the edit or
                // refill outcome.
                startActivityForResult(addMedActivity, 1853);
                result = true;
                break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(myMedFragment != null && myMedFragment.getMedication() != null && !myMedication.isArchived()) {
			if(getIntent().getExtras().getBoolean("REFILL", false)) {
                getMenuInflater().inflate(R.menu.my_medication_refill, menu);
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.MY_MED_REFILL_PRESENTED);
            } else {
			    getMenuInflater().inflate(R.menu.my_medication_default, menu);
                MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.MY_MED_EDIT_PRESENTED);
            }
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Forwards the view click to the fragment, which owns the took-it handling.
	 */
	public void onTookFromMyMed(View v) {
        this.myMedFragment.onTookFromMyMed(v);
	}

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        switch (requestCode) {
            // Only records the request; the alerts are shown later in onResume.
            case 2420:
                showAlertsPending = true;
                break;

            case 1853:
                // Any result other than RESULT_OK is ignored for this request.
                if (resultCode == RESULT_OK) {
                    final int actionPerformed =
                            data.getIntExtra("ActionPerformed", 0);
                    // Action 1 closes the screen right away; the checks below cannot match 1, so
                    // nothing else runs.
                    if (actionPerformed == 1) {
                        finish();
                    }

                    if (actionPerformed == 3) {
                        editRequestReceived = true;
                    }

                    // Reschedule alarms and re-check reminders
                    if (actionPerformed == 2 ||
                            actionPerformed == 3) {
                        AlarmScheduler.update(this);
                        new ReminderCheckTask(this, 0,
                                new AlertTask.AlertTaskCallback() {

                                    @Override
                                    public void onComplete(
                                            final boolean errorOccurred) {
                                        // If the check fails, the screen stays open even for
                                        // action 2.
                                        if (!errorOccurred &&
                                                actionPerformed != 3) {
                                            finish();
                                        }
                                    }
                                }).execute(new Void[0]);
                    }
                }

                break;

            case 7226:
                // Closes unless an action-3 edit result arrived earlier during this activity's
                // lifetime.
                if (!editRequestReceived) {
                    finish();
                }
                break;
        }
    }

}
