/*
 * Runs the login screen. Tapping the log in button locks the form and calls onTapLogin. That
 * method checks the fields with LoginValidator and, if they pass, starts ActivationState's login
 * with this activity as the AuthListener. Otherwise it unlocks the form and shows a toast. Each
 * callback (onSuccess, onAuthFailure, onMiscFailure, onAccountDeviceUnsupported) unlocks the UI
 * and either finishes with RESULT_OK or shows a dialog. The enabled state of the root layout
 * doubles as the "login in progress" flag that the back and home handlers read. The SessionHandler
 * gets the launching intent, then the extras of a successful login, and is cleared when the screen
 * closes through home or success.
 */
package com.lorvarex.mango;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvarex.analytics.AnalyticsTracker;
import com.lorvarex.analytics.AnalyticsTracker.AnalyticsEvent;
import com.lorvarex.core.ActivationState;
import com.lorvarex.core.ApiErrorHandler;
import com.lorvarex.util.DateFormatter;
import com.lorvarex.util.LoginValidator;
import com.lorvarex.util.PasswordFieldHelper;
import com.lorvarex.util.SessionHandler;

public class LoginActivity extends ActionBarActivity implements ActivationState.AuthListener, UiLockable {
    /**
     * Shared across the login lifecycle: fed the launching intent in onCreate, given the result
     * extras in onSuccess, and cleared before finishing on success or when home is pressed while
     * idle.
     */
    SessionHandler authenticator = new SessionHandler();

    /**
     * Its enabled flag is the only record of whether a login is in progress, so anything that
     * locks or unlocks the form must keep it in step with the buttons. It is null until initialize
     * finishes.
     */
    private View layout;
    private EditText etEmail;
    private EditText etPassword;
    private Button loginButton;
    private Button forgotPasswordButton;
    private ProgressBar pbLogin;
    private AlertDialog backDialog;

