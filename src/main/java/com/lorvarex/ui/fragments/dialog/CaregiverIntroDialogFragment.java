/*
 * Handles the two buttons of an introductory dialog. Continue logs an event, opens a new
 * CheckInFormFragment and closes the dialog. Not now logs an event, closes the dialog and calls
 * Mango.dataRefresh.
 */
package com.lorvarex.ui.fragments.dialog;

import butterknife.OnClick;

import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

public class CaregiverIntroDialogFragment extends MainDialogFragment {

  @Override
  public int getLayoutId() {
    return 2131492927;
  }

  @OnClick
  public void onContinueClick() {
    Event.log(Event.AddCareRecipientInterstitialContinueTapped);
    // Without a base activity nothing is pushed, but the dialog still closes.
    if (getBaseActivity() != null)
      getBaseActivity().pushFragment(CheckInFormFragment.newInstance());
    dismiss();
  }

  @OnClick
  public void onCancelClick() {
    Event.log(Event.AddCareRecipientInterstitialNotNowTapped);
    dismiss();
    Mango.dataRefresh();
  }
}
