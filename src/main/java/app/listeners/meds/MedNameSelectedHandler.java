/*
 * Adapter callback for a picked medication name: it hands the name to the results listener first,
 * then, if the view holds search results, logs whether the name came from fuzzy or normal search
 * mode.
 */
package app.listeners.meds;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.adapters.MedNameAdapter;
import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.MedSearchUtil;

public final class MedNameSelectedHandler implements MedNameAdapter.MedNameSelectedListener {
    public final MedSearchResultsView.MedSearchResultsListener listener;
    public final MedSearchResultsView view;

    @Override
    public final void onNameSelected(String name, int position) {
        this.listener.onMedChosen(name);
        if (this.view.searchResults != null) {
            // Any search_mode other than FUZZY, including a missing key, logs the normal-mode
            // event.
            Event.log(this.view.searchResults.get("search_mode") == MedSearchUtil.SearchMode.FUZZY ? Event.MedicationSearchNameSelectedFromFuzzySearchMode : Event.MedicationSearchNameSelectedFromNormalSearchMode);
        }
    }

    public MedNameSelectedHandler(MedSearchResultsView view, MedSearchResultsView.MedSearchResultsListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