    @Override
    public void disableUiInteraction() {
        layout.setEnabled(false);
        loginButton.setEnabled(false);
        forgotPasswordButton.setEnabled(false);
        hideKeyboard();
        hideCursors();
        pbLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableUiInteraction() {
        layout.setEnabled(true);
        loginButton.setEnabled(true);
        forgotPasswordButton.setEnabled(true);
        showCursors();
        pbLogin.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent goes to the authenticator before any view exists, so it does not
        // depend on the layout.
        authenticator.handleIntent(getIntent());
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before any handler reads layout or the buttons, since those fields are only
        // assigned here.
        initialize();
        MangoApplication.getInstance().getAnalytics().track(AnalyticsEvent.LOGIN_VIEW);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // While idle, home drops the session state and closes without setting a result. During a
        // login it only shows the wait dialog.
        if (id == android.R.id.home) {
            if (layout.isEnabled()) {
                authenticator.clear();
                finish();
            } else {
                showBackAlertDialog();
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (layout.isEnabled()) {
            super.onBackPressed();
        } else {
            showBackAlertDialog();
        }
    }

    /**
     * Displays a dialog when the user tries to go back while a login is in progress.
     */
    private void showBackAlertDialog() {
        // The dialog's only button does nothing beyond closing it, so the user still has to wait.
        backDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.txt_login_back_title)
                .setMessage(R.string.txt_login_back_message)
                .setNeutralButton(R.string.txt_login_back_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();

        backDialog.show();
    }

    @Override
    public void onSuccess(final Intent intent) {
        // The login was successful.
        AnalyticsTracker analytics = MangoApplication.getInstance().getAnalytics();
        analytics.track(AnalyticsEvent.LOGIN_SUCCESS);

        // Hand the returned extras to the authenticator.
        Bundle extras = intent.getExtras();
        authenticator.saveExtras(extras);

        // Whatever has the window's focus (the back dialog, the notification shade), a success
        // finishes the screen while it is open.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    enableUiInteraction();
                    // The result must be set before finish so the caller receives RESULT_OK and
                    // the login intent.
                    setResult(Activity.RESULT_OK, intent);
                    authenticator.clear();

                    finish();

                }
            });
        }
    }

    @Override
    public void onAuthFailure() {
        AnalyticsTracker analytics = MangoApplication.getInstance().getAnalytics();
        analytics.track(AnalyticsEvent.LOGIN_FAILURE);

        // As in onSuccess, a failure that arrives while something else has the window's focus is
        // still shown, so the UI is re-enabled.
        if (!isFinishing()) {
            // Captured because inside the Runnable, this refers to the Runnable rather than the
            // activity.
            final Context activity = this;

            runOnUiThread(new Runnable() {
                public void run() {
                    enableUiInteraction();
                    showLoginFailureDialog(activity, R.string.txt_error_auth_failed);
                }
            });
        }
    }

    @Override
    public void onMiscFailure(final String message) {
        AnalyticsTracker analytics = MangoApplication.getInstance().getAnalytics();
        analytics.track(AnalyticsEvent.LOGIN_FAILURE);

        final Context activity = this;

        runOnUiThread(new Runnable() {
            public void run() {
                enableUiInteraction();
                if (message.equals(getString(R.string.txt_cannot_connect))) {
                    ApiErrorHandler.showError(activity);
                } else {
                    showLoginFailureDialog(activity, R.string.txt_error_generic_login_failure);
                }
            }
        });

    }

    @Override
    public void onAccountDeviceUnsupported() {
        //to stop the spinning progress bar
        pbLogin.setVisibility(View.INVISIBLE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);

                //inflate the custom view
                View deviceUnsupportedView = getLayoutInflater().inflate(R.layout.dialog_login_account_unsupported, (ViewGroup) layout, false);
                Button button = (Button) deviceUnsupportedView.findViewById(R.id.btn_ok);
                builder.setView(deviceUnsupportedView);
                // The dialog is created before the click listener is set so that the listener can
                // capture it as a final local and dismiss it.
                final AlertDialog dialog = builder.create();

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //dismiss dialog
                        dialog.dismiss();
                        enableUiInteraction();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Method bound to the log in button; validates the entered credentials and starts the login.
     */
    public void onTapLogin(View view) {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        LoginValidator validator = new LoginValidator(getApplicationContext());
        validator.validate(email, password);

        if (validator.isValid()) {
            disableUiInteraction();
            ActivationState.getInstance().login(getApplicationContext(), email, password, false, this);
        } else {
            AnalyticsTracker analytics = MangoApplication.getInstance().getAnalytics();
            analytics.track(AnalyticsEvent.LOGIN_VALIDATION_FAILED);
            enableUiInteraction();
            Toast.makeText(getApplicationContext(), validator.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Initialize view UI
     */
    private void initialize() {
        etEmail = (EditText) findViewById(R.id.et_login_email);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgotPasswordButton = (Button) findViewById(R.id.btn_forgot_password);
        pbLogin = (ProgressBar) findViewById(R.id.pb_login);

        PasswordFieldHelper.setup(etPassword);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Locking happens before validation, so a second tap cannot start another login
                // while this one is being checked.
                disableUiInteraction();
                onTapLogin(v);
            }
        });

        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PasswordResetActivity.class);
                startActivity(intent);
            }
        });

        forgotPasswordButton.setText(DateFormatter.format(forgotPasswordButton.getText()));

        // Looked up last, so layout stays null until every other view is wired.
        layout = findViewById(R.id.rl_activity_login);
    }

    /**
     * Displays an alert dialog to the user in case of a login failure
     * @param resourceId String resource id to be shown to the user describing the error.
     */
    private void showLoginFailureDialog(final Context context, int resourceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.txt_error_login_header));

        builder.setMessage(resourceId);

        builder.setPositiveButton(R.string.txt_error_dialog_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Both fields are asked to drop the keyboard, since either one may hold focus. The flag is
        // 0, so no extra hide options apply.
        inputMethodManager.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    }

    private void hideCursors() {
        etEmail.setCursorVisible(false);
        etPassword.setCursorVisible(false);
    }

    private void showCursors() {
        etEmail.setCursorVisible(true);
        etPassword.setCursorVisible(true);
    }
}
