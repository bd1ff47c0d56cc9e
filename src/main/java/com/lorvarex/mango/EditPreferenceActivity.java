/*
 * Hosts one of three preference-editing fragments for email, phone or activation code, chosen by
 * the PreferenceType passed under PREFERENCE_TYPE_KEY. The fragments call back into this activity
 * to block or free the screen, open password reset, submit registration data or report completion.
 * onRegistrationSubmit registers through RegistrationService, stores the returned client id as the
 * account id and then activates the account. Success or onComplete finishes with RESULT_OK, and a
 * failure frees the screen and shows a generic error toast.
 */
package com.lorvarex.mango;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvarex.account.ActivationState;
import com.lorvarex.account.ApiCallback;
import com.lorvarex.activities.MangoActivity;
import com.lorvarex.api.RegistrationService;
import com.lorvarex.api.responses.RegistrationResponse;
import com.lorvarex.mango.fragments.ActivationCodeFragment;
import com.lorvarex.mango.fragments.CompletionListener;
import com.lorvarex.mango.fragments.EmailFragment;
import com.lorvarex.mango.fragments.PhoneFragment;
import com.lorvarex.mango.fragments.RegistrationFormFragment;
import com.lorvarex.mango.fragments.RegistrationListener;
import com.lorvarex.mango.fragments.UiControllable;

public class EditPreferenceActivity extends MangoActivity implements
    RegistrationFormFragment.RegistrationFormListener,
    RegistrationListener, UiControllable, CompletionListener {
  /**
   * Intent extra key holding a PreferenceType; onCreate compares it with == against the constants,
   * which works because deserialized enums resolve to the same constant.
   */
  public static final String PREFERENCE_TYPE_KEY = "preferenceType";

  public enum PreferenceType {
    EMAIL,
    PHONE,
    ACTIVATION_CODE,
  }

  private ProgressBar progressBar;
  private ViewGroup layout;

  @Override
  public void disableUiInteraction() {
    // Pairs with enableUiInteraction: the fragment container is disabled and the progress bar
    // shown while a request runs, and both are reversed afterwards.
    layout.setEnabled(false);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void enableUiInteraction() {
    layout.setEnabled(true);
    progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onTapForgotPassword() {
    Intent intent = new Intent(getApplicationContext(), PasswordResetActivity.class);
    startActivity(intent);
  }

  @Override
  public void onRegistrationSubmit(final String emailAddress,
                                   final String password,
                                   final String phoneNumber,
                                   final String birthDate,
                                   final boolean receivesEmail) {
    // Keeps a reference to this activity for use inside the nested callbacks, where this means the
    // callback object.
    final Context context = this;
    RegistrationService.register(this, emailAddress, phoneNumber,
        new RegistrationService.RegistrationCallback() {
          @Override
          public void onSuccess(final String username, final String user_id,
                                final String client_id,
                                final String client_user_id,
                                final String email,
                                final String phone) {
            // The account id comes from the registration response's client_id and is set before
            // activation; activation uses the response's username together with the phone number,
            // password, birth date and email choice from the form.
            ActivationState activationState = ActivationState.getInstance();
            activationState.setAccountId(context, client_id);
            activationState.activate(context,
                username, phoneNumber, password, birthDate, receivesEmail,
                new ApiCallback<RegistrationResponse>() {
                  @Override
                  public void onSuccess(RegistrationResponse object) {
                    // The linked account is recorded before the activity finishes with RESULT_OK.
                    HomeScreenActivity.confirmLinkedUserAccount(
                        EditPreferenceActivity.this.getApplicationContext());
                    onRegistrationSuccess();
                  }

                  @Override
                  public void onFailure(Throwable error, String message) {
                    // Both failure paths pass null, so the error shown is always the generic
                    // string resource.
                    onRegistrationFailure(null);
                  }
                });
          }

          @Override
          public void onFailure(int statusCode, String message, Throwable error) {
            Log.e("EditPreferenceActivity", message, error);
            onRegistrationFailure(null);
          }
        });
  }

  public void onRegistrationSuccess() {
    finishOk();
  }

  @Override
  public void onComplete() {
    finishOk();
  }

  private void finishOk() {
    setResult(RESULT_OK);
    finish();
  }

  public void onRegistrationFailure(String errorMessage) {
    // The toast and re-enable happen only while this window has focus; otherwise a screen disabled
    // by disableUiInteraction stays disabled.
    if (hasWindowFocus()) {
      enableUiInteraction();
      Toast.makeText(this, getString(R.string.txt_error_generic_auth_failure),
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_preference);
    progressBar = (ProgressBar) findViewById(R.id.pb_edit_preference);
    layout = (ViewGroup) findViewById(R.id.fl_edit_preference);

    Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
    if (myToolbar != null) {
      setSupportActionBar(myToolbar);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // A missing or unknown preference type matches no branch, so no fragment is shown and the
    // container stays empty.
    if (getIntent().getSerializableExtra(PREFERENCE_TYPE_KEY) == PreferenceType.EMAIL) {
      setTitle(getString(R.string.title_email_address));

      EmailFragment emailFragment = new EmailFragment();
      Bundle bundle = new Bundle();
      // The email and phone fragments receive the same three values copied from the intent; the
      // activation code fragment gets no arguments.
      bundle.putString("emailAddress",
          getIntent().getStringExtra("emailAddress"));

      bundle.putString("phoneNumber",
          getIntent().getStringExtra("phoneNumber"));

      bundle.putString("userAccountId",
          getIntent().getStringExtra("userAccountId"));

      emailFragment.setArguments(bundle);
      showFragment(emailFragment);
    } else if (getIntent().getSerializableExtra(PREFERENCE_TYPE_KEY) == PreferenceType.PHONE) {
      setTitle(getString(R.string.title_phone));

      PhoneFragment phoneFragment = new PhoneFragment();

      Bundle bundle = new Bundle();

      bundle.putString("userAccountId",
          getIntent().getStringExtra("userAccountId"));

      bundle.putString("emailAddress",
          getIntent().getStringExtra("emailAddress"));

      bundle.putString("phoneNumber",
          getIntent().getStringExtra("phoneNumber"));

      phoneFragment.setArguments(bundle);
      showFragment(phoneFragment);
    } else if (getIntent().getSerializableExtra(PREFERENCE_TYPE_KEY)
                  == PreferenceType.ACTIVATION_CODE) {
      setTitle(getString(R.string.title_activation_code));
      ActivationCodeFragment activationCodeFragment = new ActivationCodeFragment();
      showFragment(activationCodeFragment);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes to the parent activity, not to an earlier fragment.
        NavUtils.navigateUpFromSameTask(this);
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  /**
   * replace removes any fragment already in the container, and no back stack entry is added, so
   * Back leaves the activity.
   */
  private void showFragment(Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.fl_edit_preference, fragment);
    fragmentTransaction.commit();
  }
}
