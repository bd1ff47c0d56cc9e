/*
 * Dismisses the current dialog so the next one can show, then shows a long toast of the given
 * string resource, with the application instance as context.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.modals.DialogManager;

public final class LoginToastTask implements Runnable {
    public final int resId;

    public LoginToastTask(int resId) {
        this.resId = resId;
    }

    @Override
    public final void run() {
        int resId = this.resId;
        DialogManager.dismissAndShowNext();
        Toast.makeText(MangoApp.instance, resId, Toast.LENGTH_LONG).show();
    }
}
