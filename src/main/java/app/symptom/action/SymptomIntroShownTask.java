/*
 * Shared singleton that marks the current MangoORM user's symptom intro as shown. When there is no
 * user, it does nothing.
 */
package app.symptom.action;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;

public final class SymptomIntroShownTask implements Runnable {
    public static final SymptomIntroShownTask INSTANCE = new SymptomIntroShownTask();

    @Override
    public final void run() {
        User user = MangoORM.getUser();
        if (user != null) {
            user.setSymptomIntroShown(true);
        }
    }
}
