/*
 * Finishes saving a check-in: it reports the added or updated check-in, fetches interactions for
 * each newly added med, clears messages for each removed med, then refreshes data.
 */
package app.ui.callbacks;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class SaveCheckInTask implements Runnable {
  public final CheckInFormFragment fragment;
  public final Set<LilMed> addedMeds;
  public final CareRecipient careRecipient;
  public final Set<LilMed> removedMeds;

  @Override public final void run() {
    Mango.onCheckInAddedOrUpdated(fragment.checkIn);
    for (LilMed med : addedMeds) Mango.getInteractions(med, careRecipient, true);
    // Each removed med runs in its own MangoORM transaction rather than one shared transaction. An
    // empty set simply skips its loop, and the refresh still follows.
    for (LilMed med : removedMeds) MangoORM.transact(new RemoveMedMessagesTask(careRecipient, med));
    Mango.dataRefresh();
  }
}
