/*
 * Abstract base binding for the hub enrollment card layout; its constructor takes the image
 * container, intro image and description text view and passes the component, root and field count
 * to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateHubEnrollmentBinding extends ViewDataBinding {
  public ViewCardTemplateHubEnrollmentBinding(Object bindingComponent, View root,
      int localFieldCount, RelativeLayout imageLayout, ImageView introImage,
      TextView requestDescription) {
    super(bindingComponent, root, localFieldCount);
  }
}
