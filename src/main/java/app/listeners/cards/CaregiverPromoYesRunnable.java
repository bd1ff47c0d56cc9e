/*
 * Sets the user's caregiver state to Enabled; the yes listener runs this shared instance inside a
 * transaction.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.CaregiverState;

public final class CaregiverPromoYesRunnable implements Runnable {
    public static final CaregiverPromoYesRunnable instance = new CaregiverPromoYesRunnable();

    @Override
    public final void run() {
        MangoORM.getUser().setCaregiverState(CaregiverState.Enabled);
    }
}
