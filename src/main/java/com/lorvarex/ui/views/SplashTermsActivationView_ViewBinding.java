/*
 * Binds SplashTermsActivationView's layouts, code input, error label, buttons and activation label
 * by id and attaches its tap handlers. The yes and skip buttons call their click methods. The
 * terms accept button has no field but gets both a click and a long-click handler. Each view is
 * checked against its field type as it is found.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SplashTermsActivationView_ViewBinding implements Unbinder {
  @UiThread
  public SplashTermsActivationView_ViewBinding(SplashTermsActivationView target) {
    this(target, target);
  }

  @UiThread
  public SplashTermsActivationView_ViewBinding(final SplashTermsActivationView target, View source) {
    target.termsLayout = Utils.castView(Utils.findRequiredView(source, R.id.terms_layout, "field 'termsLayout'"), R.id.terms_layout, "field 'termsLayout'", ViewGroup.class);
    target.termsScrollView = Utils.castView(Utils.findRequiredView(source, R.id.terms_scroll_view, "field 'termsScrollView'"), R.id.terms_scroll_view, "field 'termsScrollView'", ScrollView.class);
    target.activationLayout = Utils.castView(Utils.findRequiredView(source, R.id.activation_layout, "field 'activationLayout'"), R.id.activation_layout, "field 'activationLayout'", ViewGroup.class);
    target.activationSkipLayout = Utils.castView(Utils.findRequiredView(source, R.id.activation_skip_layout, "field 'activationSkipLayout'"), R.id.activation_skip_layout, "field 'activationSkipLayout'", ViewGroup.class);
    target.codeInput = Utils.castView(Utils.findRequiredView(source, R.id.code_input_0, "field 'codeInput'"), R.id.code_input_0, "field 'codeInput'", EditText.class);
    target.codeErrorView = Utils.castView(Utils.findRequiredView(source, R.id.code_error_view, "field 'codeErrorView'"), R.id.code_error_view, "field 'codeErrorView'", TextView.class);
    // This view is both stored in a field and wired to the click method, so the description names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.activation_yes_btn, "field 'activationYesButton' and method 'onActivationYesClick'");
    target.activationYesButton = Utils.castView(view, R.id.activation_yes_btn, "field 'activationYesButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivationYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activation_skip_btn, "field 'activationSkipButton' and method 'onActivationSkipClick'");
    target.activationSkipButton = Utils.castView(view, R.id.activation_skip_btn, "field 'activationSkipButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivationSkipClick();
      }
    });
    target.activationLabel = Utils.castView(Utils.findRequiredView(source, R.id.activation_label, "field 'activationLabel'"), R.id.activation_label, "field 'activationLabel'", TextView.class);
    // The accept button is looked up only to attach listeners; no field keeps it.
    view = Utils.findRequiredView(source, R.id.terms_accept_btn, "method 'onTermsAccepted' and method 'onTermsLongClick'");
    // Debounced so a quick double tap on accept does not start two activation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAccepted();
      }
    });
    // The long click is not debounced. onTermsLongClick's return value goes straight back to the
    // framework, and true there stops the click handler from also firing on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTermsLongClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
