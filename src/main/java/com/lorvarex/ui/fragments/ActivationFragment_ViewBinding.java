/*
 * Connects ActivationFragment to its layout: it finds the required activationCodeInput and
 * activateButton views and stores them in the fragment's fields. Button clicks reach
 * activateClicked through a DebouncingOnClickListener, which filters rapid repeat clicks. unbind
 * does nothing, so the fields and listener stay set after it is called.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ActivationFragment_ViewBinding implements Unbinder {

  @UiThread
  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {

    // View Injection::activationCodeInput
    View activationCodeInput = Utils.findRequiredView(source, R.id.activationCodeInput, "field 'activationCodeInput'");
    // castView throws if the found view is not an EditText, and names the field in its message.
    target.activationCodeInput = Utils.castView(activationCodeInput, R.id.activationCodeInput, "field 'activationCodeInput'",  EditText.class);

    // View Injection::activateButton
    View activateButton = Utils.findRequiredView(source, R.id.activateButton, "field 'activateButton' and method 'activateClicked'");
    target.activateButton = Utils.castView(activateButton, R.id.activateButton, "field 'activateButton'",  Button.class);
    activateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.activateClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
