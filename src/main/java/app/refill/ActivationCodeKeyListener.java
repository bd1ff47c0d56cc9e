/*
 * Submits the typed activation code for an enter key event that is not ACTION_DOWN. After hiding
 * the keyboard it checks, in order, the network, an empty code and the user's iden. Each failed
 * check writes an error text or calls showActivationError instead of sending. When all checks
 * pass, it subscribes ActivationResponseConsumer and TermsActivationErrorConsumer to
 * requestActivation(code), disables skip and shows a checking message.
 */
package app.refill;

import android.view.KeyEvent;
import android.view.View;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.SplashTermsActivationView;
import com.lorvarex.util.Util;

public final class ActivationCodeKeyListener implements View.OnKeyListener {
    public final SplashTermsActivationView view;

    public ActivationCodeKeyListener(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        SplashTermsActivationView splashTermsActivationView = this.view;
        // Act when the enter key is released
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            Util.hideKeyboard(splashTermsActivationView.codeInput);
            if (Util.isNetworkConnected()) {
                splashTermsActivationView.codeErrorView.setText("");
                String code = splashTermsActivationView.codeInput.getText().toString();
                // An empty field, for example enter pressed before typing, shows the invalid-code
                // message and sends no request.
                if (code.length() == 0) {
                    splashTermsActivationView.codeErrorView.setText(R.string.activation_code_error_invalid);
                } else if (MangoORM.getUser().getIden() == null) {
                    splashTermsActivationView.showActivationError();
                } else {
                    // The success and error consumers both hold this view, so whichever one fires
                    // can update the same screen.
                    splashTermsActivationView.requestActivation(code).subscribe(new ActivationResponseConsumer(splashTermsActivationView), new TermsActivationErrorConsumer(splashTermsActivationView));
                    splashTermsActivationView.activationSkipButton.setEnabled(false);
                    splashTermsActivationView.codeErrorView.setText(R.string.activation_code_error_checking);
                }
            } else {
                splashTermsActivationView.codeErrorView.setText(R.string.activation_code_error_no_internet);
            }
        }
        // Returning false for every key, enter included, leaves the event unconsumed, so other
        // handlers and the default key handling still see it.
        return false;
    }
}
