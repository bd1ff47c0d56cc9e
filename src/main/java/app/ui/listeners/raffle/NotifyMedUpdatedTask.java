/*
 * Reports the dialog's med, identified by its id, as updated through Mango.onMedAddedOrUpdated
 * with false then true. SaveQuantityEditTask submits it through Util.submitTask.
 */
package app.ui.listeners.raffle;

import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class NotifyMedUpdatedTask implements Runnable {
  public final UpdateQuantityDialog fragment;

  @Override public final void run() {
    Mango.onMedAddedOrUpdated(fragment.getMed().getIden(), false, true);
  }
}
