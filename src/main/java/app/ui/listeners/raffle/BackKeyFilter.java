package app.ui.listeners.raffle;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyFilter implements DialogInterface.OnKeyListener {
  public final static BackKeyFilter instance = new BackKeyFilter();

  /**
   * True marks the event handled; only a back-key ACTION_UP returns false and reaches default
   * handling.
   */
  @Override public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // consumes every key event except the release of the back key
    return keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP;
  }
}
