/*
 * Runnable that sends a back press to the register fragment's base activity; it is the OK action
 * of the registration success dialog.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.RegisterFragment;

public final class RegisterBackPressTask implements Runnable {

    public final RegisterFragment fragment;

    public RegisterBackPressTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getBaseActivity().onBackPressed();
    }
}
