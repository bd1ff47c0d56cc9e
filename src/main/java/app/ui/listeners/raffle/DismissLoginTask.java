/*
 * Passed by LoginResponseHandler as the second task to couchDb.sync. It dismisses the current
 * DialogManager dialog so the next one can show, then closes the login fragment.
 */
package app.ui.listeners.raffle;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"Convert2MethodRef", "SameParameterValue"})
@RequiredArgsConstructor
public final class DismissLoginTask implements Runnable {
  public final LoginDialogFragment fragment;

  @Override public final void run() {
    DialogManager.dismissAndShowNext();
    fragment.dismiss();
  }
}
