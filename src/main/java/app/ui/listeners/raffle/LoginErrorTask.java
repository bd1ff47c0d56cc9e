/*
 * A shared task for a rejected login: it dismisses the current DialogManager dialog, then shows
 * the incorrect-login caption as a long toast through the application instance.
 */
package app.ui.listeners.raffle;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.modals.DialogManager;

public final class LoginErrorTask implements Runnable {
  public static final LoginErrorTask instance = new LoginErrorTask();

  @Override public final void run() {
    DialogManager.dismissAndShowNext();
    Toast.makeText(MangoApp.instance, R.string.caption_loginIncorrect, Toast.LENGTH_LONG).show();
  }
}
