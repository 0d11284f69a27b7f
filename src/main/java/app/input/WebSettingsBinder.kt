package app.input

import app.config.PageConfig
import common.NavigationViewBinding
import `in`.wybor.digisignfullscreenbrowser.R
import kotlinx.coroutines.flow.StateFlow
import y0.t_2

/** A state action that shows the page settings in the menu. */
class WebSettingsBinder(private val settings: StateFlow<PageConfig>, private val menu: NavigationViewBinding) : (t_2) -> Unit {
    override fun invoke(reader: t_2) {
        val config = X0.i(reader, settings)
        val context = menu.rootView.context
        menu.navButtonSignIn.text = config.url.ifEmpty { context.getString(R.string.address) }
        menu.navButtonSignInSpinner.isChecked = config.autoReload
        menu.navTextDisplayId.text = context.getString(R.string.reload_interval, config.reloadInterval)
    }
}
