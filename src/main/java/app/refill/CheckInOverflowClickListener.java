/*
 * Handles taps on a check-in card's overflow button. Each tap logs an event and opens a new
 * CheckInPopupMenu anchored on the card's overflowMenu. The caller's listener is passed on to the
 * popup unchanged, so the popup can trigger the same action the card itself uses.
 */
package app.refill;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInItemView;
import com.lorvarex.ui.views.CheckInItemView.CheckInPopupMenu;

public final class CheckInOverflowClickListener implements View.OnClickListener {
    public final View.OnClickListener onClickListener;
    public final CheckInItemView checkInItemView;

    public CheckInOverflowClickListener(CheckInItemView checkInItemView, View.OnClickListener onClickListener) {
        this.checkInItemView = checkInItemView;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        CheckInItemView checkInItemView = this.checkInItemView;
        View.OnClickListener onClickListener = this.onClickListener;
        Event.log(Event.CardCareRecipientOverflowTapped);
        checkInItemView.new CheckInPopupMenu(checkInItemView.getContext(), checkInItemView.overflowMenu, onClickListener).show();
    }
}
