/*
 * Lets the user change the account email: it shows the stored email, checks the new email, its
 * confirmation, the password and the network in that order, and sends a RegistrationRequest with
 * the user's iden, password and new email. apiClient is injected in onCreate, before any view
 * exists. On the first failed check a long toast names the problem and nothing is sent; otherwise
 * a wait dialog appears and the response goes to RegistrationResponseConsumer or
 * UpdateEmailErrorHandler on the main thread.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.RegistrationResponseConsumer;
import app.ui.listeners2.UpdateEmailErrorHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.RegistrationRequest;
import com.lorvarex.util.Util;
import com.lorvarex.util.ValidationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UpdateEmailFragment extends MainFragment {

    @BindView(R.id.current_mail_value)
    public TextView currentEmailValue;

    @BindView(R.id.new_mail)
    public TextInputEditText newEmailValue;

    @BindView(R.id.confirm_mail)
    public TextInputEditText confirmEmailValue;

    @BindView(R.id.password)
    public TextInputEditText passwordValue;

    @Inject
    public MangoApiClient apiClient;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_update_mail;
    }

    @Override
    public String getTitle() {
        return getString(R.string.update_mail_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; newEmailValue is still set because the binding's unbind
        // clears nothing.
        Util.hideKeyboard(newEmailValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs MangoORM.getUser() to return a user each time the view is created.
        currentEmailValue.setText(MangoORM.getUser().getEmail());
    }


    @OnClick
    public void onUpdateClicked() {
        // The keyboard is hidden before any check, so it closes even when a check fails.
        Util.hideKeyboard(newEmailValue);
        String newEmail = newEmailValue.getText().toString();
        String confirmEmail = confirmEmailValue.getText().toString();
        String password = passwordValue.getText().toString();

        // Only the first failing check shows its toast: a bad email with a mismatched confirmation
        // shows just the email message. The texts are not trimmed and equals is case-sensitive, so
        // two entries that differ only in letter case do not match.
        if (ValidationUtil.isInvalidEmail(newEmail)) {
            Toast
                    .makeText(MangoApp.instance, R.string.mail_validation_message, Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (!newEmail.equals(confirmEmail)) {
            Toast.makeText(MangoApp.instance, R.string.signup_error_mail_should_match,
                    Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (ValidationUtil.isInvalidPassword(password)) {
            Toast
                    .makeText(MangoApp.instance, R.string.password_validation_message, Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (!Util.isNetworkConnected()) {
            Toast
                    .makeText(MangoApp.instance, R.string.signup_error_no_internet, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        DialogManager.showWaitDialogWithCancel(getActivity(), false);

        RegistrationRequest request =
                new RegistrationRequest(MangoORM.getUser().getIden(), password, newEmail);
        // Not bound to the lifecycle, so the response still reaches the consumer after the screen
        // closes.
        apiClient.service.registerUser(apiClient.getAuthorizationHeader(), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new RegistrationResponseConsumer(this, newEmail), UpdateEmailErrorHandler.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MangoApp.instance.component.inject(this);
    }

    public static final int defaultIndex = 0;
}
