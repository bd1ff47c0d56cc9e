/*
 * Stores the email captured at construction on the current MangoORM user when run; this class does
 * not check the string.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

/**
 * Email save
 **/
public final class EmailSaveRunnable implements Runnable {

    private final String email;

    public EmailSaveRunnable(final String email) {
        this.email = email;
    }

    @Override
    public final void run() {
        MangoORM.getUser().setEmail(email);
    }
}
