/*
 * Handles taps on a check-in med cell's overflow button. Each tap logs an event, then builds and
 * shows a new CheckInMedPopupMenu anchored on the cell's overflowMenu view. Because the popup is
 * an inner class, it keeps a reference to this item view.
 */
package app.refill;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInMedItemView;
import com.lorvarex.ui.views.CheckInMedItemView.CheckInMedPopupMenu;

public final class CheckInMedOverflowClickListener implements View.OnClickListener {
    public final CheckInMedItemView checkInMedItemView;

    public CheckInMedOverflowClickListener(CheckInMedItemView checkInMedItemView) {
        this.checkInMedItemView = checkInMedItemView;
    }

    @Override
    public final void onClick(View view) {
        CheckInMedItemView checkInMedItemView = this.checkInMedItemView;
        Event.log(Event.CareRecipientAddMedsMedCellOverflowTapped);
        checkInMedItemView.new CheckInMedPopupMenu(checkInMedItemView.getContext(), checkInMedItemView.overflowMenu).show();
    }
}
