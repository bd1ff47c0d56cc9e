/*
 * Shows a charity or gift inbox message as HTML in a web view, with a forward button that emails
 * the body as plain text. For a gift message whose body is still null, onViewCreated fetches the
 * gift details and hands the result to GiftDetailResponseHandler. It fetches by direct gift number
 * when one exists and otherwise by win number. Any failure dismisses the wait dialog and falls
 * back to showBody. showBody renders the body, or, when the body is null, hides the web view and
 * forward layout and shows the no-network text. When offline, showBody runs at once.
 */
package com.lorvarex.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.GiftDetailResponseHandler;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.Message;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class InboxProductFragment extends MainFragment {
    public static final int defaultValue = 0;
    @BindView(R.id.forward_button_layout) public ViewGroup forwardButtonLayout;
    @BindView(R.id.no_network) public TextView noNetwork;
    public Message message;
    @Inject public MangoApiClient apiClient;
    @BindView(R.id.product_webview) public WebView webView;

    @Override
    public String getTitle() {
        return getString(2131822155);
    }

    public final void showBody() {
        if (message.getBody() == null) {
            forwardButtonLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
        } else {
            // A null base URL makes the web view render the HTML string itself, declared as
            // text/html in UTF-8.
            webView.loadDataWithBaseURL(null, message.getBody(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        switch (message.getMessageType()) {
            case Charity:
                Event.log(Event.CharityMessageViewClosed);
                break;
            case Gift:
                Event.log(Event.IAGDetailClosed);
                break;
        }
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstState) {
        MangoApp.instance.component.inject(this);
        if (isActivityFlagSet()) {
            return;
        }
        // Only gift messages are fetched. A message of any other type with no body goes straight
        // to showBody, which shows the no-network text.
        if (message.getBody() == null && message.getMessageType() == MessageType.Gift) {
            if (!Util.isNetworkConnected()) {
                showBody();
            } else {
                DialogManager.showWaitDialog(getActivity());
                // The direct gift number takes precedence; the win number is used only when it is
                // null.
                if (message.getDirectGiftNo() == null) {
                    int winNo = message.getWinNo();
                    // Work is subscribed on io, bound to the fragment lifecycle and delivered on
                    // the main thread, so both the handler and the error lambda can touch views.
                    apiClient.service.getRaffleGiftDetails(apiClient.getAuthorizationHeader(), winNo).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(new GiftDetailResponseHandler(this), // stores the body, so opening it again does not fetch
                                                                      throwable -> {
                                                                          // On failure the body is still null, so showBody
                                                                          // shows the no-network text; the direct-gift branch
                                                                          // below behaves the same way.
                                                                          DialogManager.dismissAndShowNext();
                                                                          showBody();
                                                                      });
                } else {
                    String directGiftNo = message.getDirectGiftNo();
                    apiClient.service.getDirectGiftDetails(apiClient.getAuthorizationHeader(), directGiftNo).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(new GiftDetailResponseHandler(this),
                                                                      throwable -> {
                                                                          DialogManager.dismissAndShowNext();
                                                                          showBody();
                                                                      });
                }
            }
        } else {
            showBody();
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131492976;
    }

    @OnClick(R.id.forward_button) public void onForwardButtonClicked() {
        // Strip style and img tags before converting the html to plain text
        String html = message.getBody().replaceAll("<style([\\s\\S]+?)</style>", "").replaceAll("<img([\\s\\S]+?)/>", "");
        // From Android N the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used, and older
        // versions use the one-argument form. Both produce styled text that is reduced to a plain
        // string.
        String body = ((Util.isApiAtLeast(Build.VERSION_CODES.N)) ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html)).toString();
        // Charity messages use one subject string and every other type uses the other.
        String subject = getString((message.getMessageType() == MessageType.Charity) ? 2131820969 : 2131821084);
        Util.sendEmail(subject, body, null, null, null, getBaseActivity2());
        new Analytics(Event.ForwardButtonTapped).withMessage(message).captureWithoutKiss();
    }
}
