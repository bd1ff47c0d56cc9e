/*
 * Runs the account-creation form: it checks the email and password fields in a fixed order and,
 * only when all checks pass and a network is available, sends a registration request for the
 * stored user. onViewCreated injects the API client and sets up masking on both password fields.
 * The click handlers are wired by RegisterFragment_ViewBinding. Success is passed to
 * RegisterResponseHandler along with the email, and failure goes to the shared
 * RegisterFailureHandler instance. A privacy policy link opens a WebViewFragment.
 */
package com.lorvarex.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.RegisterFailureHandler;
import app.ui.listeners2.RegisterResponseHandler;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.RegistrationRequest;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;
import com.lorvarex.util.ValidationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterFragment extends MainFragment {
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.txt_email) public EditText emailInput;
    @BindView(R.id.txt_confirm_email) public EditText confirmEmailInput;
    @BindView(R.id.txt_password) public EditText passwordInput;
    @BindView(R.id.txt_confirm_password) public EditText confirmPasswordInput;

    @Inject public MangoApiClient apiClient;
    @Inject public CouchDB couchDB;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.create_account);
    }

    @Override public void onDestroyView() {
        // The keyboard is hidden before super runs, while getView still returns the view.
        Util.hideKeyboard(getView());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
        // The keyboard is opened on the email field each time the fragment resumes.
        Util.showKeyboard(emailInput, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Event.log(Event.RegisterView);
        // Injection runs after super, and it must be done before onRegisterClick reads apiClient.
        MangoApp.instance.component.inject(this);
        // The typeface is reset to the default before masking is applied, and this is done for
        // both password fields.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordInput.setTypeface(Typeface.DEFAULT);
        confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
    }

    @OnClick(R.id.btn_create_account) public void onRegisterClick() {
        String email = emailInput.getText().toString();
        String emailConfirm = confirmEmailInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        // The checks stop at the first failure and show one long toast, in this order: email
        // format, email match, password length, password content, password match, connectivity.
        if (ValidationUtil.isInvalidEmail(email)) {
            Toast.makeText(MangoApp.instance, R.string.enter_valid_email, Toast.LENGTH_LONG).show();
            return;
        }
        if (!email.equals(emailConfirm)) {
            Toast.makeText(MangoApp.instance, R.string.emails_do_not_match, Toast.LENGTH_LONG).show();
            return;
        }
        if (ValidationUtil.isPasswordTooShort(password)) {
            Toast.makeText(MangoApp.instance, R.string.password_too_short, Toast.LENGTH_LONG).show();
            return;
        }
        if (ValidationUtil.isInvalidPassword(password)) {
            Toast.makeText(MangoApp.instance, R.string.password_requires_at_least_one_letter_and_number, Toast.LENGTH_LONG).show();
            // Only the password-content failure also hides the keyboard, using the email field as
            // the anchor view.
            Util.hideKeyboard(emailInput);
            return;
        }
        if (!password.equals(confirmPassword)) {
            Toast.makeText(MangoApp.instance, R.string.passwords_do_not_match, Toast.LENGTH_LONG).show();
            return;
        }
        // Connectivity is checked last, so all input errors are reported even when offline.
        if (!Util.isNetworkConnected()) {
            Toast.makeText(MangoApp.instance, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // The wait dialog goes up before the request starts.
        DialogManager.showWaitDialogWithCancel(getActivity(), false);
        // The request carries the stored user's identifier together with the new email and
        // password.
        RegistrationRequest registration = new RegistrationRequest(MangoORM.getUser().getIden(), password, email);
        MangoApiClient apiClient = this.apiClient;
        // The call goes through apiClient.service with the client's authorization header, runs on
        // the io scheduler, delivers on the main thread, and is bound to the fragment's lifecycle.
        apiClient.service
            .registerUser(apiClient.getAuthorizationHeader(), registration)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new RegisterResponseHandler(this, email),
                RegisterFailureHandler.instance
            );
    }

    @OnClick(R.id.txt_privacy_policy) public void onPrivacyPolicyClick() {
        Event.log(Event.PrivacyPolicyTapped);
        WebViewFragment fragment = WebViewFragment.newInstance(R.string.privacy_policy, "https://static.vendor.example/mhtml/mprivacy-policy.html");
        // presentFragment is called on getBaseActivity2 with no null check, so this tap needs a
        // BaseActivity host.
        getBaseActivity2().presentFragment(fragment);
    }
}
