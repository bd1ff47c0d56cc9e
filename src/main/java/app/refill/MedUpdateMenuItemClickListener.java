/*
 * Handles item clicks in a refill med cell's update-quantity popup. Id 1 logs an event and
 * forwards the item view to the caller's click listener. Id 2 clears the med's update-card flag
 * inside MangoORM.transact, captures an analytics event tied to that med, then refreshes data. Id
 * 3 archives the med in a transaction, logs an event, then refreshes. Every path returns true,
 * including ids that match nothing.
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

public final class MedUpdateMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final View.OnClickListener onClickListener;
    public final RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu;

    public MedUpdateMenuItemClickListener(RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu, View.OnClickListener onClickListener) {
        this.medUpdatePopupMenu = medUpdatePopupMenu;
        this.onClickListener = onClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu = this.medUpdatePopupMenu;
        View.OnClickListener onClickListener = this.onClickListener;
        switch (menuItem.getItemId()) {
            case 1:
                Event.log(Event.CardUpdateQuantityMedMenuUpdateTapped);
                onClickListener.onClick(medUpdatePopupMenu.itemView);
                break;
            case 2:
                // Changes to the med are wrapped in MangoORM.transact as a Runnable, not made
                // directly, and Mango.dataRefresh is called only after the change, as it is for id
                // 3.
                MangoORM.transact(new DismissUpdateCardTask(medUpdatePopupMenu));
                new Analytics(Event.UpdateQuantityDismissed).withMedForRefill(medUpdatePopupMenu.itemView.med).capture();
                Mango.dataRefresh();
                break;
            case 3:
                MangoORM.transact(new ArchiveMedTask(medUpdatePopupMenu));
                Event.log(Event.CardUpdateQuantityMedMenuArchivedTapped);
                Mango.dataRefresh();
                break;
        }
        return true;
    }
}
