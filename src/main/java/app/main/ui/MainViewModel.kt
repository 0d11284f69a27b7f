package app.main.ui

import N3.W_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.PageConfig
import di.AppContainer
import `in`.wybor.digisignfullscreenbrowser.data.app_update.UpdateState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.SettingsDataSource

/** A message shown once as a toast; null when there is none. */
data class MessageState(@JvmField val message: String?)

/** A snackbar message; an indefinite one stays until a null message takes it away. */
data class SnackbarState(@JvmField val message: String? = null, @JvmField val indefinite: Boolean = false)

/** The main screen's state: messages, the update dialog and the page settings. */
class MainViewModel : ViewModel() {
    private val repository = AppContainer.repository
    private val appUpdateManager = AppContainer.appUpdateManager

    @JvmField val mutableMessageState = W_2(MutableStateFlow(MessageState(null)))
    @JvmField val messageState: StateFlow<MessageState> = mutableMessageState.asStateFlow()
    @JvmField val mutableSnackbarState = W_2(MutableStateFlow(SnackbarState()))
    @JvmField val snackbarState: StateFlow<SnackbarState> = mutableSnackbarState.asStateFlow()
    @JvmField val mutableUpdateDialogState = W_2(MutableStateFlow<AppUpdateDialogUiState?>(null))
    @JvmField val updateDialogState: StateFlow<AppUpdateDialogUiState?> = mutableUpdateDialogState.asStateFlow()
    @JvmField val webSettingsUiState: StateFlow<PageConfig> =
        repository.pageConfig.stateIn(viewModelScope, SharingStarted.Eagerly, PageConfig())

    /** Typed addresses are resolved by UpdateDialog.resolveUrl; the action handler only checks this is set. */
    @JvmField val urlResolver = Any()

    init {
        viewModelScope.launch {
            appUpdateManager.updateStateF.collect {
                mutableSnackbarState.value = SnackbarState(it.updateState, it.updateStateType == UpdateState.DOWNLOADING)
            }
        }
    }

    suspend fun loadUpdateInfo() {
        appUpdateManager.checkUpdate()
            .onSuccess { mutableUpdateDialogState.value = AppUpdateDialogUiState(it) }
            .onFailure { mutableMessageState.value = MessageState(it.message) }
    }

    suspend fun openUrl(url: String) = repository.save(SettingsDataSource.URL, url)

    suspend fun setAutoReload(autoReload: Boolean) = repository.save(SettingsDataSource.AUTO_RELOAD, autoReload)

    suspend fun setReloadInterval(minutes: Int) = repository.save(SettingsDataSource.RELOAD_INTERVAL, minutes)

    suspend fun startUpdate(versionCode: Int) = appUpdateManager.startUpdate(versionCode)
}
