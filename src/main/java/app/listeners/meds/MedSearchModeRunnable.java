/*
 * Runnable that sets the results view up for the search mode it was built with: fuzzy and normal
 * modes call updateFooter(true), empty mode updateFooter(false), and fuzzy and empty modes also
 * log an event. Any other mode value, including null, changes nothing.
 */
package app.listeners.meds;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.MedSearchUtil;

public final class MedSearchModeRunnable implements Runnable {
    public final MedSearchUtil.SearchMode mode;
    public final MedSearchResultsView view;

    @Override
    public final void run() {
        MedSearchResultsView medSearchResultsView = this.view;
        MedSearchUtil.SearchMode searchMode = this.mode;
        if (searchMode == MedSearchUtil.SearchMode.FUZZY) {
            Event.log(Event.MedicationSearchNameFoundFromFuzzySearchMode);
            // The fuzzy header is shown only in fuzzy mode.
            medSearchResultsView.fuzzyHeaderView.setVisibility(View.VISIBLE);
            medSearchResultsView.updateFooter(true);
        } else if (searchMode == MedSearchUtil.SearchMode.NORMAL) {
            // Normal mode hides the fuzzy header and logs no event.
            medSearchResultsView.fuzzyHeaderView.setVisibility(View.GONE);
            medSearchResultsView.updateFooter(true);
        } else if (searchMode == MedSearchUtil.SearchMode.EMPTY) {
            // Empty mode is the only one passing false to updateFooter.
            Event.log(Event.MedicationSearchNoResultsFound);
            medSearchResultsView.fuzzyHeaderView.setVisibility(View.GONE);
            medSearchResultsView.updateFooter(false);
        }
    }

    public MedSearchModeRunnable(MedSearchResultsView view, MedSearchUtil.SearchMode mode) {
        this.view = view;
        this.mode = mode;
    }
}
