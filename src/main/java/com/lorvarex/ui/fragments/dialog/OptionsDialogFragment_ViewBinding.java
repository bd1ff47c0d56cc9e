/*
 * Ties OptionsDialogFragment to its layout. The constructor fills radioGroup and titleView and
 * sends OK and Cancel taps to onOkClicked and onCancelClicked. unbind drops the two view
 * references.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

/**
 * Binds the radio group, the title and the OK and Cancel buttons. The title id comes from the
 * imported com.facebook.stetho.R, while the others are fully qualified com.lorvarex.R ids.
 */
public class OptionsDialogFragment_ViewBinding implements Unbinder {
  private OptionsDialogFragment target;

  @UiThread
  public OptionsDialogFragment_ViewBinding(final OptionsDialogFragment target, View source) {
        this.target = target;
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.radio_options, "field 'radioGroup'"), com.lorvarex.R.id.radio_options, "field 'radioGroup'", RadioGroup.class);
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    Utils.findRequiredView(source, 
        com.lorvarex.R.id.ok_button,
        "method 'onOkClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onOkClicked();
      }
    });
    Utils.findRequiredView(source, 
        2131296509,
        "method 'onCancelClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
         target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        OptionsDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.radioGroup = null;
        target.titleView = null;
  }
}
