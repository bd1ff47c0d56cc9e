/*
 * Logs a tap on a care-recipient row, then hands the click on to a wrapped listener.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInItemView;

public final class CareRecipientItemClickListener implements View.OnClickListener {

    public final View.OnClickListener clickListener;
    public final CheckInItemView itemView;

    public CareRecipientItemClickListener(View.OnClickListener clickListener, CheckInItemView itemView) {
        this.clickListener = clickListener;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        Event.log(Event.CardCareRecipientRecipientTapped);

        // Passes the row view given at construction, not the clicked view, so the wrapped listener
        // always gets the whole row.
        clickListener.onClick(itemView);
    }
}
