/*
 * Reading settings through readState registers it with the reader, so launchStateAction runs this
 * binder again whenever the page config changes, and the menu follows the saved values.
 */
package app.input

import app.config.PageConfig
import common.NavigationViewBinding
import flow.StateReader
import flow.readState
import `in`.wybor.digisignfullscreenbrowser.R
import kotlinx.coroutines.flow.StateFlow

/** A state action that shows the page settings in the menu. */
class WebSettingsBinder(private val settings: StateFlow<PageConfig>, private val menu: NavigationViewBinding) : (StateReader) -> Unit {
    override fun invoke(reader: StateReader) {
        val config = readState(reader, settings)
        val context = menu.rootView.context
        // An empty address shows the address label instead of a blank button.
        menu.navButtonSignIn.text = config.url.ifEmpty { context.getString(R.string.address) }
        menu.navButtonSignInSpinner.isChecked = config.autoReload
        menu.navTextDisplayId.text = context.getString(R.string.reload_interval, config.reloadInterval)
    }
}
