/*
 * Stores the registered email on the current user and adds 10 to today's extra value;
 * RegisterResponseHandler runs it in a transaction after a successful registration.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.fragments.RegisterFragment;

public final class SaveRegistrationEmailTask implements Runnable {

    public final String email;

    public SaveRegistrationEmailTask(String email) {
        this.email = email;
    }

    @Override
    public final void run() {
        String email = this.email;
        int defaultValue = RegisterFragment.DEFAULT_CODE;

        MangoORM.getUser().setEmail(email);
        MangoORM.getUser().todayDay().addExtra(10);
    }
}
