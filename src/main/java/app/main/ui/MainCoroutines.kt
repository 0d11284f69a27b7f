package app.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import `in`.wybor.digisignfullscreenbrowser.ui.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

// The coroutines that the Java files launch. Each takes the completion argument that the Java
// callers pass and hands its work on to the view model or the activity.

/** Checks for an update (callback kind 4). */
class LoadUpdateInfoCoroutine(private val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadUpdateInfo()
}

/** Saves the address (action kind 3). */
class OpenUrlCoroutine(private val viewModel: MainViewModel, private val url: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.openUrl(url)
}

/** Saves auto reload (action kind 5). */
class SetBooleanCoroutine(private val viewModel: MainViewModel, private val value: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setAutoReload(value)
}

/** Saves the reload interval (action kind 6). */
class SetIntCoroutine(private val viewModel: MainViewModel, private val value: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.setReloadInterval(value)
}

/** Downloads and installs the given version (action kind 7). */
class SetIntStateCoroutine(private val viewModel: MainViewModel, private val value: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.startUpdate(value)
}

/** Shows the update dialog for each update dialog state that is set. */
class ObserveStateCoroutine(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        (activity.viewModel.t() as MainViewModel).updateDialogState.filterNotNull().collect {
            (UpdateDialogCoroutine(activity, it, null) as suspend CoroutineScope.() -> Unit)(scope)
        }
}

/** Runs the main screen's wiring each time the activity is started, until it is stopped. */
class UiSubscription(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, MainScreenCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
}
