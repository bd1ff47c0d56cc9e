/*
 * Logs both the refill and pharmacy events for a refill-card tap, then forwards the click to a
 * wrapped listener.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.RefillMedItemView;

public final class RefillCardClickListener implements View.OnClickListener {

    public final View.OnClickListener clickListener;
    public final RefillMedItemView itemView;

    public RefillCardClickListener(View.OnClickListener clickListener, RefillMedItemView itemView) {
        this.clickListener = clickListener;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        Event.log(Event.CardRefillRefillTapped);
        Event.log(Event.CardRefillPharmacyTapped);
        // Forwards the row view held since construction rather than the clicked view.
        clickListener.onClick(itemView);
    }
}
