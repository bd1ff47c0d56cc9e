/*
 * Hides the soft keyboard for the dialog's editText by calling Util.showKeyboard with FALSE; it
 * changes neither the text nor the dialog state.
 */
package app.ui.listeners.raffle;

import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment;
import com.lorvarex.util.Util;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"SameParameterValue", "Convert2MethodRef"})
@RequiredArgsConstructor
public final class HideEditTextTask implements Runnable {
  public final EditTextDialogFragment fragment;

  @Override public final void run() {
    Util.showKeyboard(fragment.editText, Boolean.FALSE);
  }
}
