/*
 * Runnable that passes the spotlight quantity view's input field, with Boolean false, to
 * Util.showKeyboard; the field is read from the view when run.
 */
package app.listeners.meds;

import com.lorvarex.ui.views.meds.MedSpotlightCurrentQuantityView;
import com.lorvarex.util.Util;

public final class HideInputFieldRunnable implements Runnable {
    public final MedSpotlightCurrentQuantityView view;

    @Override
    public final void run() {
        Util.showKeyboard(this.view.inputField, Boolean.valueOf(false));
    }

    public HideInputFieldRunnable(MedSpotlightCurrentQuantityView view) {
        this.view = view;
    }
}
