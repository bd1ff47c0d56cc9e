/*
 * Runnable that puts a new result list into the search view's MedNameAdapter, notifies the
 * adapter, and scrolls the list to the top; MedSearchLoadRunnable posts it to the UI thread.
 */
package app.listeners.meds;

import com.lorvarex.ui.adapters.MedNameAdapter;
import com.lorvarex.ui.views.meds.MedSearchResultsView;

import java.util.List;

public final class MedListUpdateRunnable implements Runnable {
    public final List items;
    public final MedSearchResultsView view;

    @Override
    public final void run() {
        MedSearchResultsView medSearchResultsView = this.view;
        List items = this.items;
        MedNameAdapter medNameAdapter = medSearchResultsView.medNameAdapter;
        medNameAdapter.items = items;
        medNameAdapter.notifyDataSetChanged();
        // Scrolling to 0 after the swap keeps a new result list from opening at the old scroll
        // offset.
        medSearchResultsView.medList.scrollToPosition(0);
    }

    public MedListUpdateRunnable(MedSearchResultsView view, List items) {
        this.view = view;
        this.items = items;
    }
}
