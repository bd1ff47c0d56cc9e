package app.ui.listeners.raffle;

import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AddFullQuantityTask implements Runnable {
  public final UpdateQuantityDialog fragment;

  @Override public final void run() {
    // Adds a full fill on top of what remains rather than replacing it: 5 left and 30 per fill
    // gives 35.
    fragment.med.setQuantityRemaining(fragment.med.getQuantityRemaining() + fragment.med.getQuantityWhenFull());
    fragment.med.setShouldShowOnUpdateCard(true);
    fragment.med.setRefillStatus(RefillStatus.Manual);
    fragment.med.setRefilledOn(null);
  }
}
