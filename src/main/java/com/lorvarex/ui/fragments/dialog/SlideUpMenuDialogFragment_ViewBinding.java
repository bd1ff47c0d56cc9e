/*
 * Binds itemLayout and titleView of SlideUpMenuDialogFragment to its inflated view and nulls them
 * on unbind. Item clicks are wired by the fragment, not here.
 */
package com.lorvarex.ui.fragments.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SlideUpMenuDialogFragment_ViewBinding implements Unbinder {
  private SlideUpMenuDialogFragment target;

  @UiThread
  public SlideUpMenuDialogFragment_ViewBinding(SlideUpMenuDialogFragment target, View source) {
        this.target = target;
        target.itemLayout = Utils.castView(Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.titleView = Utils.castView(Utils.findRequiredView(source, 2131297155, "field 'titleView'"), 2131297155, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
        SlideUpMenuDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itemLayout = null;
        target.titleView = null;
  }
}
