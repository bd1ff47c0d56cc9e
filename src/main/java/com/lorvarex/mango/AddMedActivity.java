/*
 * Runs the screen for adding a new medication or for editing or refilling one passed in the
 * intent. onCreate sets up the views and calls initialize, which attaches the form fragment and,
 * only when adding, loads every stored medication and its quantity in the background behind a
 * one-count latch. On confirm, the add path waits for that load, validates the form, builds the
 * Medication and its Schedule, sends two drug-interaction requests and waits on a two-count latch
 * before finishDiApi stores the alerts and the medication data. The edit path skips the requests
 * and saves directly, and delete asks for confirmation first. Each finished action sets RESULT_OK
 * with an "ActionPerformed" extra: 1 for delete, 2 for add, 3 for edit.
 */
package com.lorvarex.mango;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.alarms.AlarmScheduler;
import com.lorvarex.analytics.AnalyticsTracker;
import com.lorvarex.api.DrugInteractionApi;
import com.lorvarex.base.tasks.AsyncTaskCompat;
import com.lorvarex.base.tasks.AsyncTaskWithResult;
import com.lorvarex.mango.fragments.AddMedFormFragment;
import com.lorvarex.models.Interaction;
import com.lorvarex.models.MedQuantityItem;
import com.lorvarex.models.MedScheduleHistory;
import com.lorvarex.models.Medication;
import com.lorvarex.models.ReminderItem;
import com.lorvarex.models.Schedule;
import com.lorvarex.parsers.InteractionParser;
import com.lorvarex.services.AlertLoader;
import com.lorvarex.services.ApiErrorHandler;
import com.lorvarex.services.DataSync;
import com.lorvarex.services.DoseRecorder;
import com.lorvarex.services.FancyToastQueue;
import com.lorvarex.services.MedFormService;
import com.lorvarex.services.MedQuantityStore;
import com.lorvarex.services.MedScheduleHistoryStore;
import com.lorvarex.services.MedicationQuery;
import com.lorvarex.services.MedicationWriter;
import com.lorvarex.services.MemoryCache;
import com.lorvarex.utils.TimeUtils;
import com.lorvarex.widgets.FlexibleFrameLayout;
import com.lorvarex.widgets.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Implements the form fragment's listener so the fragment can report layout changes, and
 * UiLockable so the screen can be locked while background work runs.
 */
public class AddMedActivity extends MangoActivity implements AddMedFormFragment.AddMedFormListener, UiLockable {

    /**
     * The same tag is used to add the fragment and to find it again after recreation, so both uses
     * must match.
     */
    private static final String ADD_MED_FORM_FRAGMENT_TAG = "AddMedFormFragment";
    private AddMedFormFragment addMedFormFragment;

