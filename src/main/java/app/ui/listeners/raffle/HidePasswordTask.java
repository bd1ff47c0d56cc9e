/*
 * Hides the soft keyboard for the login dialog's passwordField by calling Util.showKeyboard with
 * FALSE; it leaves the field's contents unchanged.
 */
package app.ui.listeners.raffle;

import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;
import com.lorvarex.util.Util;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"SameParameterValue", "Convert2MethodRef"})
@RequiredArgsConstructor
public final class HidePasswordTask implements Runnable {
  public final LoginDialogFragment fragment;

  @Override public final void run() {
    Util.showKeyboard(fragment.passwordField, Boolean.FALSE);
  }
}
