package `in`.wybor.digisignfullscreenbrowser.data.app_update

/** What the update dialog shows: the latest version and the notes since version 3. */
data class UpdateDetails(val releaseNotes: String, val latestVersion: String, val latestVersionCode: Int)

typealias UpdateInfo = UpdateDetails

data class UpdateStatus(
    val toVersionCode: Int? = null,
    val updateState: String? = null,
    val updateStateType: UpdateState = UpdateState.IDLE
)

/** The database's version_data; read through its no-argument constructor. */
data class VersionData(var latestVersion: String? = null, var versions: ArrayList<VersionEntry>? = null)

data class VersionEntry(var notes: String? = null)
