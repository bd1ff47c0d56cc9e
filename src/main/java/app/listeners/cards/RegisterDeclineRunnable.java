/*
 * Records the user's current level as the level at which the registration card was last declined.
 */
package app.listeners.cards;

import com.lorvarex.domain.MangoORM;

public final class RegisterDeclineRunnable implements Runnable {
    public static final RegisterDeclineRunnable instance = new RegisterDeclineRunnable();

    @Override
    public final void run() {
        MangoORM.getUser().setLevelRegistrationCardLastDeclined(MangoORM.getUser().getLevel());
    }
}
