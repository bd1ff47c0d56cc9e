/*
 * A shared, stateless task that turns off the current user's showEditHistoryModal flag.
 */
package app.ui.listeners.raffle;

import com.lorvarex.domain.MangoORM;

public final class HideEditHistoryTask implements Runnable {
  public final static HideEditHistoryTask instance = new HideEditHistoryTask();

  @Override public final void run() {
    MangoORM.getUser().setShowEditHistoryModal(false);
  }
}
