/*
 * Saves an update-quantity edit. It dismisses the dialog, starts analytics and adds one full
 * supply in a transaction. It then submits the med-updated notice, finishes the analytics capture
 * and queues a fancy toast with duration 10000.
 */
package app.ui.listeners.raffle;

import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog;
import com.lorvarex.util.Util;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class SaveQuantityEditTask implements Runnable {
  public final UpdateQuantityDialog fragment;

  @Override public final void run() {
    DialogManager.dismissAndShowNext();
    // The previous fill and remaining quantities are read before AddFullQuantityTask runs, so the
    // analytics record the values from before the refill.
    final Analytics analytics = new Analytics(Event.MedQuantityEdited).withPreviousFillQty(fragment.getMed().getQuantityWhenFull()).withPreviousQty(fragment.getMed().getQuantityRemaining());
    MangoORM.transact(new AddFullQuantityTask(fragment));
    Util.submitTask(new NotifyMedUpdatedTask(fragment));
    analytics.withMedForRefill(fragment.getMed()).withSource(fragment.getFormName()).capture();
    final FancyToast toast = new FancyToast(R.string.caption_fancy_medAddedToList);
    toast.iconRes = 2131231044;
    toast.setDuration(10000);
    toast.enqueue();
  }
}
