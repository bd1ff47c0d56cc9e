/*
 * The error consumer for a failed registration. It dismisses the current DialogManager dialog,
 * logs RegisterFailure, then posts ShowLoginToastTask to the UI thread through the fragment's
 * activity.
 */
package app.ui.listeners.raffle;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;
import com.lorvarex.util.Util;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"Convert2MethodRef", "Convert2Lambda"})
@RequiredArgsConstructor
public final class RegisterFailureHandler implements Consumer<Throwable> {
  public final LoginDialogFragment fragment;

  @Override public final void accept(Throwable throwable) {
    DialogManager.dismissAndShowNext();
    Event.log(Event.RegisterFailure);
    Util.runOnUiThread(ShowLoginToastTask.instance, fragment.getActivity());
  }
}
