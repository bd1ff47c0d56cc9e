/*
 * Screen where the user enters an activation code and sends it to the server. A tap on
 * activateButton checks connectivity and input, and rejects a code the user already holds.
 * Otherwise it shows a wait dialog and calls MangoApiClient.activateCode, and the result reaches
 * ActivationResponseDismissHandler and then ActivationResponseHandler on the main thread.
 * apiClient is injected in onViewCreated, so activateClicked depends on that having run.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.ActivationResponseDismissHandler;
import app.ui.listeners2.ActivationResponseHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.util.ActivationCodeTextWatcher;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ActivationFragment extends MainFragment {

  public static final int defaultValue = 0;

  @BindView(R.id.activationCodeInput)
  public EditText activationCodeInput;
  @BindView(R.id.activateButton)
  public Button activateButton;

  @Inject
  public MangoApiClient apiClient;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_activation;
  }

  @Override
  public String getTitle() {
    return StringUtil.getString(R.string.menuActivationCode);
  }

  @Override
  public void onDestroyView() {
    Util.hideKeyboard(getView());
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // On each resume the keyboard is hidden first and then shown again for the code field.
    Util.hideKeyboard(getView());
    updateToolbar();

    Util.showKeyboard(activationCodeInput, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Inject appropriate dependencies into the fragment.
    MangoApp.instance.component.inject(this);

    Event.log(Event.SettingsActivationCodeView);
    activationCodeInput.addTextChangedListener(new ActivationCodeTextWatcher());
  }

  @OnClick
  public void activateClicked() {
    Util.hideKeyboard(getView());

    // Connectivity is checked first, so an offline tap shows the network toast even when the field
    // is empty.
    if (Util.isNetworkConnected()) {

      String activationCode = activationCodeInput.getText().toString();
      if (activationCode.isEmpty()) {
        Toast.makeText(MangoApp.instance, R.string.settingsNoTokenEntered, Toast.LENGTH_LONG).show();
        return;
      }

      // Example: "AB12 CD34" becomes "AB12CD34" for the local comparison below.
      activationCode = activationCode.replace(" ", "");

      boolean hasActivated = false;
      User user = MangoORM.getUser();
      // Codes are compared only when the user has visible partner programs; otherwise every
      // nonempty code goes to the server.
      if (user.hasVisiblePartnerPrograms()) {
        for (String token : user.getActivationCodes()) {
          if (activationCode.equals(token)) {
            hasActivated = true;
            break;
          }
        }
      }

      if (!hasActivated) {

        DialogManager.showWaitDialog(getBaseActivity2());

        // The field is read again here, so the request sends the text as typed, spaces included.
        String code = activationCodeInput.getText().toString();
        // bindToLifecycle ties the subscription to the fragment's lifecycle. The call runs on the
        // io scheduler and results arrive on the main thread, where the dismiss handler sees each
        // response before activationResponseHandler does.
        Observable observable = apiClient.activateCode(code)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ActivationResponseDismissHandler.INSTANCE);

        ActivationResponseHandler activationResponseHandler = new ActivationResponseHandler(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // Errors are only recorded to Crashlytics; no toast is shown for them.
        observable.subscribe(activationResponseHandler,
            (Consumer<Throwable>) throwable -> crashlytics.recordException(throwable));

      } else {
        Toast.makeText(MangoApp.instance, R.string.settingsUseOnce, Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(MangoApp.instance, R.string.errorNetworkActivation, Toast.LENGTH_SHORT).show();
      return;
    }
  }
}
