/*
 * Abstract base binding for the history card layout, which ViewCardTemplateHistoryBindingImpl
 * extends and fills from its mapped view array.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateHistoryBinding extends ViewDataBinding {
  /**
   * Receives the layout's button, frames, labels and containers in a fixed order that the subclass
   * constructor must match slot by slot; only the component, root and local field count go on to
   * ViewDataBinding.
   */
  public ViewCardTemplateHistoryBinding(Object bindingComponent, View root, int localFieldCount,
      Button actionStart, FrameLayout badge, TextView badgeLabel, LinearLayout bottomButtons,
      TextView bottomLabel, TextView bottomLabel2, LinearLayout content,
      FrameLayout dotMeasureBackground, TextView measureBackground, LinearLayout measureBackgroundDet,
      TextView measureBackground2, FrameLayout measureBackground3, TextView measureBackground4,
      LinearLayout measureBackgroundDet2, TextView measureBackground5, FrameLayout dotMeasureBackground2,
      TextView measureDetailDate, LinearLayout measureLineInfo, TextView measureTextBg1,
      TextView measureTextBg3) {
    super(bindingComponent, root, localFieldCount);
  }
}
