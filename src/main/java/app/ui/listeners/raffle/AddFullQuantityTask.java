/*
 * Records a refill of one full supply by adding quantityWhenFull to quantityRemaining; for
 * example, 12 left plus 30 when full gives 42. It then flags the med for the update card, marks
 * the refill as Manual and clears refilledOn.
 */
package app.ui.listeners.raffle;

import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AddFullQuantityTask implements Runnable {
  public final UpdateQuantityDialog fragment;

  @Override public final void run() {
    fragment.getMed().setQuantityRemaining(fragment.getMed().getQuantityRemaining() + fragment.getMed().getQuantityWhenFull());
    fragment.getMed().setShouldShowOnUpdateCard(true);
    fragment.getMed().setRefillStatus(RefillStatus.Manual);
    fragment.getMed().setRefilledOn(null);
  }
}
