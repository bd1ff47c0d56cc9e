/*
 * Binds the header, input field and two buttons of MedSpotlightCurrentQuantityView and routes
 * button clicks to the target's onSkip and onNext. Each button is looked up once, stored in its
 * field, and given a debouncing click listener.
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

public class MedSpotlightCurrentQuantityView_ViewBinding implements Unbinder {

  @UiThread
  public MedSpotlightCurrentQuantityView_ViewBinding(MedSpotlightCurrentQuantityView target) {
    this(target, target);
  }

  @UiThread
  public MedSpotlightCurrentQuantityView_ViewBinding(MedSpotlightCurrentQuantityView target, View source) {
    target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'headerView'"), R.id.header, "field 'headerView'",
        TextView.class);
    target.inputField = Utils.castView(Utils.findRequiredView(source, R.id.input_field, "field 'inputField'"), R.id.input_field,
        "field 'inputField'", EditText.class);
    // The description names both the field and the method, since a missing button breaks both
    // bindings.
    View view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onSkip'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", Button.class);
    // DebouncingOnClickListener ignores a click that arrives before its re-enable post has run, so
    // a fast double tap calls onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
