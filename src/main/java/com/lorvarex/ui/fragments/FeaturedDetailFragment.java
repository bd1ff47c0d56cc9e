/*
 * Shows a featured item on the product detail screen with its title hidden, and replaces the web
 * view client. When a page finishes loading it calls DialogManager.dismissAndShowNext. mailto and
 * http(s) links are handed to email or an external viewer and are not loaded in the web view.
 */
package com.lorvarex.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.views.MangoWebViewClient;
import com.lorvarex.util.Util;

public class FeaturedDetailFragment extends ProductDetailFragment {

    @Override
    public String getTitle() { return getString(R.string.featured_title); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Event.log(Event.FeatureRewardDidAppear);

        titleView.setVisibility(View.GONE);

        webView.setWebViewClient(new MangoWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                DialogManager.dismissAndShowNext();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("mailto:")) {
                    // Drops the seven-character "mailto:" prefix, so "mailto:x" gives "x".
                    String emailAddress = url.substring(7);
                    // A null or finishing activity skips the email but still returns true, so the
                    // web view never loads the link.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Util.sendEmail("", "", "", emailAddress, null, getActivity());
                    }
                    return true;
                }
                else if (url.contains("http://") || url.contains("https://")) {
                    Event.log(Event.FeatureLinkTapped);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)) );
                    }
                    return true;
                }
                // Any other scheme returns false, which lets the web view load it itself.
                return false;
            }
        });
    }
}
