/*
 * Decides which links a WebView loads itself and which it reroutes. PDF links open through an
 * external online viewer, plain http links are reloaded over https, tel links open the dialer when
 * some app can handle them, and mailto links go to the app's email helper. Anything else returns
 * false, so the WebView loads it as usual.
 */
package com.lorvarex.ui.views;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvarex.MangoApp;
import com.lorvarex.util.Util;

public class MangoWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is lowercased only for the checks; the value that is loaded, dialed or mailed
        // keeps its case.
        String trimmedUrl = url.trim();
        String loweredUrl = url.toLowerCase().trim();

        // Matches .pdf anywhere in the URL, including the query, and runs first, so an http link
        // to a PDF goes to the viewer instead of being upgraded.
        if (loweredUrl.contains(".pdf")) {
            String externalViewUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(trimmedUrl);
            view.loadUrl(externalViewUrl);
            return true;
        } else if (loweredUrl.startsWith("http://")) {
            view.loadUrl("https://" + trimmedUrl.substring(7));
            return true;
        } else if (loweredUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(trimmedUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // If no app resolves the dial intent, control falls through to return false and the
            // WebView handles the tel link itself.
            if (Util.isIntentResolvable(intent)) {
                MangoApp.instance.startActivity(intent);
                return true;
            }
        } else if (loweredUrl.startsWith("mailto:")) {
            // Everything after mailto: is passed on unchanged, including any query part such as
            // ?subject=.
            String extractedEmail = trimmedUrl.substring(7);
            Util.sendEmail("", "", "", extractedEmail , null, MangoApp.instance.currentActivity);
            return true;
        }

        return false;
    }
}
