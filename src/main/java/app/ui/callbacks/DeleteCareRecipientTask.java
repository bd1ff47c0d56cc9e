/*
 * Deletes the check-in form's schedule from the user while a wait dialog is shown. It logs the
 * event and removes the original check-in inside a MangoORM transaction. It then refreshes and
 * persists data, dismisses the dialog, shows a toast and navigates back.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DeleteCareRecipientTask implements Runnable {
  public final CheckInFormFragment fragment;
  public final User user;

  @Override public final void run() {
    DialogManager.showWaitDialog(fragment.getActivity());
    Event.log(Event.CareRecipientDeleted);
    MangoORM.transact(new RemoveScheduleTask(fragment, user));
    Mango.dataRefresh();
    Mango.persistToCBL();
    DialogManager.dismissAndShowNext();
    Toast.makeText(MangoApp.instance, R.string.caption_toast_caregiverDeleted, Toast.LENGTH_LONG).show();
    // The back-stack depth is read before the first back press. With more than one entry, for
    // example 2, a second press is issued, so two levels are popped; with 0 or 1 entries only one
    // press happens.
    int count = fragment.getBaseActivity().getSupportFragmentManager().getBackStackEntryCount();
    fragment.getBaseActivity().onBackPressed();
    if (count > 1) fragment.getBaseActivity().onBackPressed();
  }
}
