/*
 * Robolectric tests of the page settings, driven through the menu and the address dialog. Each
 * test saves settings, launches MainActivity and waits until the view model's webSettingsUiState
 * matches before acting. Checks then read the view model, the buttons' texts and what the web view
 * last loaded, and one test reads a fresh DataStore directly.
 */
package `in`.wybor.digisignfullscreenbrowser

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.config.PageConfig
import `in`.wybor.digisignfullscreenbrowser.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.SettingsDataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun start(url: String = "example.com", autoReload: Boolean = false, interval: Int = 5): MainActivity {
        saveSettings(url, autoReload, interval)
        // Waiting until the view model holds the saved config keeps later clicks from racing its
        // first read of the store.
        return launch().get().also { it.waitForSettings(PageConfig(url, autoReload, interval)) }
    }

    /** Gives a save that changes nothing time to land (no state change shows when it has). */
    private fun settleSaves() {
        idleUntil { true }
        // The 300 ms pause lets the background save finish, and the looper runs before and after
        // it so that posted results are handled.
        Thread.sleep(300)
        idleUntil { true }
    }

    private fun MainActivity.waitForSettings(config: PageConfig) = idleUntil { model.webSettingsUiState.value == config }

    /** Opens the address dialog from the menu and gives its text field. */
    private fun MainActivity.openAddressDialog(): Pair<AlertDialog, EditText> {
        menu.navButtonSignIn.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's custom view sits in AppCompat's custom frame, and the address field is its
        // first child.
        return dialog to dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText
    }

    @Test
    fun addressIsSavedTrimmedAndLoaded() {
        val activity = start("example.com")
        val (dialog, field) = activity.openAddressDialog()
        assertEquals("example.com", field.text.toString())
        field.setText("  example.org/board ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.lastLoadedUrl == "http://example.org/board" }
        assertEquals("example.org/board", activity.menu.navButtonSignIn.text.toString())
    }

    @Test
    fun emptyAddressSavesAndLoadsNothing() {
        val activity = start("example.com")
        // Marks the web view so that any load caused by the dialog would replace about:blank.
        activity.webView.loadUrl("about:blank")
        val (dialog, field) = activity.openAddressDialog()
        field.setText("   ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleSaves()
        // A blank entry leaves the saved address unchanged and triggers no load.
        assertEquals("example.com", activity.model.webSettingsUiState.value.url)
        assertEquals("about:blank", activity.lastLoadedUrl)
    }

    @Test
    fun addressFieldMovesDownToOkAndShowsTheKeyboardOnEnter() {
        val (dialog, field) = start().openAddressDialog()
        // Robolectric keeps the window in touch mode; with a remote the button takes focus.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isFocusableInTouchMode = true
        // Only key-down events are sent, so the field's key handling must return true on the down
        // event for Down and Enter.
        fun press(keyCode: Int) = field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isFocused)
        assertTrue(press(KeyEvent.KEYCODE_ENTER))
        assertTrue(shadowOf(field.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        press(KeyEvent.KEYCODE_Z) // other keys reach the field itself
        assertTrue(field.text.contains("z"))
    }

    @Test
    fun checkBoxTurnsAutoReloadOnAndOff() {
        val activity = start(autoReload = false)
        // Each click on this check box flips auto reload and saves it, and the box's checked state
        // then follows the saved value.
        activity.menu.navButtonSignInSpinner.performClick()
        activity.waitForSettings(PageConfig("example.com", true, 5))
        idleUntil { activity.menu.navButtonSignInSpinner.isChecked }
        activity.menu.navButtonSignInSpinner.performClick()
        activity.waitForSettings(PageConfig("example.com", false, 5))
        idleUntil { !activity.menu.navButtonSignInSpinner.isChecked }
    }

    @Test
    fun intervalGoesDownToOneMinuteAtLeastAndUpByOne() {
        val activity = start(interval = 1)
        // One minute is the lower bound: decreasing from 1 saves nothing, while increasing gives
        // 2, which the label then shows.
        activity.menu.navButtonReload.performClick()
        settleSaves()
        assertEquals(1, activity.model.webSettingsUiState.value.reloadInterval)
        activity.menu.navButtonManageDisplays.performClick()
        idleUntil { activity.menu.navTextDisplayId.text.toString() == activity.getString(R.string.reload_interval, 2) }
    }

    @Test
    fun settingsAreReadBackByANewActivityAndViewModel() {
        val first = start("example.net", autoReload = true, interval = 7)
        // Finishing the first activity and building a second shows that the settings come from the
        // store, not from the first instance.
        first.finish()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        second.waitForSettings(PageConfig("example.net", true, 7))
        idleUntil { second.menu.navButtonSignIn.text.toString() == "example.net" }
        assertTrue(second.menu.navButtonSignInSpinner.isChecked)
        assertEquals(second.getString(R.string.reload_interval, 7), second.menu.navTextDisplayId.text.toString())
    }

    @Test
    fun aNewInstallHasNoAddressNoAutoReloadAndFiveMinutes() = runBlocking {
        // The temp file is deleted at once, so the DataStore starts with no file and reads no
        // keys.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("settings", ".preferences_pb").also { it.delete() } }
        assertEquals(PageConfig("", false, 5), SettingsDataSource(store).pageConfig.first())
    }
}
