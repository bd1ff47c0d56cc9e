/*
 * Sets the current user's username to the account id from the login response. LoginResponseHandler
 * runs it inside MangoORM.transact.
 */
package app.ui.listeners.raffle;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.responses.LoginResponse;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class SetUsernameTask implements Runnable {
  public final LoginResponse response;

  @Override public final void run() {
    MangoORM.getUser().setUsername(response.getAccountId());
  }
}
