/*
 * A shared, stateless task that records the current user's last-played raffle date through
 * updateLastPlayedRaffleDate.
 */
package app.ui.listeners.raffle;

import com.lorvarex.domain.MangoORM;

public final class UpdateRaffleDateTask implements Runnable {
  public final static UpdateRaffleDateTask instance = new UpdateRaffleDateTask();

  @Override public final void run() {
    MangoORM.getUser().updateLastPlayedRaffleDate();
  }
}
