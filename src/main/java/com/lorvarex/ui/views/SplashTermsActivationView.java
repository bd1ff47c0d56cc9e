/*
 * Drives the splash screen's terms-and-activation step: accepting the terms, optionally entering
 * an activation code, and showing the server's verdict. On accept, the view asks BranchManager for
 * a code; when one exists and the match is guaranteed, the code goes out through
 * requestActivation, and its success and failure go to consumers built with this view. Otherwise
 * the yes button slides in the code input and attaches key, focus and text listeners, some of
 * which also receive this view. onFinishInflate must inject apiClient and bind the views before
 * any of this can run.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.refill.ActivationCodeFocusListener;
import app.refill.ActivationCodeKeyListener;
import app.refill.ClaimActivationResponseConsumer;
import app.refill.DismissSplashTosOnSkipTask;
import app.refill.DismissSplashTosOnYesTask;
import app.refill.DismissSplashTosTask;
import app.refill.TermsActivationFailureConsumer;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Program;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.managers.BranchManager;
import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.util.ActivationCodeTextWatcher;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import javax.inject.Inject;

import retrofit2.Response;

public class SplashTermsActivationView extends FrameLayout {
    public final static int UNSET = 0;

    public interface ActivationListener {
    }

    @Inject
    public MangoApiClient apiClient;

    @BindView(R.id.terms_layout)
    public ViewGroup termsLayout;
    @BindView(R.id.terms_scroll_view)
    public ScrollView termsScrollView;
    @BindView(R.id.activation_layout)
    public ViewGroup activationLayout;
    @BindView(R.id.activation_skip_layout)
    public ViewGroup activationSkipLayout;
    @BindView(R.id.code_input_0)
    public EditText codeInput;
    @BindView(R.id.code_error_view)
    public TextView codeErrorView;
    @BindView(R.id.activation_yes_btn)
    public Button activationYesButton;
    @BindView(R.id.activation_skip_btn)
    public Button activationSkipButton;
    @BindView(R.id.activation_label)
    public TextView activationLabel;

    /**
     * Set in onFinishInflate and shared by both animations in showCodeInput so they ease the same
     * way.
     */
    public Interpolator interpolator;

    /**
     * Re-enables skip, then shows the generic server message. Used for a null response, for any
     * unmapped status and for a failed request.
     */
    public void showActivationError() {
        // Clearing first also re-enables skip, so the user can still leave the screen after an
        // error.
        clearCodeError();
        codeErrorView.setText(R.string.oh_no_something_is_wrong_with_our_servers);
        Event.log(Event.SplashPageActivationCodeError);
    }

    public final void clearCodeError() {
        // Every error path passes through here, so the skip button is enabled again whatever
        // disabled it before.
        activationSkipButton.setEnabled(true);
        codeErrorView.setText("");
    }

    public final void handleActivationResponse(Response<ActivationCodeResponse> response) {
        if (response != null) {
            // Maps the status to a message. A 200 either continues setup or, when the user already
            // has the partner's program, shows the same already-used message as 409. Codes 400,
            // 404 and 409 each get their own message. Any other code, such as 500, falls through
            // to the generic server error.
            switch (response.code()) {
                case 200:
                    // A 200 is taken to carry a body; its partner name decides whether the user
                    // already holds this program.
                    if (!MangoORM.getUser().hasProgramForToken(response.body().getPartnerName())) {
                        // Shown as a progress note while the response is turned into a Program.
                        codeErrorView.setText(R.string.loading_your_info);
                        final Program program = Transform.handleActivation(response);
                        // Savings cards are loaded only for a copay program; a null program skips
                        // this step.
                        if (program != null && program.isCopay()) {
                            PartnerProgramManager.loadSavingsCards(apiClient);
                        }
                        ActivationCodeResponse body = response.body();
                        throw new NullPointerException();
                    } else {
                        clearCodeError();
                        codeErrorView.setText(R.string.this_activation_code_has_already_been_used);
                        Event.log(Event.SplashPageActivationCodeError);
                    }
                    break;
                case 400:
                    clearCodeError();
                    codeErrorView.setText(R.string.invalid_number_of_characters);
                    Event.log(Event.SplashPageActivationCodeError);
                    break;
                case 404:
                    clearCodeError();
                    codeErrorView.setText(R.string.code_not_found_from_you_just_used_all_your_tries);
                    Event.log(Event.SplashPageActivationCodeError);
                    break;
                case 409:
                    clearCodeError();
                    codeErrorView.setText(R.string.this_activation_code_has_already_been_used);
                    Event.log(Event.SplashPageActivationCodeError);
                    break;
                default:
                    showActivationError();
                    break;
            }
        } else {
            showActivationError();
        }
    }

    public final Observable<Response<ActivationCodeResponse>> requestActivation(String code) {
        // The network call runs on the io scheduler and results arrive on the main thread, so
        // subscribers may update views directly. Nothing is sent until subscribe is called.
        return apiClient.activateCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SplashTermsActivationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick()
    public void onTermsAccepted() {

        if (Util.isDebuggable) {
            DecimalFormat format = Util.oneDecimalFormat;
        }

        // Both a stored code and a guaranteed match are required. Otherwise the terms are
        // dismissed locally in a MangoORM transaction, with no network call.
        if (BranchManager.getHasActivationCode() && BranchManager.isGuaranteedMatch()) {
            requestActivation(BranchManager.getActivationCode())
                    .subscribe(
                            new ClaimActivationResponseConsumer(this),
                            new TermsActivationFailureConsumer(this)
                    );
        } else {
            MangoORM.transact(DismissSplashTosOnYesTask.INSTANCE);
            throw new NullPointerException();
        }

        // Logged after the request is started; its result arrives later on the main thread.
        Event.log(Event.SplashAcceptBtnTapped);
    }

    @OnLongClick()
    public boolean onTermsLongClick() {
        // This shortcut works only in debuggable builds: it dismisses the terms and opens
        // HomeActivity directly, skipping activation. Returning true in every build consumes the
        // long press, so it does not also count as a click.
        if (Util.isDebuggable) {
            MangoORM.transact(DismissSplashTosOnSkipTask.INSTANCE);
            final Intent intent = new Intent(getContext(), HomeActivity.class);
            getContext().startActivity(intent);
        }
        return true;
    }

    @OnClick()
    public void onActivationYesClick() {
        showCodeInput();
    }

    @OnClick()
    public void onActivationSkipClick() {
        Event.log(Event.SplashPageActivationCodeSkip);
        // Dismissal runs in a MangoORM transaction, as on the accept path, but uses the
        // skip-specific task.
        MangoORM.transact(DismissSplashTosTask.INSTANCE);
        throw new NullPointerException();
    }

    public final void showCodeInput() {
        // prepare to animate in the code input
        codeInput.setTranslationX(MeasureUtil.screenWidth);
        codeInput.setVisibility(View.VISIBLE);
        // animate out the yes button
        activationYesButton.animate()
                .setInterpolator(interpolator)
                .alpha(0f)
                .translationXBy(MeasureUtil.screenWidth)
                .setDuration(500);
        // GONE takes effect at once and removes the button from layout, letting the input take its
        // place as it slides in.
        activationYesButton.setVisibility(View.GONE);
        // animate in the code input
        codeInput.animate()
                .setInterpolator(interpolator)
                .alpha(1f)
                .translationXBy(-MeasureUtil.screenWidth)
                .setDuration(500);
        Util.showKeyboard(codeInput, false);

        // update the skip button styling
        activationSkipButton.setBackgroundResource(R.drawable.oval_bg_white_highlight_with_white_border);

        // The input gets these listeners only once it is shown; before the yes tap the field has
        // none.
        codeInput.addTextChangedListener(new ActivationCodeTextWatcher());
        codeInput.setOnKeyListener(new ActivationCodeKeyListener(this));
        codeInput.setOnFocusChangeListener(new ActivationCodeFocusListener(this));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Injection comes before binding so apiClient is already set by the time any bound click
        // can reach requestActivation.
        MangoApp.instance.component.inject(this);
        ButterKnife.bind(this, this);
        // LinkMovementMethod makes link spans in the label respond to taps.
        activationLabel.setMovementMethod(LinkMovementMethod.getInstance());
        interpolator = new FastOutSlowInInterpolator();
    }
}
