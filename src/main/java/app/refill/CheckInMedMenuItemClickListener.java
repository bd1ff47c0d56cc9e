/*
 * Handles item clicks in a check-in med cell's popup. For id 1 it logs the remove event and passes
 * the item view's med to that view's listener through onMedRemoved. It returns true for every id,
 * including ids that match nothing, so each click counts as consumed.
 */
package app.refill;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInMedItemView;

public final class CheckInMedMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CheckInMedItemView.CheckInMedPopupMenu checkInMedPopupMenu;

    public CheckInMedMenuItemClickListener(CheckInMedItemView.CheckInMedPopupMenu checkInMedPopupMenu) {
        this.checkInMedPopupMenu = checkInMedPopupMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CheckInMedItemView.CheckInMedPopupMenu checkInMedPopupMenu = this.checkInMedPopupMenu;
        if (menuItem.getItemId() == 1) {
            Event.log(Event.CareRecipientAddMedsMedCellOverflowRemoveTapped);
            CheckInMedItemView checkInMedItemView = checkInMedPopupMenu.itemView;
            checkInMedItemView.listener.onMedRemoved(checkInMedItemView.med);
        }
        return true;
    }
}
