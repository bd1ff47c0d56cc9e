/*
 * Handles Yes on the care-recipient are-you-sure modal: it logs the tap event, then pops the given
 * check-in form fragment off the back stack.
 */
package app.ui.callbacks;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ConfirmYesTask implements Runnable {
  public final CheckInFormFragment fragment;

  @Override public final void run() {
    Event.log(Event.CareRecipientAreYouSureModalYesTapped);
    fragment.popBackStack();
  }
}
