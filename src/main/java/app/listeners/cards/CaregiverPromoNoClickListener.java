/*
 * Declines the caregiver promo by logging the tap, setting the caregiver state to Disabled in a
 * transaction, and then refreshing data.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;

public final class CaregiverPromoNoClickListener implements View.OnClickListener {
    public static final CaregiverPromoNoClickListener INSTANCE = new CaregiverPromoNoClickListener();

    @Override
    public final void onClick(View v) {
        Event.log(Event.CardCaregiverPromoNoTapped);
        MangoORM.transact(CaregiverPromoNoRunnable.instance);
        // The refresh comes after the transaction so reloaded cards see the new state.
        Mango.dataRefresh();
    }

}