    private EditText etMedName;
    private ProgressBar progressBar;
    private ObservableScrollView addMedFormScrollView;
    private FlexibleFrameLayout flexibleMedNameWrapper;
    private View layout;
    /**
     * Non-null only when the intent carried a Medication parcel; every later choice between the
     * add and edit paths tests this field.
     */
    private Medication editingMedication = null;
    public final static String editMedNameKey = "medName";
    /**
     * Intent extra read only when a medication is being edited; when true the screen is titled and
     * tracked as a refill, and a successful save queues a refill sync.
     */
    public final static String REFILL_KEY = "REFILL";
    private boolean isRefill = false;
    /**
     * Keyed by medication id, filled on a background thread by initialize only when adding, and
     * read on the UI thread by onAddMedConfirm after allMedLoadingLatch has been released.
     */
    private HashMap<String, Medication> allMedMap = new HashMap<String, Medication>();
    /**
     * Holds an entry only for medications that have a stored quantity item, so a missing key means
     * no stored quantity.
     */
    private HashMap<String, MedQuantityItem> allMedQtyMap = new HashMap<String, MedQuantityItem>();
    /**
     * Created with a count of one only when adding; onConfirm waits on it so the duplicate check
     * sees the fully loaded maps.
     */
    private CountDownLatch allMedLoadingLatch;
    private String medId;
    private String medName;
    /**
     * Copied into the schedule's repeat count on save and read back from it when editing.
     */
    private int colorId;
    /**
     * Copied into the schedule's max reminders on save and read back from it when editing.
     */
    private int shapeId;
    private MedFormService medFormService;
    /**
     * Recreated with a count of two for each add confirmation, one count for each interaction
     * request.
     */
    private CountDownLatch apiCountDownLatch;
    /**
     * Raw JSON bodies of the two requests; a field left null after the wait means that request
     * failed or its body could not be decoded.
     */
    private String actualDiApiResponse;
    private String potentialDiApiResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cancelled until a medication is saved or deleted
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_add_med);

        this.progressBar = (ProgressBar) findViewById(R.id.pb_add_med);

        Button btnDeleteMed = (Button) findViewById(R.id.btn_delete_med);

        // A parcelable Medication extra switches the screen into edit mode, which is also the only
        // mode where the delete button is visible.
        if (getIntent().hasExtra(Medication.class.getName())) {
            this.editingMedication = getIntent().getParcelableExtra(Medication.class.getName());
            setTitle(R.string.title_activity_edit_med);
            btnDeleteMed.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.title_activity_add_med);
            btnDeleteMed.setVisibility(View.GONE);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The Up arrow is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.progressBar.setVisibility(View.INVISIBLE);
        this.medFormService = MangoApplication.getInstance().getServiceManager();
        this.etMedName = (EditText) findViewById(R.id.et_addmed_name);
        this.layout = findViewById(android.R.id.content);
        flexibleMedNameWrapper = (FlexibleFrameLayout) findViewById(R.id.fl_flexible_med_name);
        this.addMedFormScrollView = (ObservableScrollView) findViewById(R.id.sv_addmed_form);
        this.addMedFormScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView _ssv, int x, int y) {
                // scrollRange is the content height minus the visible height; for content 1500 px
                // high in a 1000 px view the range is 500, so scrollY 250 gives progress 0.5.
                int scrollRange = _ssv.getChildAt(0).getHeight() - _ssv.getHeight();
                if (y != 0 && scrollRange > 0) {
                    flexibleMedNameWrapper.setProgress(_ssv.getScrollY() / (float) scrollRange);
                } else {
                    // At the top, or when the content fits and the range is zero or negative,
                    // progress is pinned to 0, which also avoids dividing by zero.
                    flexibleMedNameWrapper.setProgress(0f);
                }

            }
        });

        // Must run after the views are found because it writes into etMedName and commits the
        // fragment into its container.
        this.initialize(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen like back, keeping whatever result was last set,
                // which is RESULT_CANCELED unless a save or delete set another.
                super.onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Chooses between a new and a restored form fragment, fills the name fields from the edited
     * medication or from saved state, and when adding starts the background load of all
     * medications.
     */
    public void initialize(Bundle savedInstanceState) {

        boolean newFragmentCreated = true;

        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment under its
            // tag, so it is looked up instead of creating a second one.
            this.addMedFormFragment = (AddMedFormFragment) getSupportFragmentManager()
                    .findFragmentByTag(ADD_MED_FORM_FRAGMENT_TAG);
            newFragmentCreated = false;
        } else {
            this.addMedFormFragment = new AddMedFormFragment();
            newFragmentCreated = true;
        }

        if (editingMedication != null) {
            // The edited medication's code is kept in the schedule label and its name in the
            // schedule notes, matching the setters used when saving.
            this.medId = editingMedication.getSchedule().getLabel();
            this.medName = editingMedication.getSchedule().getNotes();

            this.etMedName.setText(medName);
            // In edit mode no click listener is attached and the field is not focusable, so the
            // name cannot change and medName keeps the loaded value.
            this.etMedName.setFocusable(false);

            this.colorId = editingMedication.getSchedule().getRepeatCount();
            this.shapeId = editingMedication.getSchedule().getMaxReminders();

            boolean refill = getIntent().getBooleanExtra(REFILL_KEY, false);
            if (refill){
                setTitle(R.string.title_refill_med);
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.REFILL_MED_VIEW);
                isRefill=true;
            } else {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.EDIT_MED_VIEW);
            }

            // Arguments go only to a newly created fragment; a restored fragment keeps the
            // arguments it already had.
            if (newFragmentCreated) {
                Bundle args = new Bundle();
                args.putParcelable(Medication.class.getName(), editingMedication);
                args.putBoolean(REFILL_KEY, refill);
                this.addMedFormFragment.setArguments(args);
            }
        } else {

            // Tracked only on first creation, so recreating the screen does not count a second
            // view.
            if (newFragmentCreated) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.ADD_MED_VIEW);

            }
            // When adding, the picked name, code, color and shape exist only in activity fields,
            // so they are restored from the bundle written by onSaveInstanceState.
            if (savedInstanceState != null) {
                this.medId = savedInstanceState.getString("medId");
                this.medName = savedInstanceState.getString(editMedNameKey);
                this.colorId = savedInstanceState.getInt("color", 0);
                this.shapeId = savedInstanceState.getInt("shape", 0);
            }
            final AddMedActivity activity = this;

            etMedName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker's answer comes back in onActivityResult under request code 6421,
                    // which must match the check there.
                    Intent intent = new Intent(activity, AddMedNameActivity.class);
                    startActivityForResult(intent, 6421);
                }
            });
        }

        // Only onAddMedConfirm reads the maps, so the load is skipped when editing.
        if (editingMedication == null) {
            this.allMedLoadingLatch = new CountDownLatch(1);

            new AsyncTaskWithResult() {
                @Override
                protected Object executeInBackground(Object[] params) {
                    return loadAll((Void[])params);
                }

                protected Void loadAll(Void ... v) {
                    for (Medication med : MedicationQuery.getAll()) {
                        allMedMap.put(med.getId(), med);

                        MedQuantityItem qtyItem = MedQuantityStore.getItem(med.getStorageKey());
                        if (qtyItem != null) {
                            allMedQtyMap.put(med.getId(), qtyItem);
                        }
                    }
                    // Released only after the loop has filled both maps, so a thread returning
                    // from await sees the complete maps.
                    allMedLoadingLatch.countDown();
                    return null;
                }
            }.execute(new Void[0]);
        }

        // A restored fragment is already attached, so the transaction runs only for a new one.
        if (newFragmentCreated) {
            // Initialize the fragment now that all the widgets are ready
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_addmed_fragment_container, this.addMedFormFragment, ADD_MED_FORM_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    @Override
    public void disableUiInteraction() {
        // Every failing path in the confirm and delete flows calls enableUiInteraction to undo
        // this.
        this.layout.setEnabled(false);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableUiInteraction() {

        this.layout.setEnabled(true);
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves the medication; a new one only once all medications are loaded
     * @param parent unused
     */
    public void onConfirm(final View parent) {
        disableUiInteraction();
        if (editingMedication == null) {
            // The wait runs on its own thread so the UI thread is not blocked while loading
            // finishes; the add logic is then posted back to the UI thread because it reads the
            // form and shows toasts.
            new Thread() {
                public void run() {
                    try {
                        allMedLoadingLatch.await();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAddMedConfirm(parent);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupted wait unlocks the UI without saving anything.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableUiInteraction();
                            }
                        });
                    }
                }
            }.start();
        } else {
            // Editing needs no loaded maps, so it proceeds at once on the UI thread.
            onEditMedConfirm(parent);
        }
    }

    /**
     * Invoked once all medications are loaded into memory.
     * Checks drug interactions and saves the medication in the background.
     * @param parent unused
     */
    public void onAddMedConfirm(final View parent) {
        // A medication name is required
        if (this.medName == null) {
            Toast.makeText(this, getResources().getString(R.string.error_no_medication_name), Toast.LENGTH_SHORT)
                    .show();
            enableUiInteraction();
            return;
        }
        // The normalized name is both the map key and the id given to the saved medication, so an
        // existing record with the same name is found and reused.
        String normalizedName = MedicationQuery.normalizeKey(this.medName);
        Medication schedule = this.allMedMap.get(normalizedName);
        if (this.allMedMap.containsKey(normalizedName)) {
            // Adding is refused only when the stored medication with this name is inactive and its
            // stored quantity exceeds its dose; with quantity 30 and dose 2 it is refused, while
            // with quantity 2 and dose 2 it continues and the existing record is overwritten.
            if (!schedule.isActive() && allMedQtyMap.containsKey(normalizedName)
                    && allMedQtyMap.get(normalizedName).getQuantity() > schedule.getSchedule().getDose()) {
                Toast.makeText(this, getResources().getString(R.string.error_med_already_exists),
                        Toast.LENGTH_SHORT).show();
                enableUiInteraction();
                return;
            }
        }
        // Schedule.isDoseDue receives the frequency option value, the max dose and the dose from
        // the form; a false result stops the save with the insufficient-quantity message.
        if (!Schedule.isDoseDue(this.addMedFormFragment.getFrequencyOption().value, this.addMedFormFragment.getMaxDose(),
                this.addMedFormFragment.getDose())) {
            Toast.makeText(this, getResources().getString(R.string.error_insufficient_quantity_on_hand),
                    Toast.LENGTH_SHORT).show();
            enableUiInteraction();
            return;

        }

        if (!validateTimeValues()) {
            enableUiInteraction();
            return;
        }

        // The result is set before the save runs, so if the save fails the screen stays open with
        // this result already recorded; it goes to the parent activity when this one is embedded.
        Intent intent = new Intent();
        intent.putExtra("ActionPerformed", 2);
        if (getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            getParent().setResult(RESULT_OK, intent);
        }

        // An existing record is reused together with its Schedule, so fields not set below keep
        // their stored values.
        schedule = this.allMedMap.get(normalizedName);
        Schedule medSchedule;
        if (schedule == null) {
            schedule = new Medication();
            medSchedule = new Schedule();
        } else {
            medSchedule = schedule.getSchedule();
        }
        medSchedule.setLabel(this.medId);
        medSchedule.setNotes(this.medName);
        medSchedule.setDose(this.addMedFormFragment.getDose());
        // Every save from this screen stores the schedule disabled, not before meals, and the
        // medication inactive.
        medSchedule.setEnabled(false);
        medSchedule.setBeforeMeal(false);
        medSchedule.setInterval(this.addMedFormFragment.getFrequencyOption().value);
        medSchedule.setMaxReminders(this.shapeId);
        medSchedule.setRepeatCount(this.colorId);
        medSchedule.setMaxDose(this.addMedFormFragment.getMaxDose());
        medSchedule.setDose(this.addMedFormFragment.getDose());
        medSchedule.setAsNeeded(this.addMedFormFragment.isAsNeeded());
        medSchedule.setFrequency(this.addMedFormFragment.getFrequency());
        // As-needed medications get an empty weekday list, consistent with validateTimeValues
        // skipping its checks for them.
        if (this.addMedFormFragment.isAsNeeded()) {
            medSchedule.setWeekdays(new ArrayList<Integer>());
        } else {
            medSchedule.setWeekdays(this.addMedFormFragment.getWeekdays());
        }
        // Links the schedule back to its medication, the reverse of setSchedule below.
        medSchedule.setMedication(schedule);

        schedule.setId(normalizedName);
        schedule.setSchedule(medSchedule);
        // The current time is stored through setDosage; finishDiApi later reads it back with
        // getDosage for the history revision.
        schedule.setDosage(TimeUtils.now());
        schedule.setActive(false);
        schedule.setNotes(MedicationQuery.defaultNotes());

        // The interaction check receives every inactive stored medication except this one, then
        // this one last; the identity test stops a reused record from being listed twice.
        Collection<Medication> inactiveMeds = allMedMap.values();
        List<Medication> allMeds = new ArrayList<>();
        for (Medication med : inactiveMeds) {
            if (!med.isActive() && med != schedule) {
                allMeds.add(med);
            }
        }
        allMeds.add(schedule);

        final String apiMedName = this.medName;
        final String apiMedCode = this.medId;

        // Wait for both interaction API responses
        synchronized (this) {
            actualDiApiResponse = null;
            potentialDiApiResponse = null;
            apiCountDownLatch = new CountDownLatch(2);
        }

        DrugInteractionApi.checkInteractions(
            this, allMeds, apiMedName, new DrugInteractionApi.DrugInteractionCallback() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                    // Each callback counts down on both failure and success, so the waiting thread
                    // proceeds once both requests have completed either way.
                    if (apiCountDownLatch != null) {
                        apiCountDownLatch.countDown();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        // A decoding exception leaves the field null, and the finally block still
                        // counts down.
                        String rawJson = new String(response, "UTF-8");

                        actualDiApiResponse = rawJson;
                    } catch (Exception ex) {
                        // the response stays unset
                    } finally {
                        if (apiCountDownLatch != null) {
                            apiCountDownLatch.countDown();
                        }
                    }
                }
            }
        );

        // The second request sends the new medication's name and code instead of the medication
        // list.
        DrugInteractionApi.fetchPotential(this, apiMedName, apiMedCode, new DrugInteractionApi.DrugInteractionCallback() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                if (apiCountDownLatch != null) {
                    apiCountDownLatch.countDown();
                }
           }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String rawJson = new String(response, "UTF-8");

                    potentialDiApiResponse = rawJson;
                } catch (Exception ex) {
                    // the response stays unset
                } finally {
                    if (apiCountDownLatch != null) {
                        apiCountDownLatch.countDown();
                    }
                }
            }
        });

        // Final copy so the posted Runnable can pass the built medication to finishDiApi.
        final Medication savedMedication = schedule;

        new Thread() {
            @Override
            public void run() {
                try {
                    // Waits off the UI thread; the finally block posts to the UI thread even when
                    // the wait is interrupted.
                    apiCountDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both responses are needed; if either is missing, the shared API
                            // error handler runs and the UI is unlocked with nothing saved.
                            if (actualDiApiResponse != null && potentialDiApiResponse != null) {
                                finishDiApi(savedMedication, actualDiApiResponse, potentialDiApiResponse);
                                synchronized (this) {
                                    // clear references
                                    actualDiApiResponse = null;
                                    potentialDiApiResponse = null;
                                    apiCountDownLatch = null;
                                }
                            } else {
                                ApiErrorHandler.handle(getApplicationContext());
                                enableUiInteraction();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * asynchronously update medication from edits
     * @param parent unused
     */
    public void onEditMedConfirm(final View parent) {
        // Editing applies the same dose check and time validation as adding, but no duplicate
        // check and no interaction requests.
        if (!Schedule.isDoseDue(this.addMedFormFragment.getFrequencyOption().value, this.addMedFormFragment.getMaxDose(),
                this.addMedFormFragment.getDose())) {
            Toast.makeText(this, getResources().getString(R.string.error_insufficient_quantity_on_hand),
                    Toast.LENGTH_SHORT).show();
            enableUiInteraction();
            return;
        }

        if (!validateTimeValues()) {
            enableUiInteraction();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("ActionPerformed", 3);
        if (getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            getParent().setResult(RESULT_OK, intent);
        }

        // The Medication received through the intent is changed in place and then saved.
        Medication schedule = this.editingMedication;
        Schedule medSchedule = schedule.getSchedule();

        medSchedule.setLabel(this.medId);
        medSchedule.setNotes(this.medName);
        medSchedule.setDose(this.addMedFormFragment.getDose());
        medSchedule.setEnabled(false);
        medSchedule.setBeforeMeal(false);
        medSchedule.setInterval(this.addMedFormFragment.getFrequencyOption().value);
        medSchedule.setMaxReminders(this.shapeId);
        medSchedule.setRepeatCount(this.colorId);
        medSchedule.setMaxDose(this.addMedFormFragment.getMaxDose());
        medSchedule.setDose(this.addMedFormFragment.getDose());
        medSchedule.setFrequency(this.addMedFormFragment.getFrequency());
        medSchedule.setWeekdays(this.addMedFormFragment.getWeekdays());
        medSchedule.setAsNeeded(this.addMedFormFragment.isAsNeeded());
        medSchedule.setMedication(schedule);

        // The id is recomputed from medName, which in edit mode stays the loaded name because the
        // name field cannot change.
        schedule.setId(MedicationQuery.normalizeKey(this.medName));
        schedule.setSchedule(medSchedule);
        schedule.setDosage(TimeUtils.now());
        schedule.setActive(false);
        schedule.setNotes(MedicationQuery.defaultNotes());

        // Null responses make finishDiApi skip interaction parsing and go straight to saving.
        finishDiApi(schedule, null, null);
    }

    /**
     * Checks are skipped for as-needed medications; otherwise the weekday list must be non-empty,
     * each entry non-null and not negative, and no value may repeat; a list such as [3, 3] fails
     * the last check.
     */
    private boolean validateTimeValues() {

        boolean validForm = true;

        if (!this.addMedFormFragment.isAsNeeded()) {

            List<Integer> activeTimeSetting = this.addMedFormFragment.getWeekdays();

            // Validate reminder times are set
            if (activeTimeSetting == null || activeTimeSetting.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.error_schedule_not_set), Toast.LENGTH_SHORT).show();
                validForm = false;
            }

            // Validate all reminder times are set
            if (validForm) {
                for (Integer setting : activeTimeSetting) {
                    // The loop does not stop at the first bad entry, so each null or negative
                    // entry shows its own toast.
                    if (setting == null || setting < 0) {
                        Toast.makeText(this, getResources().getString(R.string.error_schedule_not_set), Toast.LENGTH_SHORT)
                                .show();
                        validForm = false;
                    }
                }
            }

            // Validate there are no time values duplicated
            if (validForm) {
                Set<Integer> uniqueTimeValues = new HashSet<>();
                uniqueTimeValues.addAll(activeTimeSetting);

                // A set smaller than the list means repeats: [1, 2, 2] gives a list of 3 and a set
                // of 2.
                if (activeTimeSetting.size() > uniqueTimeValues.size()) {
                    Toast.makeText(this, getResources().getString(R.string.error_duplicate_reminder_times),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return validForm;
    }

    private void finishDiApi(final Medication medication, final String actualResponse, final String potentialResponse) {
        // Saves the medication, its quantity and its schedule history in the background
        // and stores the drug interactions found in the API responses as alerts
        final AlertLoader alertHandler = new AlertLoader(getApplicationContext());
        new AsyncTaskCompat(null) {
            // result of the save task
            class SaveResult {
                boolean succeeded = false;
                boolean interactionsFound = false;
                boolean firstMedBonus = false;
            }
            // Holds the timestamp read from the medication for the history revision.
            private double dosage;

            @Override
            protected Object executeInBackground(Object[] params) {
                return saveInBackground(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                 onSaveResult((SaveResult)result);
            }

            protected SaveResult saveInBackground(Object ... medication) {
                SaveResult result = new SaveResult();

                boolean foundInteractions = false;

                // Parsing runs only when both responses are given, which the edit path never does.
                if (actualResponse != null && potentialResponse != null) {
                    try {
                        InteractionParser.InteractionResponse actualRes;
                        InteractionParser.InteractionResponse potentialRes;

                        actualRes = InteractionParser.parse(actualResponse);
                        potentialRes = InteractionParser.parse(potentialResponse);

                        // Alerts are stored only when both responses parse to non-null; if either
                        // is null nothing is stored but the save still goes ahead.
                        if (actualRes != null && potentialRes != null) {
                            // The detailed, plain and other lists come from the potential response
                            // and the medication-list interactions from the actual response; each
                            // interaction is stamped with the current time and saved through
                            // AlertLoader.
                            if (potentialRes.detailedInteractions != null){
                                for(Interaction interaction : potentialRes.detailedInteractions){
                                    interaction.setTimestamp(TimeUtils.now());
                                    alertHandler.save(interaction);
                                    foundInteractions = true;
                                }
                            }

                            if (potentialRes.interactions != null) {
                                for (Interaction interaction : potentialRes.interactions) {
                                    interaction.setTimestamp(TimeUtils.now());
                                    alertHandler.save(interaction);
                                    foundInteractions = true;
                                }
                            }

                            if (potentialRes.otherInteractions != null) {
                                for (Interaction interaction : potentialRes.otherInteractions) {
                                    interaction.setTimestamp(TimeUtils.now());
                                    alertHandler.save(interaction);
                                    foundInteractions = true;
                                }
                            }

                            if (actualRes.medListInteractions != null) {
                                for (Interaction interaction : actualRes.medListInteractions) {
                                    interaction.setTimestamp(TimeUtils.now());
                                    alertHandler.save(interaction);
                                    foundInteractions = true;
                                }
                            }
                        }

                        // One queued toast covers any number of stored interactions.
                        if (foundInteractions) {
                            FancyToastQueue.show(FancyToastQueue.create("InteractionToast"));
                        }
                        result.interactionsFound = foundInteractions;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // the medication is not saved
                        return result;
                    }
                }

                // The medication arrives as the first execute parameter.
                Medication schedule = (Medication) medication[0];

                // Save all data services
                MedicationQuery.save(schedule);

                // The quantity item is keyed by the medication name; when none is stored a new one
                // is named from the schedule notes, and either way its quantity is overwritten
                // with the schedule's max dose.
                String qtyKey = MedQuantityStore.keyFor(AddMedActivity.this.medName);
                MedQuantityItem qtyItem = MedQuantityStore.getItem(qtyKey);
                if (qtyItem == null) {
                    qtyItem = new MedQuantityItem();
                    qtyItem.setName(MedQuantityStore.keyFor(schedule.getSchedule().getNotes()));
                }
                qtyItem.setQuantity(schedule.getSchedule().getMaxDose());

                MedQuantityStore.save(qtyItem);

                // Record doses and check if this is the first medication the user added
                if (AddMedActivity.this.editingMedication == null) {
                    // The history is still empty here when no medication has ever been saved,
                    // because this medication's revision is stored only further down.
                    DoseRecorder.record(schedule, MedScheduleHistoryStore.getAll().size() == 0);
                    MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.ADD_MED_SUCCESS);
                    // Tested again before the history save, so the first-medication bonus applies
                    // only when no revision had been stored before this one.
                    if (MedScheduleHistoryStore.getAll().size() == 0) {
                        FancyToastQueue.show(FancyToastQueue.create("FirstMedBonusToast"));
                        // Log the first medication success
                        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.FIRST_ADD_MED_SUCCESS);

                        result.firstMedBonus = true;

                        // Drop the cached points value
                        MemoryCache.getInstance().remove("Points");
                    }
                } else {
                    // Edits and refills go through MedicationWriter.update; only refills queue a
                    // refill sync for the medication id.
                    MedicationWriter.update(schedule);
                    if (isRefill){
                        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.REFILL_MED_SUCCESS);
                        DataSync.queueRefill(schedule.getId());
                    } else {
                        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.EDIT_MED_SUCCESS);
                    }
                }

                // Add medication revision to history
                String historyKey = MedScheduleHistoryStore.keyFor(schedule.getId());
                // A missing history is created under the same key, then a revision with the id,
                // notes, schedule and the stored timestamp is appended and saved.
                MedScheduleHistory history = MedScheduleHistoryStore.getHistory(historyKey);
                if (history == null) {
                    history = new MedScheduleHistory();
                    history.setName(historyKey);
                }
                dosage = schedule.getDosage();
                history.addNewRevision(schedule.getId(), schedule.getNotes(), schedule.getSchedule(), true, false,
                        dosage);
                MedScheduleHistoryStore.save(history);

                // Cancel the pending reminder once the quantity on hand covers a dose
                ReminderItem item = DataSync.getReminder(schedule.getId());
                // With quantity 30 and dose 2 the pending reminder is cancelled; with quantity 1
                // and dose 2 it stays.
                if (item != null && qtyItem.getQuantity() >= schedule.getSchedule().getDose()) {
                    DataSync.cancelReminder(item.getId());
                }

                result.succeeded = true;
                return result;
            }

            // Runs on the UI thread after the background save and either unlocks the screen for
            // another try or refreshes alarms and closes it.
            protected void onSaveResult(SaveResult response) {
                if (!response.succeeded) {
                    Toast.makeText(AddMedActivity.this,
                            AddMedActivity.this.getResources().getString(R.string.error_fail_to_reach_server),
                            Toast.LENGTH_SHORT).show();
                    AddMedActivity.this.enableUiInteraction();
                } else {
                    // Show med save toast only if we're not showing interaction and first med toasts
                    if (!response.interactionsFound && !response.firstMedBonus) {
                        Toast.makeText(AddMedActivity.this, R.string.med_save_success, Toast.LENGTH_SHORT).show();
                    }
                    // Alarms are recomputed after the data is saved so reminders follow the new
                    // schedule before the screen closes.
                    AlarmScheduler.update(AddMedActivity.this);
                    MangoApplication.getInstance().setAppActive(true);
                    AddMedActivity.this.finish();
                }
            }
        }.execute(medication);
    }

    public void onDeleteEditMed(final View view) {
        // Taps from a disabled button are ignored.
        if (!view.isEnabled()) {
            return;
        }
        // The UI stays locked while the dialog is open; the cancel button and dismissing the
        // dialog unlock it, while the delete button runs deleteMed, which keeps it locked until
        // the screen closes.
        disableUiInteraction();
        new AlertDialog.Builder(this)
                .setTitle(R.string.txt_confirm_delete_med_title)
                .setMessage(R.string.txt_confirm_delete_med)
                .setPositiveButton(R.string.txt_confirm_delete_med_delete_btn,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMed();
                    }
                }).setNegativeButton(R.string.txt_confirm_delete_med_cancel_btn,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enableUiInteraction();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        enableUiInteraction();
                    }
                }).create().show();
    }

    /**
     * Deletes by the normalized name, the same key used as the id when saving, then reports
     * ActionPerformed 1 and closes.
     */
    private void deleteMed() {
        disableUiInteraction();
        // Delete the medication in the background
        new AsyncTaskCompat(null) {

            @Override
            protected Object executeInBackground(Object[] params) {
                return deleteInBackground((String[])params);
            }

            @Override
            protected void onPostExecute(Object result) {
                onDeleteResult((Void)result);
            }

            // Removes the medication from both MedicationQuery and MedicationWriter and recomputes
            // alarms, all off the UI thread.
            protected Void deleteInBackground(String ... ids) {
                String medId = ids[0];
                MedicationQuery.delete(medId);
                MedicationWriter.remove(medId);
                AlarmScheduler.update(AddMedActivity.this);
                return null;
            }

            protected void onDeleteResult(Void nothing) {
                Intent intent = new Intent();
                // The result is set only after the background delete has returned.
                intent.putExtra("ActionPerformed", 1);
                if (AddMedActivity.this.getParent() == null) {
                    AddMedActivity.this.setResult(RESULT_OK, intent);
                } else {
                    AddMedActivity.this.getParent().setResult(RESULT_OK, intent);
                }

                AddMedActivity.this.finish();
            }
        }.execute(new String[]{MedicationQuery.normalizeKey(this.medName)});
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("medId", this.medId);
        outState.putString(editMedNameKey, this.medName);
        outState.putInt("color", this.colorId);
        outState.putInt("shape", this.shapeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to the name picker's request code 6421 is handled; a cancelled
        // pick leaves every field unchanged.
        if (requestCode == 6421 && resultCode == RESULT_OK) {
            this.medId = data.getStringExtra("medId");
            this.medName = data.getStringExtra("medName");
            this.colorId = data.getIntExtra("color", 0);
            this.addMedFormFragment.setAsNeeded(data.getBooleanExtra("prn", false));
            this.shapeId = data.getIntExtra("shape", 0);

            // Each int in the "form" array is turned into a MedForm by the form service, and the
            // resulting list replaces the fragment's weekdays.
            int[] getForm = data.getIntArrayExtra("form");

            this.etMedName.setText(this.medName);

            List<MedForm> list = new ArrayList<MedForm>(10);
            for (int i = 0; i < getForm.length; i++) {
                list.add(this.medFormService.getMedForm(getForm[i]));
            }
            this.addMedFormFragment.setWeekdays(list);
        }
    }

    @Override
    public void onLayoutChanged() {
        // Called through the fragment listener when the form's layout changes, so the name
        // header's padding is recomputed.
        flexibleMedNameWrapper.resetPadding();
    }

}
