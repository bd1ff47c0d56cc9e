/*
 * A runnable that only hides the soft keyboard attached to the fragment's medList view; it changes
 * no list data.
 */
package app.ui.callbacks;

import com.lorvarex.ui.fragments.caregiver.AddCheckInMedFragment;
import com.lorvarex.util.Util;

import lombok.RequiredArgsConstructor;

@SuppressWarnings("Convert2MethodRef")
@RequiredArgsConstructor
public final class MedListRefresher implements Runnable {
  public final AddCheckInMedFragment fragment;

  @Override public final void run() {
    Util.hideKeyboard(fragment.medList);
  }
}
