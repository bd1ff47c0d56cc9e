package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners2.EmailInputHideRunnable;
import app.ui.listeners2.PasswordResetErrorHandler;
import app.ui.listeners2.PasswordResetResponseHandler;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.ResetPasswordRequest;
import com.lorvarex.util.Util;
import com.lorvarex.util.ValidationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Forgot-password screen: asks for the account's email and requests a reset mail for it. The
 * response handler pops the screen on success; on any failure it stays so the email can be
 * corrected. No layout exists for it, so the view (a message, the email input and the reset
 * button) is built here.
 */
public class PasswordResetFragment extends MainFragment {

    public EditText emailInput;

    public Button resetButton;

    @Inject
    public MangoApiClient apiClient;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return getString(R.string.password_forgot);
    }

    /**
     * Injects apiClient, which onResetClicked needs for its request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MangoApp.instance.component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        message.setText(R.string.dialog_message_reset_password);
        layout.addView(message);

        emailInput = new EditText(requireContext());
        emailInput.setId(R.id.email);
        emailInput.setHint(R.string.enter_valid_email);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailInput);

        resetButton = new Button(requireContext());
        resetButton.setId(R.id.reset_button);
        resetButton.setText(R.string.password_forgot);
        layout.addView(resetButton);

        setHasOptionsMenu(true);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Event.log(Event.ForgotPasswordView);
        resetButton.setOnClickListener(v -> onResetClicked());
    }

    @Override
    public void onPause() {
        super.onPause();
        Util.hideKeyboard(emailInput);
    }

    public void onResetClicked() {
        requireView().post(new EmailInputHideRunnable(this));
        String email = emailInput.getText().toString().trim();

        // The first failed check shows one toast and stops.
        if (ValidationUtil.isInvalidEmail(email)) {
            Event.log(Event.ForgotPasswordValidationFailed);
            Toast.makeText(MangoApp.instance, R.string.mail_validation_message, Toast.LENGTH_LONG).show();
            return;
        } else if (!Util.isNetworkConnected()) {
            Toast.makeText(MangoApp.instance, R.string.signup_error_no_internet, Toast.LENGTH_LONG).show();
            return;
        }

        // Disabled until a handler re-enables it, so one tap sends one request.
        resetButton.setEnabled(false);
        DialogManager.showWaitDialogWithCancel(requireContext(), false);

        apiClient.service.resetPassword(apiClient.getAuthorizationHeader(), new ResetPasswordRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordResetResponseHandler(this), new PasswordResetErrorHandler(this));
    }
}
