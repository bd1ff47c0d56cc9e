/*
 * Hides the soft keyboard for the password reset email field by passing false to
 * Util.showKeyboard; the field is read when run, not when built.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.PasswordResetFragment;
import com.lorvarex.util.Util;

/**
 * Email input hide
 **/
public final class EmailInputHideRunnable implements Runnable {

    private final PasswordResetFragment fragment;

    public EmailInputHideRunnable(final PasswordResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Util.showKeyboard(fragment.emailInput, false);
    }
}
