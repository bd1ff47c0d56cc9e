/*
 * Handles focus changes for the splash terms activation view's code entry, and acts only when
 * focus is lost. It hides the keyboard and clears the error text. It then swaps the code input for
 * the yes button with a horizontal slide: the input fades out while moving right by one screen
 * width over 500 ms, and the yes button fades in from the left over the same time. It also resets
 * the skip button's background.
 */
package app.refill;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.ui.views.SplashTermsActivationView;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

public final class ActivationCodeFocusListener implements View.OnFocusChangeListener {
    public final SplashTermsActivationView view;

    public ActivationCodeFocusListener(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SplashTermsActivationView splashTermsActivationView = this.view;
        if (!hasFocus) {
            Util.hideKeyboard(splashTermsActivationView.codeInput);
            // The button starts one screen width to the left, and translationXBy(screenWidth)
            // below brings it to rest at 0, for example -1080 + 1080 = 0 on a 1080-pixel-wide
            // screen.
            splashTermsActivationView.activationYesButton.setTranslationX((float) (-MeasureUtil.screenWidth));
            splashTermsActivationView.activationYesButton.setVisibility(View.VISIBLE);
            splashTermsActivationView.codeInput.animate().setInterpolator(splashTermsActivationView.interpolator).alpha(0.0f).translationXBy((float) MeasureUtil.screenWidth).setDuration(500);
            splashTermsActivationView.codeInput.setVisibility(View.GONE);
            splashTermsActivationView.activationYesButton.animate().setInterpolator(splashTermsActivationView.interpolator).alpha(1.0f).translationXBy((float) MeasureUtil.screenWidth).setDuration(500);
            splashTermsActivationView.codeErrorView.setText("");
            splashTermsActivationView.activationSkipButton.setBackgroundResource(R.drawable.splash_skip_button);
        }
    }
}
