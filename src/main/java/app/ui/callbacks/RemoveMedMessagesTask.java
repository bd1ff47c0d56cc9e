/*
 * Finds the care recipient's messages linked to the med's id, then removes exactly those from the
 * recipient. SaveCheckInTask runs it inside MangoORM.transact once for each removed med.
 */
package app.ui.callbacks;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.interfaces.PersonKt;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class RemoveMedMessagesTask implements Runnable {
  public final CareRecipient careRecipient;
  public final LilMed med;

  @Override public final void run() {
    PersonKt.removeMessages(careRecipient, PersonKt.messagesForMedID(careRecipient, med.getIden()));
  }
}
