/*
 * A dialog key listener that calls the options fragment's onCancelled when the back key is
 * released. It always returns false, so every key, including back, still gets the dialog's default
 * handling.
 */
package app.ui.listeners.raffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvarex.ui.fragments.dialog.OptionsDialogFragment;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"Convert2Lambda", "Convert2MethodRef"})
@RequiredArgsConstructor
public final class OptionsKeyListener implements DialogInterface.OnKeyListener {
  public final OptionsDialogFragment fragment;

  @Override public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) fragment.listener.onCancelled();
    return false;
  }
}
