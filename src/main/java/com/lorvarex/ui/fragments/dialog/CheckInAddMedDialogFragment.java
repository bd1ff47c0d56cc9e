/*
 * Shows a prompt whose title, info text, title icon and button labels are all set in code from
 * resources. Not now logs an event, calls saveListener.onNotNow and closes. The confirm button
 * only logs an event and closes, without calling the listener.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.util.Util;

public class CheckInAddMedDialogFragment extends MainDialogFragment {

  /**
   * Must be assigned before the user taps cancel, because onCancelClick calls it without a null
   * check.
   */
  public SaveCheckInNoMedsListener saveListener;
  @BindView(2131296489) public Button cancelButton;
  @BindView(2131296490) public Button confirmButton;
  @BindView(R.id.info) public TextView infoView;
  @BindView(R.id.title) public TextView titleView;

  @Override public int getLayoutId() {
    return 2131492925;
  }

  @OnClick public void onCancelClick() {
    Event.log(Event.NoMedListModalNotNowTapped);
    saveListener.onNotNow();
    dismiss();
  }

  @OnClick public void onContinueClick() {
    Event.log(Event.NoMedListModalOkTapped);
    dismiss();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Binds the fields to inflatedView after super.onCreateDialog has run; the text and icon setup
    // below depends on these fields.
    ButterKnife.bind(this, inflatedView);

    titleView.setText(2131820581);
    // The fourth argument of setCompoundDrawables is the bottom slot, so the scaled icon appears
    // below the title text.
    titleView.setCompoundDrawables(null, null, null, Util.getScaledDrawable(getContext(),
        2131231048, 0));
    infoView.setText(2131820579);
    cancelButton.setText(2131820580);
    confirmButton.setText(2131820578);
    // Logged each time the dialog is created, including when it is recreated.
    Event.log(Event.NoMedListModalAppeared);
    return dialog;
  }

  public interface SaveCheckInNoMedsListener {
    void onNotNow();
  }
}
