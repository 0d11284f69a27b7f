package app.input

import android.view.View
import app.config.PageConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * A menu control that changes one setting through [handler]: kind 0 the reload interval one
 * minute down (not under 1), 1 one minute up, 2 auto reload on or off.
 */
class WebSettingsClickListener(
    private val handler: (Any) -> Any?,
    private val settings: StateFlow<PageConfig>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val config = settings.value
        handler(when (kind) {
            0 -> maxOf(1, config.reloadInterval - 1)
            1 -> config.reloadInterval + 1
            else -> !config.autoReload
        })
    }
}
