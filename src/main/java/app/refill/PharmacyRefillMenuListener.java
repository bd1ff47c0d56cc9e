/*
 * Handles the refill popup menu for one med. Refill forwards to a refill click listener, dismiss
 * hides the med from the refill card, and archive runs an archive task. Dismiss and archive both
 * write in a transaction and then refresh data.
 */
package app.refill;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.RefillMedItemView;

public final class PharmacyRefillMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final RefillMedItemView.PharmacyRefillPopupMenu popupMenu;
    public final View.OnClickListener refillClickListener;

    public PharmacyRefillMenuListener(RefillMedItemView.PharmacyRefillPopupMenu popupMenu,
                               View.OnClickListener refillClickListener) {
        this.popupMenu = popupMenu;
        this.refillClickListener = refillClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // refill
                Event.log(Event.CardRefillPharmacyMedMenuRefillTapped);
                // Forwards the med's row view rather than the menu item.
                refillClickListener.onClick(popupMenu.medItemView);
                break;
            case 2: // dismiss
                MangoORM.transact(new DismissRefillRunnable(popupMenu));
                new Analytics(Event.RefillDismissed).withMedForRefill(popupMenu.medItemView.med).capture();

                // The refresh follows the transaction and the analytics call so reloaded cards
                // reflect the dismissal.
                Mango.dataRefresh();
                break;
            case 3: // archive
                MangoORM.transact(new ArchivePharmacyRefillTask(popupMenu));
                Event.log(Event.CardRefillPharmacyMedMenuArchivedTapped);

                Mango.dataRefresh();
                break;
        }

        // Returns true for every id, including unknown ones, so the click always counts as
        // handled.
        return true;
    }
}
