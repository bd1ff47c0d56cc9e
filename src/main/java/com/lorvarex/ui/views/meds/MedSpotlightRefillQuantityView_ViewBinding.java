/*
 * Binds the header, input field and two buttons of MedSpotlightRefillQuantityView and sends their
 * clicks to the target's onNext and onSkip. The local view is reused: each button is found once,
 * cast into its field, then given its listener.
 */
package com.lorvarex.ui.views.meds;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class MedSpotlightRefillQuantityView_ViewBinding implements Unbinder {

  @UiThread
  public MedSpotlightRefillQuantityView_ViewBinding(MedSpotlightRefillQuantityView target) {
    this(target, target);
  }

  @UiThread
  public MedSpotlightRefillQuantityView_ViewBinding(MedSpotlightRefillQuantityView target, View source) {
    target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'headerView'"), R.id.header, "field 'headerView'",
        TextView.class);
    target.inputField = Utils.castView(Utils.findRequiredView(source, R.id.input_field, "field 'inputField'"), R.id.input_field,
        "field 'inputField'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    // Debounced: a second click before the main thread re-enables clicks is dropped, so a double
    // tap calls onNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    // The first listener captures target, not view, so reusing view here leaves that listener
    // unchanged.
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onSkip'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
