/*
 * Hides the popup's med from the refill card by clearing its shouldShowOnRefillCard flag; the menu
 * listener runs it in a transaction.
 */
package app.refill;

import com.lorvarex.ui.views.RefillMedItemView;

public final class DismissRefillRunnable implements Runnable {

    public final RefillMedItemView.PharmacyRefillPopupMenu menu;

    public DismissRefillRunnable(RefillMedItemView.PharmacyRefillPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.medItemView.med.setShouldShowOnRefillCard(false);
    }
}
