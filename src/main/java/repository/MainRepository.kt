/*
 * Moves settings work off the caller's thread: collecting pageConfig runs the upstream DataStore
 * read on dispatcher, and save switches to dispatcher for the edit and returns once it finishes.
 */
package repository

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import settings.SettingsDataSource

/** The page settings, read and saved on [dispatcher]. */
class MainRepository(context: Context, private val settings: SettingsDataSource, private val dispatcher: CoroutineDispatcher) {
    val pageConfig = settings.pageConfig.flowOn(dispatcher)

    suspend fun <T> save(key: Preferences.Key<T>, value: T) = withContext(dispatcher) { settings.save(key, value) }
}
