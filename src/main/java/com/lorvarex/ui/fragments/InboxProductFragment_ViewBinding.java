/*
 * Binds InboxProductFragment's web view, no-network text and forward layout. It also wires the
 * forward button so that debounced taps call onForwardButtonClicked. Each lookup fails if the view
 * is missing or of another type.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class InboxProductFragment_ViewBinding implements Unbinder {
    @UiThread
    public InboxProductFragment_ViewBinding(InboxProductFragment target, View source) {
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.product_webview, "field 'webView'"), R.id.product_webview, "field 'webView'", WebView.class);
        target.noNetwork = Utils.castView(Utils.findRequiredView(source, R.id.no_network, "field 'noNetwork'"), R.id.no_network, "field 'noNetwork'", TextView.class);
        target.forwardButtonLayout = Utils.castView(Utils.findRequiredView(source, R.id.forward_button_layout, "field 'forwardButtonLayout'"), R.id.forward_button_layout, "field 'forwardButtonLayout'", ViewGroup.class);
        // The forward button has no field of its own; only its click is bound, through a listener
        // that captures target.
        Utils.findRequiredView(source, R.id.forward_button, "method 'onForwardButtonClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param0) {
                target.onForwardButtonClicked();
            }
        });
    }

    /**
     * Unbind clears nothing, so the view fields and the click listener all stay in place.
     */
    @Override
    public void unbind() {
    }
}
