/*
 * Shows a web page under a title, or an offline view when there is no network. newInstance sets
 * titleRes and url; onViewCreated lets "title" and "url" arguments replace them, then loads the
 * url with JavaScript on under a wait dialog. When a page finishes, the client adjusts two kinds
 * of page by script and dismisses the dialog.
 */
package com.lorvarex.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.views.MangoWebViewClient;
import com.lorvarex.util.DeviceUtil;
import com.lorvarex.util.Util;

public class WebViewFragment extends MainFragment {

    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.no_connection)
    public View noNetworkView;
    /**
     * null means getTitle falls back to titleRes.
     */
    public String title = null;
    public int titleRes;
    public String url;

    /**
     * Values go only into fields, not arguments, so a recreated instance keeps neither unless its
     * arguments carry "title" and "url".
     */
    public static WebViewFragment newInstance(int titleRes, String url) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.titleRes = titleRes;
        fragment.url = url;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public String getTitle() {
        // A "title" argument overrides titleRes once onViewCreated has read it.
        return title == null ? getString(titleRes) : title;
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the flag set nothing loads and both views keep their layout visibility.
        if (isActivityFlagSet()) {
            return;
        }

        // "title" and "url" entries in the arguments override the values newInstance set.
        if (getArguments() != null && getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }

        if (getArguments() != null && getArguments().containsKey("url")) {
            url = getArguments().getString("url");
        }

        closeDrawer();
        if (!Util.isNetworkConnected()) {
            noNetworkView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            noNetworkView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            DialogManager.showWaitDialog(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new MangoWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Exact match on the about page address: the script sets #version_number to
                    // the app version and relies on the page defining $. With version 2.3 the
                    // loaded URL is "javascript: ;$('#version_number').text('2.3');".
                    if (url.equals("https://static.app.example/mhtml/more-view-about-version-1.00-short.html")) {
                        Event.log(Event.AboutViewShown);
                        String javaCall = String.format("javascript: " +
                                ";$('#version_number').text('%s');", DeviceUtil.getVersionName());
                        webView.loadUrl(javaCall);
                    } else if (url.contains("support")) {
                        String javaCall =
                                "document.getElementsByClassName(\"doc-top\")[0].style.display='none';" +
                                        "document.getElementsByClassName(\"doc-footer\")[0].style.display='none';";
                        // evaluateJavascript exists from API 19; older versions run the script as
                        // a javascript: URL.
                        if (Util.isApiAtLeast(Build.VERSION_CODES.KITKAT)) {
                            webView.evaluateJavascript(javaCall, null);
                        } else {
                            webView.loadUrl("javascript:" + javaCall);
                        }
                    }
                    // Runs for every finished page, matched or not, closing the wait dialog.
                    DialogManager.dismissAndShowNext();
                }
            });
            webView.loadUrl(url);
        }
    }
}
