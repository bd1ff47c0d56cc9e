/*
 * Sets the login fragment's resetInProgress flag to true; this task never clears it.
 */
package app.ui.listeners.raffle;

import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class MarkLoginFlagTask implements Runnable {
  public final LoginDialogFragment fragment;

  @Override public final void run() {
    fragment.resetInProgress = true;
  }
}
