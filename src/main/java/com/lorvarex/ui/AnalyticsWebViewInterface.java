/*
 * Exposes @JavascriptInterface methods that page script can call once this object is added to a
 * WebView. recordEvent turns the script's string into a map through the app serializer and
 * captures a CustomEvent analytics record tagged with the held Message.
 */
package com.lorvarex.ui;

import android.webkit.JavascriptInterface;

import com.lorvarex.MangoApp;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.Message;
import com.lorvarex.globals.enums.Event;

public class AnalyticsWebViewInterface {

    public Message message;

    public AnalyticsWebViewInterface(Message message) {
        this.message = message;
    }

    @JavascriptInterface
    public void recordEvent(String data) {
        new Analytics(Event.CustomEvent)
                .withMessage(message)
                .withMessageData(MangoApp.instance.component.getSerializer().parseMap(data))
                .captureWithoutKiss();
    }

    @JavascriptInterface
    public void alert(String message) {
        // NOP
    }

}
