/*
 * Hosts a RegistrationFragment and acts as its RegistrationListener. The fragment submits the
 * form, the activity checks that the API is reachable, then calls ActivationState.register and
 * routes its callback to onRegistrationSuccess or onRegistrationFailure. Success confirms the
 * linked account, tracks analytics and, if the window has focus, shows a dialog whose button
 * returns RESULT_OK and closes the screen. Failure resets the form and chooses a dialog, a
 * connection error or a toast by comparing the message with string resources. Each of the submit,
 * success and failure paths re-enables the fragment's UI.
 */
package com.lorvarex.mango;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.analytics.Analytics.AnalyticsEvent;
import com.lorvarex.helpers.ActivationState;
import com.lorvarex.helpers.ApiCallback;
import com.lorvarex.helpers.ApiErrorHandler;
import com.lorvarex.mango.fragments.RegistrationFragment;
import com.lorvarex.mango.fragments.RegistrationListener;
import com.lorvarex.network.responses.RegistrationResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends MangoActivity implements RegistrationListener {

    /**
     * Kept so the network callbacks can re-enable and reset the form.
     */
    private RegistrationFragment registrationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setHomeButtonEnabled(false);
        // The Up arrow is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        registrationFragment = new RegistrationFragment();
        Bundle fragmentArguments = new Bundle();
        // Passes the saved user account id, or an empty string when none is stored.
        fragmentArguments.putString("userAccountId", preferences.getString("userAccountId", ""));
        registrationFragment.setArguments(fragmentArguments);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, registrationFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Finishing here sets no result, so the caller receives the default RESULT_CANCELED.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void performRegistration(
            String 		email,
            String 		password,
            String		firstName,
            String      lastName,
            final boolean      allowEmailReminders) {
        // Arguments follow register's order (email, first name, password, last name), which
        // differs from this method's parameter order.
        ActivationState.getInstance().register(
                getApplicationContext(),
                email, firstName, password,
                lastName,
                allowEmailReminders, new ApiCallback<RegistrationResponse>() {

            @Override
            public void onSuccess(final RegistrationResponse response) {
                // confirm linked user account
                HomeScreenActivity.confirmLinkedUserAccount(
                        getApplicationContext());

                onRegistrationSuccess();
            }

            @Override
            public void onFailure(final Throwable t,
                                         final String responseBody) {
                // An empty message makes onRegistrationFailure show the generic server-error
                // toast.
                String errorMessage = "";
                try {
                    // A body that is not JSON throws JSONException, which is logged, and the
                    // message stays empty.
                    final JSONObject body = new JSONObject(responseBody);

                    // Result code 101: the e-mail address is already registered
                    if (body.has("result")) {
                        // The code is read as a string and parsed: for example, {"result":"101"}
                        // selects the already-registered message, and any other code leaves the
                        // message empty.
                        int result = Integer.parseInt(body.getString("result"));
                        if (result == 101) {
                            errorMessage = getString(R.string.txt_error_email_already_registered);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage(), e);
                }
                onRegistrationFailure(errorMessage);
            }
        });
    }

    @Override
    public void onRegistrationSubmit(String email, String password,
                                                   String firstName, String lastName,
                                                   boolean allowEmailReminders) {
        // With the API unreachable, no request is sent, and the form is unlocked so the user can
        // try again.
        if (ApiErrorHandler.isApiAvailable(getApplicationContext()) == false) {
            ApiErrorHandler.showConnectionError(getApplicationContext());
            registrationFragment.enableUiInteraction();
            return;
        } else {

            performRegistration(email, password, firstName, lastName, allowEmailReminders);
        }
    }

    public void onRegistrationSuccess() {

        // Unlocked before the focus check, so the form stays usable even when no dialog is shown.
        registrationFragment.enableUiInteraction();

        MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REGISTER_SUCCESS);

        // Without window focus, no dialog appears, no result is set and the activity stays open.
        if (hasWindowFocus() == false) {
            return;
        } else {
            // Posted through runOnUiThread so the dialog is built on the main thread whichever
            // thread delivered the callback.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    new AlertDialog.Builder(RegistrationActivity.this)
                            .setTitle(R.string.txt_register_success_title)

                            .setMessage(getString(R.string.txt_register_success_message))

                            .setNeutralButton(getString(R.string.txt_register_success_btn),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The only place this activity returns RESULT_OK.
                                            setResult(RESULT_OK);
                                            RegistrationActivity.this.finish();
                                        }
                                    })
                            .create().show();
                }
            });
        }
    }

    public void onRegistrationFailure(final String errorMessage) {
        registrationFragment.enableUiInteraction();
        // Failure always clears the form, whatever the message.
        registrationFragment.resetForm();
        MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.REGISTER_FAILURE);

        // Messages are routed by text: the already-registered string opens a dialog, the
        // cannot-connect string shows the connection error, any other text becomes a toast, and an
        // empty message shows the generic server-error toast.
        if (errorMessage.isEmpty() == false) {
            if (errorMessage.equals(getString(R.string.txt_error_email_already_registered))) {
                showErrorDialog(errorMessage);
            } else if (errorMessage.equals(getString(R.string.txt_cannot_connect))) {
            	ApiErrorHandler.showConnectionError(getApplicationContext());
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        errorMessage,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.txt_register_server_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void showErrorDialog(final String errorMessage) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.txt_oops));
        builder.setMessage(errorMessage);
        // Not cancelable, so the user must tap the confirm button to dismiss it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.txt_error_dialog_confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            final DialogInterface dialog,
                            final int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
