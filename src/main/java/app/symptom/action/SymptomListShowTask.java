/*
 * Built around one view. It asks DialogManager to dismiss the current dialog and show the next
 * one, then makes that view VISIBLE.
 */
package app.symptom.action;

import android.view.View;

import com.lorvarex.modals.DialogManager;

public final class SymptomListShowTask implements Runnable {
    public final View view;

    public SymptomListShowTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Dismisses the current dialog first, then shows the view.
        DialogManager.dismissAndShowNext();
        view.setVisibility(View.VISIBLE);
    }
}
