/*
 * Focus listener for the medication search field that opens the results view with the list hidden,
 * as MedSearchClickListener does, then also calls Util.showKeyboard with false and reruns any
 * query already typed.
 */
package app.listeners.meds;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvarex.ui.views.meds.MedSearchResultsView;
import com.lorvarex.util.Util;

public final class MedSearchFocusChangeListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final MedSearchResultsView view;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Acts only on gaining focus, and only while the results view is hidden.
        if (hasFocus) {
            MedSearchResultsView medSearchResultsView = this.view;
            EditText editText = this.editText;
            if (medSearchResultsView.getVisibility() == View.GONE) {
                editText.setCursorVisible(true);
                medSearchResultsView.show();
                medSearchResultsView.medList.setVisibility(View.GONE);
                // The view that gained focus, not the held EditText, is passed to showKeyboard.
                Util.showKeyboard(view, Boolean.valueOf(false));
                // TextUtils.isEmpty treats a null query as empty, so search runs only for a query
                // of at least one character.
                if (!TextUtils.isEmpty(medSearchResultsView.query)) {
                    medSearchResultsView.search(medSearchResultsView.query);
                }
            }
        }
    }

    public MedSearchFocusChangeListener(MedSearchResultsView view, EditText editText) {
        this.view = view;
        this.editText = editText;
    }
}
