/*
 * Handles taps on a refill med cell's overflow button and picks which popup to open from menuType.
 * A menuType of 0 logs the pharmacy-refill event and shows a PharmacyRefillPopupMenu. Any other
 * value, for example 1, logs the update-quantity event and shows a MedUpdatePopupMenu. Both popups
 * are anchored on overflowMenu, receive the caller's click listener and get null as their last
 * argument.
 */
package app.refill;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.RefillMedItemView;

public final class RefillMenuClickListener implements View.OnClickListener {
    public final View.OnClickListener onClickListener;
    public final RefillMedItemView refillMedItemView;
    public final int menuType;

    public RefillMenuClickListener(RefillMedItemView refillMedItemView, int menuType, View.OnClickListener onClickListener) {
        this.refillMedItemView = refillMedItemView;
        this.menuType = menuType;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        RefillMedItemView refillMedItemView = this.refillMedItemView;
        int menuType = this.menuType;
        View.OnClickListener onClickListener = this.onClickListener;
        if (menuType == 0) {
            Event.log(Event.CardRefillPharmacyMedMenuButtonTapped);
            refillMedItemView.new PharmacyRefillPopupMenu(refillMedItemView.getContext(), refillMedItemView.overflowMenu, onClickListener, null).show();
            // Returning here keeps the update-quantity popup from also opening for menuType 0.
            return;
        }
        Event.log(Event.CardUpdateQuantityMedMenuButtonTapped);
        refillMedItemView.new MedUpdatePopupMenu(refillMedItemView.getContext(), refillMedItemView.overflowMenu, onClickListener, null).show();
    }
}
