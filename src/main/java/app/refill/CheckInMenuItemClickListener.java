/*
 * Handles item clicks in a check-in card's popup and forwards both actions to a click listener
 * supplied by the caller. Id 1 logs the check-in-now event and clicks that listener with the item
 * view. Id 2 logs the send-message event, opens an SMS with empty arguments, then also clicks the
 * listener. Other ids do nothing but still return true.
 */
package app.refill;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInItemView;
import com.lorvarex.util.Util;

public final class CheckInMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final View.OnClickListener onClickListener;
    public final CheckInItemView.CheckInPopupMenu checkInPopupMenu;

    public CheckInMenuItemClickListener(CheckInItemView.CheckInPopupMenu checkInPopupMenu, View.OnClickListener onClickListener) {
        this.checkInPopupMenu = checkInPopupMenu;
        this.onClickListener = onClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CheckInItemView.CheckInPopupMenu checkInPopupMenu = this.checkInPopupMenu;
        View.OnClickListener onClickListener = this.onClickListener;
        switch (menuItem.getItemId()) {
            case 1:
                Event.log(Event.CardCareRecipientOverflowCheckInNowTapped);
                onClickListener.onClick(checkInPopupMenu.itemView);
                break;
            case 2:
                Event.log(Event.CardCareRecipientOverflowSendMessageTapped);
                // The item view's context must be an Activity, or this cast throws
                // ClassCastException.
                Util.sendSms("", "", (Activity) checkInPopupMenu.itemView.getContext());
                onClickListener.onClick(checkInPopupMenu.itemView);
                break;
        }
        return true;
    }
}
