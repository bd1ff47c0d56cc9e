/*
 * Butter Knife binding that sets WebViewFragment's offline view and web view from the inflated
 * view; there are no click handlers and unbind clears nothing.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    target.noNetworkView = Utils.findRequiredView(source, R.id.no_connection, "field 'noNetworkView'");
    // castView fails if the web_view id holds a view that is not a WebView.
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
