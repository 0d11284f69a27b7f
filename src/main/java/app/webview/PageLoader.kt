/*
 * Loads the configured page on the controller's WebView through a fresh PageClient. If auto reload
 * is on, it then loops in the calling coroutine, reloading the same address every reloadInterval
 * minutes. The loop ends only when the coroutine is cancelled, because delay throws on
 * cancellation.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import android.widget.ViewSwitcher
import app.config.PageConfig
import app.ui.BrowserController
import `in`.wybor.digisignfullscreenbrowser.R
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

/**
 * Loads the configured page, prefixing "http://" when no scheme is given, and
 * reloads it at the configured interval when auto reload is on.
 */
internal class PageLoader(
    private val request: PageConfig,
    private val model: BrowserController,
    private val context: Context
) {
    suspend fun load() {
        (if (!request.url.startsWith("https://") && !request.url.startsWith("http://"))
            "http://" + request.url else request.url
        ).run {
            (model.binding.webView as WebView).apply {
                webViewClient = PageClient(model, this@PageLoader.context)
                loadUrl(this@run)
            }
            c2.c_2.e()
            if (!request.autoReload) return
            while (true) {
                // Before each reload, the switcher leaves the loading view if that view is
                // current. The client set earlier stays attached.
                delay(request.reloadInterval.minutes)
                (model.binding.viewSwitcher as ViewSwitcher).also {
                    if (it.currentView.id == R.id.loading_address_view) it.showNext()
                }
                (model.binding.webView as WebView).loadUrl(this@run)
            }
        }
    }
}
