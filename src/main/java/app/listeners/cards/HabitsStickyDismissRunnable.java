/*
 * Sets a boolean on the current user; the shared instance holds no state.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;

/**
 * Marks the habits sticky card as dismissed
 */
public final class HabitsStickyDismissRunnable implements Runnable {

    /**
     * Callers share this one stateless instance.
     */
    public static final HabitsStickyDismissRunnable instance = new HabitsStickyDismissRunnable();

    @Override
    public final void run() {
        MangoORM.getUser().setHasDismissedHabitsStickyCard(true);
    }
}
