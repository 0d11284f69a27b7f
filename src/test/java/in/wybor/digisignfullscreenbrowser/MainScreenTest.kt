/*
 * Robolectric tests of how the main screen loads the page: each test saves settings through the
 * app's repository, launches MainActivity, and checks what its web view last loaded and which
 * child the view switcher shows. Errors go straight to the web view's client, and network arrival
 * goes to the registered connectivity callback. Time passes by idling the main looper, so reload
 * timers and drawer animations run without real waiting.
 */
package `in`.wybor.digisignfullscreenbrowser

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import `in`.wybor.digisignfullscreenbrowser.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Lazy, so that start can save the settings before the first access launches the activity.
     */
    private val controller by lazy { launch() }
    private val activity: MainActivity get() = controller.get()
    private val shownViewId get() = activity.binding.mainContent.viewSwitcher.currentView.id

    private fun start(url: String = "example.com", autoReload: Boolean = false, interval: Int = 5) {
        saveSettings(url, autoReload, interval)
        idleUntil { activity.lastLoadedUrl == url.let { if (it.startsWith("https://")) it else "http://$it" } }
    }

    /** Marks the web view, so that a load after this shows as the page's address again. */
    private fun markLoads() = activity.webView.loadUrl("about:blank")

    /**
     * A minimal request for the client's error callback, in which only isForMainFrame varies
     * between calls.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("http://example.com")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A DNS lookup failure, reported to the client as the load error.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Test
    fun pageLoadsTheSavedAddressAddingHttpOnlyWhenItHasNoScheme() {
        start("example.com")
        assertEquals(R.id.loading_web_view, shownViewId)
        // Saving a new address to the running activity must load it again, this time unchanged
        // because it already has a scheme.
        start("https://example.org/board")
    }

    @Test
    fun mainFrameErrorsShowTheWaitMessageByNetworkAndSubResourceErrorsNothing() {
        start()
        val client = shadowOf(activity.webView).webViewClient
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        // A failing sub-resource must leave the page on screen.
        client.onReceivedError(activity.webView, request(mainFrame = false), error)
        assertEquals(R.id.loading_web_view, shownViewId)

        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // With the active network reporting Wi-Fi, a main-frame failure switches to the address
        // view, which shows the wait text and the waiting-retry progress text.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        client.onReceivedError(activity.webView, request(mainFrame = true), error)
        assertEquals(R.id.loading_address_view, shownViewId)
        assertEquals(activity.getString(R.string.webview_wait), activity.binding.mainContent.text.text.toString())
        assertEquals(activity.getString(R.string.webview_waiting_retry), activity.binding.mainContent.progressText.text.toString())

        // Without active network info, the same failure shows the no-connection retry text
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        client.onReceivedError(activity.webView, request(mainFrame = true), error)
        assertEquals(activity.getString(R.string.webview_no_connection_retry), activity.binding.mainContent.progressText.text.toString())
    }

    @Test
    fun autoReloadLoadsThePageAgainEachIntervalLeavingTheLoadingView() {
        start(autoReload = true, interval = 2)
        markLoads()
        shadowOf(activity.webView).webViewClient.onReceivedError(activity.webView, request(mainFrame = true), error)
        // The interval counts minutes, so 2 means 120 seconds. After 119 seconds the marker is
        // still the last load, and one more second brings the reload, which also swaps the web
        // view back in.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS)
        assertEquals("about:blank", activity.lastLoadedUrl)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("http://example.com", activity.lastLoadedUrl)
        assertEquals(R.id.loading_web_view, shownViewId)
    }

    @Test
    fun withoutAutoReloadThePageLoadsOnce() {
        start(autoReload = false, interval = 1)
        markLoads()
        // Ten minutes is ten times the one-minute interval, yet with auto reload off nothing
        // loads.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        assertEquals("about:blank", activity.lastLoadedUrl)
    }

    /** [trigger] loads the page again, once, and [flag] is cleared after it. */
    private fun assertReloadsOnce(flag: () -> Any?, trigger: () -> Unit) {
        markLoads()
        trigger()
        idleUntil { activity.lastLoadedUrl == "http://example.com" }
        assertEquals(false, flag())
        markLoads()
        // A further second with no new load shows that the trigger reloads once and does not start
        // a repeating timer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("about:blank", activity.lastLoadedUrl)
    }

    @Test
    fun reloadButtonLoadsThePageOnceAndClearsItsFlag() {
        start()
        assertReloadsOnce({ activity.updateAvailable.value }) { activity.menu.navButtonSettings.performClick() }
    }

    @Test
    fun networkBackLoadsThePageOnceAndDestroyStopsWatching() {
        start()
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        assertReloadsOnce({ activity.updateInProgress.value }) {
            // The activity must have registered exactly one callback; single fails if there are
            // none or several.
            connectivity.networkCallbacks.single().onAvailable(manager.activeNetwork!!)
        }
        // Destroying the activity must unregister that callback, which leaves the shadow's list
        // empty.
        controller.pause().stop().destroy()
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }

    @Test
    fun menuEnterAndBackKeysDriveTheMenu() {
        start()
        fun press(keyCode: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            activity.settle()
        }
        press(KeyEvent.KEYCODE_MENU)
        assertTrue(activity.menuShown)
        press(KeyEvent.KEYCODE_MENU)
        assertFalse(activity.menuShown)
        press(KeyEvent.KEYCODE_ENTER)
        assertTrue(activity.menuShown)
        press(KeyEvent.KEYCODE_ENTER)
        // Enter opens the menu but does not close it.
        assertTrue(activity.menuShown)
        press(KeyEvent.KEYCODE_BACK)
        assertFalse(activity.menuShown)
        assertFalse(activity.isFinishing)
        // Back first closes an open menu; only a second press, with the menu shut, finishes the
        // activity.
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuStateFollowsTheDrawerAndFocusAndSurvivesRecreation() {
        start()
        activity.binding.drawerLayout.openDrawer(activity.menu.rootView)
        activity.settle()
        assertEquals(true, activity.menuVisible.value)
        activity.binding.drawerLayout.closeDrawer(activity.menu.rootView)
        activity.settle()
        assertEquals(false, activity.menuVisible.value)
        // A menu button gaining focus opens the menu.
        activity.menu.navButtonSignIn.onFocusChangeListener.onFocusChange(activity.menu.navButtonSignIn, true)
        activity.settle()
        assertTrue(activity.menuShown)
        // The open menu must survive recreation, so its state outlives the activity instance.
        controller.recreate()
        activity.settle()
        assertTrue(activity.menuShown)
    }
}
