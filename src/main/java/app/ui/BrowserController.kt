package app.ui

import android.content.Context
import app.config.PageConfig
import app.webview.PageLoader
import contentbinding.MainContentBinding
import `in`.wybor.digisignfullscreenbrowser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The page's model for PageClient and PageLoader. It loads the page each time the settings
 * change, cancelling the load before, and loads it again when [reload] (the menu's reload) or
 * [networkBack] (a network came back) turns true, then clears that flag.
 */
class BrowserController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val settings: StateFlow<PageConfig>,
    reload: StateFlow<Boolean>,
    networkBack: StateFlow<Boolean>,
    clearReload: () -> Any?,
    clearNetworkBack: () -> Any?,
    val binding: MainContentBinding
) {
    val loading = MutableStateFlow(false)
    val content = MutableStateFlow(false)
    private var page: Job? = null

    init {
        scope.launch { settings.collect { load(it) } }
        reloadWhen(reload, clearReload)
        reloadWhen(networkBack, clearNetworkBack)
    }

    private fun load(config: PageConfig) {
        page?.cancel()
        page = scope.launch { PageLoader(config, this@BrowserController, context).load() }
    }

    private fun reloadWhen(flag: StateFlow<Boolean>, clear: () -> Any?) = scope.launch {
        flag.filter { it }.collect {
            load(settings.value)
            clear()
        }
    }

    /** Goes back to the loading view, showing [title] and [text]. */
    fun showMessage(title: String, text: String) {
        binding.text.text = title
        binding.progressText.text = text
        if (binding.viewSwitcher.currentView.id != R.id.loading_address_view) binding.viewSwitcher.showPrevious()
    }
}
