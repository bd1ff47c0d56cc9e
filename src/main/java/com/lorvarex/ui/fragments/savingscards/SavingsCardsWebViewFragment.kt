/*
 * Loads a URL from the fragment arguments into a WebView with JavaScript enabled and a custom
 * client, and also takes the screen title from those arguments.
 */
package com.lorvarex.ui.fragments.savingscards

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.lorvarex.R
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.views.MangoWebViewClient

class SavingsCardsWebViewFragment : MainFragment() {
    @JvmField
    var title: String = ""

    /**
     * The title is filled in only in onViewCreated, so until then this returns an empty string.
     */
    override fun getTitle() = title

    override fun getLayoutResId() = R.layout.fragment_savings_cards_webview

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if no arguments bundle was set; with a bundle but no url entry,
        // nothing is loaded.
        if (requireArguments().getString("url") != null) {
            var url = requireArguments().getString("url") ?: ""
            title = arguments?.getString("title") ?: ""
            requireView().findViewById<WebView>(R.id.webView).webViewClient = MangoWebViewClient()
            requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true

            // PDFs are shown through an embedded online document viewer
            if (url.contains(".pdf")) {
                // Any URL containing ".pdf" anywhere, even in its query, is appended unencoded
                // after the viewer's url parameter.
                url = "https://drive.google.com/viewerng/viewer?embedded=true&url=".plus(url)
            }

            requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
        }
    }
}
