package `in`.wybor.digisignfullscreenbrowser

import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import app.main.ui.MainViewModel
import di.AppContainer
import `in`.wybor.digisignfullscreenbrowser.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import settings.SettingsDataSource

/** Runs the main looper, at least once, until [done] holds; coroutines on Dispatchers.IO go on meanwhile. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** Saves the page settings as the app does (the DataStore lives as long as the process). */
fun saveSettings(url: String = "", autoReload: Boolean = false, interval: Int = 5) = runBlocking {
    val save: suspend (Preferences.Key<*>, Any) -> Unit = { key, value ->
        @Suppress("UNCHECKED_CAST") AppContainer.repository.save(key as Preferences.Key<Any>, value)
    }
    save(SettingsDataSource.URL, url)
    save(SettingsDataSource.AUTO_RELOAD, autoReload)
    save(SettingsDataSource.RELOAD_INTERVAL, interval)
}

fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

val MainActivity.webView get() = binding.mainContent.webView
val MainActivity.menu get() = binding.navView
val MainActivity.model get() = viewModel.t() as MainViewModel
val MainActivity.lastLoadedUrl: String? get() = shadowOf(webView).lastLoadedUrl

/** Lets the drawer's animation run to its end: it moves only as the drawer is drawn. */
fun MainActivity.settle() = repeat(50) {
    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    binding.drawerLayout.computeScroll()
}

val MainActivity.menuShown get() = binding.drawerLayout.isDrawerOpen(menu.rootView)
