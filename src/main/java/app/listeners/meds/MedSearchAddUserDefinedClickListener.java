/*
 * Click handler that adds the typed query as a user-defined medication. An empty query or one
 * failing StringUtil.asciiPattern is refused with a toast; an accepted query logs an event picked
 * by search mode and by whether the listener is the onboarding MedSearchFragment, goes upper-cased
 * to onMedChosen, triggers onFuzzySearch, and then the keyboard and results view are hidden.
 */
package app.listeners.meds;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.nux.MedSearchFragment;
import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.MedSearchUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.Map;

public final class MedSearchAddUserDefinedClickListener implements View.OnClickListener {
    public final MedSearchResultsView.MedSearchResultsListener listener;
    public final MedSearchResultsView view;

    @Override
    public final void onClick(View clicked) {
        MedSearchResultsView medSearchResultsView = this.view;
        MedSearchResultsView.MedSearchResultsListener resultsListener = this.listener;
        // An empty query gets a long toast; one failing the pattern a short toast.
        if (medSearchResultsView.query.isEmpty()) {
            Toast.makeText(medSearchResultsView.getContext(), 2131822392, Toast.LENGTH_LONG).show();
        } else {
            String query = medSearchResultsView.query;
            // matches() requires the whole query to fit asciiPattern, not just a substring.
            if (!StringUtil.asciiPattern.matcher(query).matches()) {
                Toast.makeText(medSearchResultsView.getContext(), 2131822393, Toast.LENGTH_SHORT).show();
            } else {
                // The onboarding flow logs its own events
                boolean fromNux = resultsListener.getClass() == MedSearchFragment.class;
                Map<String, Object> searchResults = medSearchResultsView.searchResults;
                // searchResults must be non-null here; a missing search_mode gives null, which
                // matches no branch, so nothing is logged but the medication is still chosen.
                MedSearchUtil.SearchMode mode = (MedSearchUtil.SearchMode) searchResults.get("search_mode");
                if (mode == MedSearchUtil.SearchMode.NORMAL) {
                    Event.log(fromNux ? Event.NuxAddUserDefinedMedFromNormalSearch
                            : Event.MedicationSearchAddUserDefinedMedFromNormalSearch);
                } else if (mode == MedSearchUtil.SearchMode.FUZZY) {
                    Event.log(fromNux ? Event.NuxAddUserDefinedMedFromFuzzySearch
                            : Event.MedicationSearchAddUserDefinedMedFromFuzzySearch);
                } else if (mode == MedSearchUtil.SearchMode.EMPTY) {
                    Event.log(fromNux ? Event.NuxAddUserDefinedMedFromNoResults
                            : Event.MedicationSearchAddUserDefinedMedFromNoResults);
                }
                // Example: the query aspirin reaches onMedChosen as ASPIRIN; toUpperCase uses the
                // default locale.
                resultsListener.onMedChosen(medSearchResultsView.query.toUpperCase());
                resultsListener.onFuzzySearch();
                // The keyboard and results view are hidden only after both listener calls, and
                // only for an accepted query.
                Util.hideKeyboard(clicked);
                medSearchResultsView.hide();
            }
        }
    }

    public MedSearchAddUserDefinedClickListener(MedSearchResultsView view, MedSearchResultsView.MedSearchResultsListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
