package app.listeners.cards;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.CaregiverState;

/**
 * Records the decline by setting the user's caregiver state to Disabled. Use it through the
 * shared instance.
 */
public final class CaregiverPromoNoRunnable implements Runnable {
    public static final CaregiverPromoNoRunnable instance = new CaregiverPromoNoRunnable();

    @Override
    public final void run() {
        MangoORM.getUser().setCaregiverState(CaregiverState.Disabled);
    }
}
