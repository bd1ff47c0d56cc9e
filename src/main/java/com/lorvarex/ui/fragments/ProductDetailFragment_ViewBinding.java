/*
 * Binds ProductDetailFragment's header, title, image, web view, no-network group and claim views
 * to the inflated layout, and unbind later releases them. The target is kept in a field so that
 * unbind can find it and null out every binding, and the null check makes any later call a no-op.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

/**
 * R here comes from the com.facebook.stetho package, so title and image are resolved through that
 * class's id constants.
 */
public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View view) {
    this.target = target;
    // Several views are looked up by integer literals instead of R constants; the same literal is
    // passed for the lookup and for the cast so that errors name the right field.
    target.header = Utils.castView(Utils.findRequiredView(view, 2131296881, "field 'header'"), 2131296881, "field 'header'", ViewGroup.class);
    target.titleView = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    target.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.webView = Utils.castView(Utils.findRequiredView(view, 2131297808, "field 'webView'"), 2131297808, "field 'webView'", WebView.class);
    target.noNetwork = Utils.castView(Utils.findRequiredView(view, 2131297233, "field 'noNetwork'"), 2131297233, "field 'noNetwork'", ViewGroup.class);
    target.claimLayout = Utils.castView(Utils.findRequiredView(view, 2131296568, "field 'claimLayout'"), 2131296568, "field 'claimLayout'", ViewGroup.class);
    // claimButton is bound as a TextView, so any layout view that is a TextView or a subclass of
    // it passes the cast.
    target.claimButton = Utils.castView(Utils.findRequiredView(view, 2131296567, "field 'claimButton'"), 2131296567, "field 'claimButton'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind call finds a null target and returns at once, so fields are never cleared
    // twice.
    if (target == null) return;
    this.target = null;

    // Setting the fields to null drops the fragment's references to destroyed views once the
    // binding is released.
    target.header = null;
    target.titleView = null;
    target.image = null;
    target.webView = null;
    target.noNetwork = null;
    target.claimLayout = null;
    target.claimButton = null;
  }
}
