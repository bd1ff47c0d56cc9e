package app.listeners.cards;

import com.lorvarex.domain.MangoORM;

/**
 * Runnable that stops the app from requesting a rating
 */
public final class RateUsOptOutRunnable implements Runnable {

    public static final RateUsOptOutRunnable instance = new RateUsOptOutRunnable();

    /**
     * Same write as RateUsDismissRunnable; both turn off rating requests.
     */
    @Override
    public final void run() {
        MangoORM.getUser().setCanRequestRating(false);
    }
}
