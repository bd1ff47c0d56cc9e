/*
 * Sets two flags on the given user to true: factors enabled and factors intro seen.
 */
package app.symptom.action;

import com.lorvarex.domain.User;

public final class FactorsIntroSeenTask implements Runnable {
    public final User user;

    public FactorsIntroSeenTask(User user) {
        this.user = user;
    }

    @Override
    public final void run() {
        User user = this.user;
        user.setHasEnabledFactors(true);
        user.setHasSeenFactorsIntro(true);
    }
}
