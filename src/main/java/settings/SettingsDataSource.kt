/*
 * Maps the preferences DataStore to a flow of PageConfig and writes single keys back. Each edit
 * makes dataStore emit again, so collectors of pageConfig see a saved value without asking.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config.PageConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The page settings saved in the app's DataStore; unsaved ones read as PageConfig's defaults. */
class SettingsDataSource(private val dataStore: DataStore<Preferences>) {
    val pageConfig: Flow<PageConfig> = dataStore.data.map {
        // Built on each emission only to supply the defaults for keys that have never been saved,
        // so a fresh store yields PageConfig()'s own values.
        val defaults = PageConfig()
        PageConfig(it[URL] ?: defaults.url, it[AUTO_RELOAD] ?: defaults.autoReload, it[RELOAD_INTERVAL] ?: defaults.reloadInterval)
    }

    suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        // edit applies the change as one transaction and suspends until it is written.
        dataStore.edit { it[key] = value }
    }

    companion object {
        val URL = stringPreferencesKey("url")
        val AUTO_RELOAD = booleanPreferencesKey("auto_reload")
        val RELOAD_INTERVAL = intPreferencesKey("reload_interval")
    }
}
