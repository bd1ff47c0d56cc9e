/*
 * Calls refillToday on the user it was built with, and does nothing else.
 */
package app.med.action;

import com.lorvarex.domain.User;

public final class MedRefillTask implements Runnable {
    public final User user;

    public MedRefillTask(User user) {
        this.user = user;
    }

    @Override
    public final void run() {
        this.user.refillToday();
    }
}
