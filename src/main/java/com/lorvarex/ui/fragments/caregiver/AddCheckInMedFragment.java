/*
 * Lets the user build the medication list for a check-in, switching between a list mode and a
 * search mode. The caller sets `medications` and `listener` before presenting the screen. Tapping
 * add in the adapter calls `onMedsUpdated`, which opens the search view. Picking a name from
 * search calls `onMedChosen`, which appends a `LilMed`, and tapping an existing entry calls
 * `onMedSelected`, which removes it. After each add or removal the whole list goes back through
 * `MedInfoUpdatedListener`. `CheckInFormFragment` passes its own meds list by reference, so both
 * screens edit the same list.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.callbacks.MedListRefresher;

import com.lorvarex.R;
import com.lorvarex.domain.Drug;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Theme;
import com.lorvarex.ui.adapters.CheckInMedListAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddCheckInMedFragment extends MainFragment implements CheckInMedListAdapter.OnCheckInMedUpdatedListener,
        MedSearchResultsView.MedSearchResultsListener {

    /**
     * Built in `onViewCreated`, so it is null until the view has been set up.
     */
    public CheckInMedListAdapter medAdapter;

    /**
     * Assigned by the presenting fragment before the view exists; `onViewCreated` creates an empty
     * list only when none was given. Adds and removals change this list in place.
     */
    public List<LilMed> medications;

    /**
     * Must be set before any med is chosen or removed, since both paths call it without a null
     * check.
     */
    public MedInfoUpdatedListener listener;

    @BindView(R.id.med_list) public RecyclerView medList;
    @BindView(R.id.med_search_stub) public ViewStub medSearchStub;

    /**
     * Stays null until the stub is first inflated in `onMedsUpdated`.
     */
    public MedSearchResultsView searchResults;
    @BindView(R.id.search_med_name_input) public EditText medName;

    @BindView(R.id.searchFragmentLayout) public LinearLayout searchLayout;

    @Override
    public String getTitle() {
        return getString(R.string.add_meds_title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_check_in_med;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Event.log(Event.CareRecipientAddMedsBackTapped);
        // Logs the back tap and returns false, so the menu event is not consumed and normal back
        // handling still runs.
        return false;
    }

    @Override
    public boolean onDeclineTapped() {
        Event.log(Event.CareRecipientAddMedsBackTapped);
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When `isActivityFlagSet()` is true, all setup is skipped and `medAdapter` stays null.
        if (isActivityFlagSet()) {
            return;
        }

        setTheme(Theme.DeprecatedTeal);
        if (medications == null) {
            medications = new ArrayList<>();
        }

        medList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        medList.addItemDecoration(new BottomBorderDecoration(R.color.lighter_gray, MeasureUtil.dpToPx(1)));

        medAdapter = new CheckInMedListAdapter(this);
        medList.setAdapter(medAdapter);
        // The adapter gets the same list instance that `onMedChosen` and `onMedSelected` modify,
        // and it is re-fed after each change.
        medAdapter.setMeds(medications);

        // `mutate()` gives this field its own background drawable state, so the tint does not
        // spread to other views that share the drawable.
        medName.getBackground().mutate().setColorFilter(
                ContextCompat.getColor(getActivity(),
                        R.color.mango), PorterDuff.Mode.SRC_ATOP);
        Event.log(Event.CareRecipientAddMedsAppeard);
    }

    @Override
    public void onMedsUpdated() {
        searchLayout.setVisibility(View.VISIBLE);
        medList.setVisibility(View.GONE);

        // `ViewStub.inflate()` works only once. On later calls the stub is no longer in the layout
        // and throws, so the catch shows the results view built on the first pass.
        try {
            searchResults = (MedSearchResultsView) medSearchStub.inflate();
            searchResults.attachTo(medName, this);
        } catch (Exception ignored) {
            searchResults.show();
        }

        // Clears the field, focuses it and raises the keyboard so typing starts a new search
        // straight away.
        medName.setText("");
        medName.requestFocus();
        medName.setCursorVisible(true);
        Util.showKeyboard(medName, false);
    }

    @Override
    public void onMedSelected(LilMed med) {
        // Removal relies on `LilMed` equality. The listener is told first, then the adapter is
        // redrawn.
        medications.remove(med);

        listener.onMedsUpdated(medications);
        medAdapter.setMeds(medications);
    }

    @Override
    public void setSearchActive(boolean active) {

    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onMedChosen(String medName) {
        // Names are compared without case, so an existing "Aspirin" blocks "aspirin". A toast is
        // shown and the list is left as it was.
        for (LilMed m : medications) {
            if (medName.equalsIgnoreCase(m.getName())) {
                Toast.makeText(getContext(), getString(R.string.med_exists_with_name, medName), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Looks the name up in the drug catalog. A name that is not found still produces a `Drug`
        // built from the typed text, so free-text meds can be added.
        Drug drug = MangoORM.getApothecary().getDrugByName(medName);
        if (drug == null) {
            drug = new Drug(medName);
        }
        LilMed newMed = LilMed.from(drug);
        medications.add(newMed);

        listener.onMedsUpdated(medications);
        // Used here to close search mode: it hides the keyboard and results and empties the field
        // before the list is shown again.
        onFuzzySearch();
        medAdapter.setMeds(medications);
        medList.setVisibility(View.VISIBLE);
        // Queues a `MedListRefresher` for this fragment to run on the UI thread after a 100 ms
        // delay.
        Util.scheduleOnUiThread(new MedListRefresher(this), getActivity(), 100);
    }

    @Override
    public void onFuzzySearch() {
        Util.hideKeyboard(medName);
        // `searchResults` is null if search mode was never opened.
        if (searchResults != null) {
            searchResults.hide();
        }
        medName.setText("");
        medName.clearFocus();
        medName.setCursorVisible(false);
    }

    /**
     * Receives the full current list after every add or removal, not just the item that changed.
     */
    public interface MedInfoUpdatedListener {
        void onMedsUpdated(List<LilMed> meds);
    }
}
