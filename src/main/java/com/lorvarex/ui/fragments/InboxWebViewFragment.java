package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.lorvarex.domain.Message;
import com.lorvarex.globals.Const;
import com.lorvarex.ui.AnalyticsWebViewInterface;

import java.nio.charset.StandardCharsets;

/**
 * An inbox message whose body is a web page (leaflet, web, sponsored, campaign, provider, partner
 * and generic messages), shown in the web view under the message's title. A message from the
 * server carries its page as HTML in its body; its scripts report through the analytics interface.
 */
public class InboxWebViewFragment extends WebViewFragment {

    public Message message;

    public static InboxWebViewFragment newInstance(Message message) {
        InboxWebViewFragment fragment = new InboxWebViewFragment();
        fragment.message = message;
        fragment.title = message.getTitle();
        fragment.url = message.getBodyURL();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView.addJavascriptInterface(new AnalyticsWebViewInterface(message), Const.ANALYTICS_WEB_VIEW_INTERFACE);
        if (url == null && message.getBody() != null) {
            url = "data:text/html;charset=utf-8;base64," + Base64.encodeToString(message.getBody().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
