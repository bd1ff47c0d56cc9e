/*
 * Handles the login call's response. On success it logs the event, stores the session credentials,
 * sets the username in a transaction and repoints couchDb at the returned account. It then syncs,
 * with LoginCompleteTask and DismissLoginTask as the two callbacks. Otherwise it logs the failure,
 * dismisses the dialog and posts LoginErrorTask to the UI thread.
 */
package app.ui.listeners.raffle;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.LoginResponse;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;
import com.lorvarex.util.Util;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

import retrofit2.Response;

@RequiredArgsConstructor
public final class LoginResponseHandler implements Consumer<Response<LoginResponse>> {
  public final LoginDialogFragment fragment;

  @Override public final void accept(Response<LoginResponse> response) {
    response.isSuccessful();
    if (response.isSuccessful()) {
      Event.log(Event.LoginSuccess);
      final LoginResponse loginResponse = response.body();
      Session.updateCouchCreds(loginResponse.getCouchUrl(), loginResponse.getCouchToken(), loginResponse.getToken());
      MangoORM.transact(new SetUsernameTask(loginResponse));
      // Replication is stopped before the remote URL is changed and the user anchor is stored. The
      // sync is started only after both of those steps.
      fragment.couchDb.stopReplications();
      fragment.couchDb.setRemoteUrl(loginResponse.getAccountId(), loginResponse.getCouchToken(), loginResponse.getCouchUrl());
      fragment.couchDb.storeAnchor(MangoORM.getUser());
      fragment.couchDb.sync(new LoginCompleteTask(fragment), new DismissLoginTask(fragment));
    } else {
      Event.log(Event.LoginFailure);
      DialogManager.dismissAndShowNext();
      Util.runOnUiThread(LoginErrorTask.instance, fragment.getActivity());
    }
  }
}
