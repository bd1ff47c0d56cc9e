/*
 * Connects PharmacyInfoDialogFragment to its inflated view. The constructor assigns titleView and
 * infoView and routes Cancel and Continue taps to onCancelClick and onContinueClick. unbind nulls
 * the two TextViews.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

/**
 * Binds the title and info TextViews through com.facebook.stetho.R ids, and the Cancel and
 * Continue buttons through com.lorvarex.R ids.
 */
public class PharmacyInfoDialogFragment_ViewBinding implements Unbinder {
  private PharmacyInfoDialogFragment target;

  @UiThread
  public PharmacyInfoDialogFragment_ViewBinding(final PharmacyInfoDialogFragment target,
      View source) {
        this.target = target;
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
        target.infoView = Utils.castView(Utils.findRequiredView(source, R.id.info, "field 'infoView'"), R.id.info, "field 'infoView'", TextView.class);
    Utils.findRequiredView(source, 
        com.lorvarex.R.id.cancel_button,
        "method 'onCancelClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onCancelClick();
      }
    });
    Utils.findRequiredView(source, 
        com.lorvarex.R.id.continue_button,
        "method 'onContinueClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        PharmacyInfoDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleView = null;
        target.infoView = null;
  }
}
