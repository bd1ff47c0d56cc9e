/*
 * Binds the title, body and button views into the fragment and sends the button's clicks to
 * onOkButtonClicked. A missing or wrongly typed view fails the bind with IllegalStateException.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ESIEndOfTermDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public ESIEndOfTermDialogFragment_ViewBinding(final ESIEndOfTermDialogFragment target, View source) {

    View view;
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.body = Utils.castView(Utils.findRequiredView(source, R.id.body, "field 'body'"), R.id.body, "field 'body'", TextView.class);
    // The same view becomes target.button and the click source, so the label set in onCreateDialog
    // sits on the view that ends the program.
    view = Utils.findRequiredView(source, 2131297256, "field 'button' and method 'onOkButtonClicked'");
    target.button = Utils.castView(view, 2131297256, "field 'button'", Button.class);
    // Debounced, so a double tap calls onProgramEnd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkButtonClicked();
      }
    });
  }

  /**
   * Nothing is released here; the fields and the listener stay in place.
   */
  @Override
  public void unbind() {
  }
}
