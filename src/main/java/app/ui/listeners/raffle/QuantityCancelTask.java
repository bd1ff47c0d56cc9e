/*
 * A shared, stateless task that only logs that Cancel was tapped on the update-quantity modal.
 */
package app.ui.listeners.raffle;

import com.lorvarex.globals.enums.Event;

public final class QuantityCancelTask implements Runnable {
  public final static QuantityCancelTask instance = new QuantityCancelTask();

  @Override public final void run() {
    Event.log(Event.UpdateQuantityModalCancelTapped);
  }
}
