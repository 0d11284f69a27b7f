package app.input

import android.app.Activity
import android.view.View
import app.config.PageConfig
import app.dialog.InputDialog
import common.NavigationViewBinding
import kotlinx.coroutines.flow.StateFlow

/**
 * Opens the address dialog with the saved address. OK passes the text to [resolver] and, when the
 * result is not empty, to [opener].
 */
class MenuClickListener(
    private val activity: Activity,
    private val resolver: (String) -> Any?,
    private val settings: StateFlow<PageConfig>,
    private val opener: (String) -> Any?,
    menu: NavigationViewBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        InputDialog(activity, settings.value.url) { text ->
            val url = resolver(text) as String
            if (url.isNotEmpty()) opener(url)
        }.dialog.show()
    }
}
