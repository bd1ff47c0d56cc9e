package app.listeners.cards;

import com.lorvarex.domain.MangoORM;

/**
 * Runnable to dismiss the rate us card by no longer requesting a rating
 */
public final class RateUsDismissRunnable implements Runnable {
    public static final RateUsDismissRunnable instance = new RateUsDismissRunnable();

    /**
     * Dismissal is stored as the same flag the opt-out clears.
     */
    @Override
    public final void run() {
        MangoORM.getUser().setCanRequestRating(false);
    }
}
