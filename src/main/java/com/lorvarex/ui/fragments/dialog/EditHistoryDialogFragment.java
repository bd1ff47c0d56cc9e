/*
 * Asks the user to confirm editing history and records that the prompt should stop appearing. OK
 * suppresses the prompt, either permanently or only through Mango, depending on a toggle, and then
 * notifies acceptedListener. Cancel logs an event and closes without changing any flag or calling
 * the listener.
 */
package com.lorvarex.ui.fragments.dialog;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;

public class EditHistoryDialogFragment extends MainDialogFragment {
  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.permanentToggle) public SwitchCompat permanentToggle;
  public EditHistoryDialogAcceptedListener acceptedListener;

  @Override
  public int getLayoutId() {
    return 2131492950;
  }

  @OnClick
  public void onCancelButtonClicked() {
    Event.log(Event.EditMedHistoryModalDismissedWithCancel);
    dismiss();
  }

  @OnClick
  public void onOkButtonClicked() {
    Event.log(Event.EditMedHistoryModalDismissedWithOK);
    // When checked, the flag is written to the user record inside a MangoORM transaction.
    // Otherwise only the Mango flag is cleared and the stored user setting is left unchanged.
    if (permanentToggle.isChecked()) {
      MangoORM.transact(() -> MangoORM.getUser().setShowEditHistoryModal(false));
    }
    else {
      Mango.setShouldShowEditHistoryModal(false);
    }

    // The listener is called after dismiss and without a null check, so it must be assigned before
    // OK is tapped.
    dismiss();
    acceptedListener.onAccepted();
  }

  public interface EditHistoryDialogAcceptedListener {
    void onAccepted();
  }
}
