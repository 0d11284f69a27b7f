/*
 * Robolectric tests of the update check. Each test serves a database.json, and for downloads a
 * versions/5.apk, from a temporary folder on the port of the app's Firebase database URL, then
 * clicks the menu's update button. Results are read from toasts, the update AlertDialog, started
 * intents, the cache directory, snackbars in the coordinator layout and the view model's states.
 */
package `in`.wybor.digisignfullscreenbrowser

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.main.ui.SnackbarState
import com.google.android.material.snackbar.SnackbarContentLayout
import com.sun.net.httpserver.HttpServer
import `in`.wybor.digisignfullscreenbrowser.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.FirebaseServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: HttpServer? = null
    /**
     * The sample data is read relative to the test's working directory.
     */
    private val sample = File("stubs/data")
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the stand-in server, at the app's address, on the sample data or the given database. */
    private fun serve(database: String = File(sample, "database.json").readText(), apk: Boolean = true) {
        File(folder.root, "database.json").writeText(database)
        // Leaving the file out makes the download fail.
        if (apk) File(sample, "versions/5.apk").copyTo(File(folder.root, "versions/5.apk"))
        // The port comes from the app's own database URL, so the app's requests reach this server.
        server = FirebaseServer.start(folder.root, Uri.parse(app.getString(R.string.firebase_database_url)).port)
    }

    @After
    fun stopServer() {
        // This is also called in the middle of a test to take the server down; clearing the field
        // keeps the later call from stopping it twice.
        server?.stop(0)
        server = null
    }

    private fun MainActivity.checkForUpdate() = menu.navButtonResetDisplayId.performClick()

    private fun MainActivity.openUpdateDialog(): AlertDialog {
        checkForUpdate()
        // The dialog appears only after the server answers, so the test waits until the latest
        // dialog is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Each child after the first is read as a snackbar, whose first child holds the message view.
     */
    private fun MainActivity.snackbarTexts() = (1 until binding.coordinatorLayout.childCount).map {
        ((binding.coordinatorLayout.getChildAt(it) as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text.toString()
    }

    @Test
    fun noUpdateShowsItsToastOnce() {
        // A latest version code of 2 counts as no update for this build.
        serve("""{"version_data": {"latestVersionCode": 2}}""")
        val activity = launch().get()
        activity.checkForUpdate()
        idleUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals(activity.getString(R.string.no_update_available), ShadowToast.getTextOfLatestToast())
        // After the message state is cleared, no second toast may follow, so a consumed message is
        // not shown again.
        idleUntil { activity.model.messageState.value.message == null }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun missingDataOrNoServerShowTheReadFailure() {
        // Version data with a code and a name but no version list counts as a failed read, as an
        // unreachable server does.
        serve("""{"version_data": {"latestVersionCode": 5, "latestVersion": "0.5"}}""")
        val activity = launch().get()
        activity.checkForUpdate()
        idleUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals(activity.getString(R.string.remote_config_fail), ShadowToast.getTextOfLatestToast())
        stopServer()
        activity.checkForUpdate()
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(activity.getString(R.string.remote_config_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun updateDialogShowsTheLatestVersionAndTheNotesFromVersion3() {
        serve()
        val dialog = launch().get().openUpdateDialog()
        assertEquals(app.getString(R.string.update_available, "0.5"),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Notes run from version 3 on, one line per version, each line ending in a newline.
        assertEquals("0.3: auto reload\n0.4: reload when the network is back\n0.5: update check\n",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun confirmingDownloadsTheUpdateAndStartsTheInstaller() {
        serve()
        val activity = launch().get()
        val dialog = activity.openUpdateDialog()
        // Set so that the test can see that confirming closes the menu.
        activity.menuVisible.value = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        // The download lands in the cache directory under the same file name and must match the
        // served bytes.
        val apk = File(app.cacheDir, "5.apk")
        assertArrayEquals(File(sample, "versions/5.apk").readBytes(), apk.readBytes())
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(FileProvider.getUriForFile(app, "in.wybor.digisignfullscreenbrowser.fileProvider", apk), intent!!.data)
        // The installer is started from the application context, so it needs a new task, and it
        // needs read permission for the FileProvider uri.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION, intent!!.flags)
        assertNull(activity.model.updateDialogState.value)
        assertEquals(false, activity.menuVisible.value)
    }

    @Test
    fun failedDownloadShowsItsSnackbar() {
        serve(apk = false)
        val activity = launch().get()
        activity.openUpdateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.snackbarTexts() == listOf(activity.getString(R.string.download_failed)) }
    }

    @Test
    fun cancellingTheDialogClearsItsState() {
        serve()
        val activity = launch().get()
        activity.openUpdateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.model.updateDialogState.value == null }
    }

    @Test
    fun timedSnackbarsTimeOutAndIndefiniteOnesStayUntilANullMessage() {
        val activity = launch().get()
        val state = activity.model.mutableSnackbarState
        // An indefinite snackbar stays through ten seconds and leaves only when a state with no
        // message arrives.
        state.value = SnackbarState("stays", indefinite = true)
        idleUntil { activity.snackbarTexts() == listOf("stays") }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(listOf("stays"), activity.snackbarTexts())
        state.value = SnackbarState()
        idleUntil { activity.snackbarTexts().isEmpty() }

        state.value = SnackbarState("first", indefinite = true)
        idleUntil { activity.snackbarTexts() == listOf("first") }
        state.value = SnackbarState("timed")
        idleUntil { activity.snackbarTexts() == listOf("timed") }
        // Once a timed snackbar is shown, the state goes back to empty, so the snackbar runs on by
        // itself and is gone within three seconds.
        assertEquals(SnackbarState(), state.value)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), activity.snackbarTexts())
    }
}
