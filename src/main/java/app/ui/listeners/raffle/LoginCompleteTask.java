/*
 * The success callback for couchDb.sync after login: it starts continuous push replication,
 * dismisses the current DialogManager dialog, then closes the login fragment.
 */
package app.ui.listeners.raffle;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class LoginCompleteTask implements Runnable {
  public final LoginDialogFragment fragment;

  @Override public final void run() {
    fragment.couchDb.startContinuousPush();
    DialogManager.dismissAndShowNext();
    fragment.dismiss();
  }
}
