/*
 * Click listener for the medication search field: when the results view is GONE, a tap shows the
 * cursor and the results view but keeps its list hidden; when the view is visible or invisible the
 * tap does nothing.
 */
package app.listeners.meds;

import android.view.View;
import android.widget.EditText;

import com.lorvarex.ui.views.meds.MedSearchResultsView;

public final class MedSearchClickListener implements View.OnClickListener {
    public final EditText editText;
    public final MedSearchResultsView view;

    @Override
    public final void onClick(View view) {
        MedSearchResultsView medSearchResultsView = this.view;
        EditText editText = this.editText;
        if (medSearchResultsView.getVisibility() == View.GONE) {
            editText.setCursorVisible(true);
            medSearchResultsView.show();
            // The list is hidden after show(), so the results view opens with its list not shown.
            medSearchResultsView.medList.setVisibility(View.GONE);
        }
    }

    public MedSearchClickListener(MedSearchResultsView view, EditText editText) {
        this.view = view;
        this.editText = editText;
    }
}
