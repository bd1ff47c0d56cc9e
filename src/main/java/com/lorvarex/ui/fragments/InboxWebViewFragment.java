package com.lorvarex.ui.fragments;

import com.lorvarex.domain.Message;

/**
 * An inbox message whose body is a web page (leaflet, web, sponsored, campaign, provider, partner
 * and generic messages), shown in the web view under the message's title.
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
}
