/*
 * Runnable that searches the apothecary's normalized drug names for the held text, then posts the
 * results to the UI thread as a MedListUpdateRunnable.
 */
package app.listeners.meds;

import android.app.Activity;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.MedSearchUtil;
import com.lorvarex.util.Util;

import java.util.List;

public final class MedSearchLoadRunnable implements Runnable {
    public final String text;
    public final MedSearchResultsView view;

    @Override
    public final void run() {
        List<String> results = MedSearchUtil.search(this.text, this.view, MangoORM.getApothecary().getNormalizedDrugNames());
        // The cast needs the view's context to be an Activity; any other Context fails with a
        // ClassCastException.
        Util.runOnUiThread(new MedListUpdateRunnable(this.view, results), (Activity) this.view.getContext());
    }

    public MedSearchLoadRunnable(MedSearchResultsView view, String text) {
        this.view = view;
        this.text = text;
    }
}
