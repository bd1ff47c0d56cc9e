/*
 * Shows one product passed in through the argument bundle: it loads the product's large image with
 * Picasso and, once that succeeds, fills the title and renders the product's HTML description in a
 * WebView. A wait dialog shown before the image request is dismissed either when the WebView
 * finishes its page or when the image fails. A missing product, no network or a failed image load
 * all end in the same state, with the header and WebView hidden and the no-network panel shown.
 * The Picasso instance is built per view and kept in a field, so onDestroyView can cancel the
 * pending image request and shut Picasso down. Links inside the description that contain an http
 * or https scheme are opened outside the WebView.
 */
package com.lorvarex.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import butterknife.BindView

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.responses.ProductResponse
import com.lorvarex.ui.views.MangoWebViewClient
import com.lorvarex.util.Util
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

open class ProductDetailFragment : MainFragment() {

    @BindView(R.id.claimButton)
    @JvmField
    var claimButton: TextView? = null

    @BindView(R.id.claimLayout)
    @JvmField
    var claimLayout: ViewGroup? = null

    @BindView(R.id.header)
    @JvmField
    var header: ViewGroup? = null

    @BindView(R.id.image)
    @JvmField
    var image: ImageView? = null

    @BindView(R.id.noNetwork)
    @JvmField
    var noNetwork: ViewGroup? = null

    var productResponse: ProductResponse? = null

    @BindView(R.id.title)
    @JvmField
    var titleView: TextView? = null

    @Inject
    @JvmField
    var apiClient: MangoApiClient? = null

    private var picasso: Picasso? = null

    @BindView(R.id.webView)
    @JvmField
    var webView: WebView? = null

    override fun getTitle(): String =
        getString(R.string.nav_product_center)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Guarded by the size check because getItem(0) on an empty menu would throw.
        if (menu.size() > 0) {
            menu.getItem(0).isVisible = false
        }

        if (baseActivity != null) {
            closeDrawer()
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()

        if (baseActivity != null) {
            closeDrawer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before any early return, so the injected fields are filled even when the
        // view is left unpopulated.
        MangoApp.instance.component.inject(this)

        if (isActivityFlagSet()) {
            return
        }

        // Get ProductResponse Object from Previous Screen's Argument Bundle
        val arguments = arguments
        if (arguments != null) {
            // The cast is to a nullable type, so a missing "productArg" key gives null rather than
            // an exception, and null falls into the no-network branch below.
            productResponse = arguments.getSerializable("productArg") as ProductResponse?
        }

        // No wait dialog has been shown yet on this path, so there is nothing to dismiss before
        // returning.
        if (productResponse == null || !Util.isNetworkConnected()) {
            header!!.visibility = View.GONE
            webView!!.visibility = View.GONE
            noNetwork!!.visibility = View.VISIBLE
            return
        }

        webView!!.isScrollContainer = false
        webView!!.webViewClient = object : MangoWebViewClient() {
            // Only reached after the image callback has loaded the description, so this is the
            // normal point where the wait dialog closes.
            override fun onPageFinished(view: WebView, url: String) {
                DialogManager.dismissAndShowNext()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the link itself and hands it to an
                // ACTION_VIEW intent; any other URL returns false and loads inside the WebView.
                if (url.contains("http://") || url.contains("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                }

                return false
            }
        }

        // Shown before the image request, and closed by either onPageFinished or the image onError
        // path.
        DialogManager.showWaitDialog(requireActivity())

        // The logging interceptor at BODY level records full request and response bodies for each
        // image download made through this Picasso instance.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().also {
                it.level = HttpLoggingInterceptor.Level.BODY
            })
            .build()

        val picasso = Picasso.Builder(requireContext())
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()

        picasso.isLoggingEnabled = true
        // Kept in the field so that onDestroyView can reach the same instance.
        this.picasso = picasso

        // Title and description are set only after the image arrives, so the page appears together
        // with its image.
        picasso.load(productResponse?.largeImage).into(image, object : com.squareup.picasso.Callback {
            override fun onSuccess() {
                titleView!!.text = productResponse?.detailTitle
                // A null base URL and the "utf-8" encoding are passed, and the description string
                // is rendered as HTML.
                webView!!.loadDataWithBaseURL(null,
                    productResponse?.description,
                    "text/html", "utf-8", null
                )
            }

            // An image failure gets the same hidden-content state as being offline, and it closes
            // the wait dialog itself because no page will finish loading.
            override fun onError(e: Exception) {
                e.printStackTrace()
                header!!.visibility = View.GONE
                webView!!.visibility = View.GONE
                noNetwork!!.visibility = View.VISIBLE
                DialogManager.dismissAndShowNext()
            }
        })
    }

    override fun onDestroyView() {
        picasso?.let {
            // Cancelling the request on the image view before shutdown keeps the callback from
            // touching views after they are destroyed.
            image?.let { view -> it.cancelRequest(view) }
            it.shutdown()
        }
        // Cleared so that a recreated view builds its own Picasso instance instead of reusing one
        // that has been shut down.
        picasso = null
        super.onDestroyView()
    }

    @LayoutRes
    override fun getLayoutResId(): Int =
        R.layout.fragment_product_detail
}
