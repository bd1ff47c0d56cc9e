/*
 * A shared, stateless task that only logs that No was tapped on the care-recipient are-you-sure
 * modal.
 */
package app.ui.callbacks;

import com.lorvarex.globals.enums.Event;

public final class ConfirmNoTask implements Runnable {
  public static final ConfirmNoTask instance = new ConfirmNoTask();

  @Override public final void run() {
    Event.log(Event.CareRecipientAreYouSureModalNoTapped);
  }
}
