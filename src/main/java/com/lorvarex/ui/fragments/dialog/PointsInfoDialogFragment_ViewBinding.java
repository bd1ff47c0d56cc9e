/*
 * Binds the confirmButton of PointsInfoDialogFragment to R.id.confirm_button and clears it on
 * unbind. It wires no click listener, because the fragment sets its own.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class PointsInfoDialogFragment_ViewBinding implements Unbinder {
  private PointsInfoDialogFragment target;

  @UiThread
  public PointsInfoDialogFragment_ViewBinding(PointsInfoDialogFragment target, View source) {
        this.target = target;
        target.confirmButton = Utils.castView(Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
        PointsInfoDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.confirmButton = null;
  }
}
