/*
 * Bound when the fragment calls ButterKnife.bind on its inflated view. It stores the title, info
 * text and both buttons in the fragment. Cancel clicks go to onCancelClick and confirm clicks to
 * onContinueClick. Any id missing from source, or any view of the wrong type, fails the bind with
 * IllegalStateException.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class CheckInAddMedDialogFragment_ViewBinding implements Unbinder {

  @UiThread
  public CheckInAddMedDialogFragment_ViewBinding(final CheckInAddMedDialogFragment target, View source) {

    View view;
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    target.infoView = Utils.castView(Utils.findRequiredView(source, R.id.info, "field 'infoView'"), R.id.info, "field 'infoView'", TextView.class);
    // One lookup serves both the cancelButton field and its click handler. The description string
    // appears in the exception message if the view is missing.
    view = Utils.findRequiredView(source, 2131296489, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, 2131296489, "field 'cancelButton'", Button.class);
    // Debounced, so a double tap calls onNotNow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // The same view becomes confirmButton and the source of onContinueClick.
    view = Utils.findRequiredView(source, 2131296490, "field 'confirmButton' and method 'onContinueClick'");
    target.confirmButton = Utils.castView(view, 2131296490, "field 'confirmButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  /**
   * Nothing is released here; the fields and click listeners stay in place.
   */
  @Override
  public void unbind() {
  }
}
