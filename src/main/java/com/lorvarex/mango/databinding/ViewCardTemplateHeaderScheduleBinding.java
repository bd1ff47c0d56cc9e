/*
 * Declares the abstract binding for a schedule header card layout. It keeps only the root
 * ConstraintLayout as a field and declares no bindable variable.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateHeaderScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Passes the binding component, root view and observable slot count to ViewDataBinding. Of the
   * views passed in, only root is stored in a field.
   */
  public ViewCardTemplateHeaderScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailText, Guideline startHorizontalLine,
      Guideline endHorizontalLine, ConstraintLayout root, LinearLayout contentLayout,
      View verticalLine2, TextView detailText2, TextView simpleView, TextView contentLayoutView,
      TextView greenLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
