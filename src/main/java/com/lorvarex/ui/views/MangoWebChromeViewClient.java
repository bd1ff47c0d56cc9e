/*
 * Shows JavaScript alert messages from a WebView as long toasts instead of dialogs.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public class MangoWebChromeViewClient extends WebChromeClient {
  public Context context;

  @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result){
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    // Confirming the result and returning true marks the alert as handled, so the page resumes
    // without the default dialog; context must be set before the first alert arrives.
    result.confirm();
    return true;
  }
}
