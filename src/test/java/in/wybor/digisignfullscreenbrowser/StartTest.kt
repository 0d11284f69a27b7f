/*
 * Checks a cold start. The app container is filled before the activity launches, and MainActivity
 * comes up resumed, showing its drawer layout as content, with the screen kept on and the menu
 * closed. The test also checks the full-screen window setup, including that bars shown by request
 * are hidden again when insets are dispatched.
 */
package `in`.wybor.digisignfullscreenbrowser

import android.view.InsetsController
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import di.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startFillsTheContainerAndShowsTheMainScreen() {
        // These are read before launch, so they must already exist once the application is
        // created.
        listOf(AppContainer.repository, AppContainer.firebaseDatabase, AppContainer.firebaseStorage, AppContainer.appUpdateManager)
            .forEach { assertNotNull(it) }
        val activity = launch().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertSame(activity.binding.drawerLayout, activity.binding.root)
        assertSame(activity.binding.root.parent, activity.findViewById(android.R.id.content))
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertEquals(false, activity.menuVisible.value)
        assertFalse(activity.binding.drawerLayout.isDrawerVisible(activity.menu.rootView))
        assertEquals("0.2", activity.menu.navTextDisplayName.text.toString())

        // Content draws edge to edge and into display cutouts, and hidden bars come back only
        // briefly after a swipe.
        assertFalse(activity.window.decorFitsSystemWindows())
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, activity.window.attributes.layoutInDisplayCutoutMode)
        val bars = activity.window.insetsController as InsetsController
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.systemBarsBehavior)
        val statusAndNavigation = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
        bars.show(statusAndNavigation)
        // Dispatching insets after the bars were shown must hide them again, leaving neither
        // status nor navigation bars requested visible.
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().build())
        assertEquals(0, bars.requestedVisibleTypes and statusAndNavigation)
    }
}
