/*
 * Tracks WebView navigation for a BrowserController through two flags. Content turns false when a
 * page starts or a link is followed, and true when a page finishes. Loading marks a link followed
 * while no content was showing. Construction resets both flags and moves the view switcher off the
 * loading view. Main-frame load errors show a message whose text depends on whether the active
 * network has a cellular, Wi-Fi or Ethernet transport.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ViewSwitcher
import app.ui.BrowserController
import `in`.wybor.digisignfullscreenbrowser.R
import kotlinx.coroutines.flow.update

/**
 * WebViewClient that keeps the loading and content state flows in step with
 * navigation, leaves the loading view, and reports main frame errors with a
 * message that depends on whether a network is connected.
 */
internal class PageClient(
    private val model: BrowserController,
    private val context: Context
) : WebViewClient() {
    init {
        /**
         * Leave the loading view and reset the state flows.
         */
        c2.c_2.e()
        (model.binding.viewSwitcher as ViewSwitcher).also {
            // The switcher only advances when the loading view is current, so building a client
            // while content is visible leaves the switcher as it is.
            if (it.currentView.id == R.id.loading_address_view)
                it.showNext()
        }
        model.loading.update { false }
        model.content.update { true }
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        c2.c_2.e()
        model.content.update { false }
    }
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        c2.c_2.e()
        model.
        apply {
            // If a link set loading, this finish only clears loading and leaves content false.
            // Otherwise content becomes true.
            if (!loading.value)
                content.update { true }
            else loading.update { false }
        }
    }
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        /**
         * Only main frame errors are reported.
         */
        c2.c_2.e()
        // A null request, or one for a subframe, skips the whole message block.
        request?.takeIf(WebResourceRequest::isForMainFrame)?.run {
            context.run {
                (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                    // With no active network, capabilities stays null and the no-connection
                    // message is chosen.
                    val capabilities = activeNetwork?.let { getNetworkCapabilities(it) }
                    if (capabilities != null && (capabilities.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    })) model.showMessage(getString(R.string.webview_wait),
                        getString(R.string.webview_waiting_retry))
                    else model.showMessage(getString(R.string.webview_wait),
                        getString(R.string.webview_no_connection_retry))
                }
            }
        }
        super.onReceivedError(view, request, error)
    }
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?
    ): Boolean {
        c2.c_2.e()
        model.
            apply {
                // Loading is raised only when nothing was showing, for example a link followed
                // while a page is still loading. Content drops to false either way.
                if (!content.value) loading.update { true }
                content.update { false }
            }
        // The address is loaded here and true is returned, so WebView does not also load it
        // itself.
        view?.loadUrl(request?.url.toString())
        return true
    }
}
