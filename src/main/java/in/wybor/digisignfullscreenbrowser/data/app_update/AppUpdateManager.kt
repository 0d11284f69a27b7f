/*
 * Checks a remote database for a newer app version, downloads its APK from cloud storage into the
 * cache directory and launches the package installer. `checkUpdate` reads the latest version code
 * and version data and joins release notes. `startUpdate` downloads the file and publishes each
 * stage on a state flow. A collector started in `init` watches that flow: INSTALLING opens the
 * installer, and FINISHED is cleared back to the default status after a pause. Installation
 * therefore depends on `startUpdate` first writing the file, then setting INSTALLING.
 */
package `in`.wybor.digisignfullscreenbrowser.data.app_update

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.StorageReference
import `in`.wybor.digisignfullscreenbrowser.R
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AppUpdateManager(
    private val appContext: Context,
    coScope: CoroutineScope,
    private val latestVersionCodeReference: DatabaseReference,
    private val versionDataReference: DatabaseReference,
    private val versionsStorageRef: StorageReference,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val _updateStateF: MutableStateFlow<UpdateStatus> = MutableStateFlow(
        UpdateStatus()
    )

    val updateStateF : StateFlow<UpdateStatus> = _updateStateF.asStateFlow()

    private val _updateStateFCollector = UpdateStateCollector()

    init {
        // Collecting a StateFlow never completes, so this collector lives as long as `coScope`.
        coScope.launch {
            withContext(ioDispatcher) {
                _updateStateF.collect(_updateStateFCollector)
            }
        }
    }

    /**
     * Joins the notes of entries 3 through latestVersionCode, each followed by a newline. For
     * example, 5 gives the notes of entries 3, 4 and 5. `versions` must hold an index up to
     * latestVersionCode, or indexing throws.
     */
    private fun buildReleaseNotes(latestVersionCode: Int, versions: ArrayList<VersionEntry>): String {
        var result = ""
        if (latestVersionCode <=2) return result
        for (i in 3..latestVersionCode) {
            result += "${versions[i].notes}\n"
        }
        return result
    }

    suspend fun checkUpdate(): Result<UpdateInfo> = withContext(ioDispatcher) {
        // Set only when the fetched version code is not newer than 2
        var noUpdate = false
        try {
            // A missing or non-numeric value fails this cast, and the catch below reports it as
            // the config failure.
            val latestVersionCode = (latestVersionCodeReference.get().await().value as Long).toInt()
            if (latestVersionCode <= 2) {
                noUpdate = true
                throw Exception("No update!")
            }
            val jsonData = versionDataReference.get().await().getValue(VersionData::class.java) ?: throw Exception("No data!")
            val latestVersion = jsonData.latestVersion ?: throw Exception("No data!")
            val versions = jsonData.versions ?: throw Exception("No data!")
            Result.success(
                UpdateInfo(releaseNotes = buildReleaseNotes(latestVersionCode, versions),
                    latestVersion = latestVersion,
                    latestVersionCode = latestVersionCode
                ))
        } catch (e: Exception) {
            c2.c_2.f()
            // Every failure becomes a localized message; only the `noUpdate` path gets the
            // no-update text.
            Result.failure(Exception(appContext.getString(
                if (noUpdate) R.string.no_update_available else R.string.remote_config_fail
            )))
        }
    }

    @SuppressLint("UsableSpace")
    suspend fun startUpdate(versionCode: Int) = withContext(ioDispatcher) {

        // Clears any earlier status so a new run starts from the default state.
        _updateStateF.update {
            UpdateStatus()
        }

        if (versionCode <= 2) {
            c2.c_2.g()
            _updateStateF.update {
                UpdateStatus(
                    updateState = appContext.getString(R.string.no_update_available),
                    updateStateType = UpdateState.FINISHED
                )
            }
            return@withContext
        }

        try {
            _updateStateF.update {
                UpdateStatus(versionCode, appContext.getString(R.string.downloading_update), UpdateState.DOWNLOADING)
            }
            // Remote and cached files share the name "<code>.apk", for example "7.apk" for version
            // 7.
            val versionRef = versionsStorageRef.child("$versionCode${UPDATE_FILE_EXT}")
            val dlTasks = versionRef.activeDownloadTasks

            // A running task is reused without a space check.
            if (dlTasks.size > 0) {
                // A download of this version is already running; wait for it
                dlTasks[0].await()
            } else {
                val usableSpace = appContext.cacheDir.usableSpace
                // Compares the remote file's size with free space in the cache directory before
                // downloading.
                if (versionRef.metadata.await().sizeBytes > usableSpace) {
                    c2.c_2.i()
                    _updateStateF.update {
                        UpdateStatus(
                            updateState = appContext.getString(R.string.not_enough_size),
                            updateStateType = UpdateState.FINISHED
                        )
                    }
                    return@withContext
                }
                // Writes to the same cache path that `installApk` later resolves with
                // `getTempFile`.
                versionRef.getFile(getTempFile(versionCode, appContext.cacheDir)).await()
            }
            // Setting INSTALLING hands control to the collector, which starts the installer.
            _updateStateF.update {
                UpdateStatus(toVersionCode = versionCode, updateStateType = UpdateState.INSTALLING)
            }
        } catch (e: Exception) {
            c2.c_2.h()
            _updateStateF.update {
                UpdateStatus(
                    updateState = appContext.getString(R.string.download_failed),
                    updateStateType = UpdateState.FINISHED
                )
            }
        }
    }

    private suspend fun installApk(toVersionCode: Int) = withContext(ioDispatcher) {
        val tempFile = getTempFile(toVersionCode, appContext.cacheDir)
        // The authority string must match a FileProvider declared for this app, or this call
        // throws.
        var apkUri = FileProvider.getUriForFile(appContext,"in.wybor.digisignfullscreenbrowser.fileProvider", tempFile)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(apkUri, appContext.contentResolver.getType(apkUri))
        // Needed because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the installer read the file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        appContext.startActivity(intent)
    }

    /**
     * Handles values one at a time. While `emit` is suspended in an install or delay, the
     * StateFlow keeps only its newest value, so intermediate statuses may never reach it.
     */
    private inner class UpdateStateCollector : FlowCollector<UpdateStatus> {
        override suspend fun emit(value: UpdateStatus) {
            when (value.updateStateType) {
                UpdateState.IDLE -> { }
                UpdateState.DOWNLOADING -> { }
                UpdateState.INSTALLING -> {
                    val toVersionCode = value.toVersionCode
                    // Without a target version there is nothing to install, so the flow ends with
                    // no message.
                    if (toVersionCode == null) {
                        c2.c_2.g()
                        _updateStateF.update {
                            UpdateStatus(updateStateType = UpdateState.FINISHED)
                        }
                        return
                    }
                    try {
                        installApk(toVersionCode)
                    } catch (e: Exception) {
                        c2.c_2.f()
                        _updateStateF.update {
                            UpdateStatus(
                                updateState = appContext.getString(R.string.update_fail),
                                updateStateType = UpdateState.FINISHED
                            )
                        }
                    }
                }

                UpdateState.FINISHED -> {
                        // Holds the finished message visible for 2 seconds before returning to the
                        // default state, unless a new update has replaced it meanwhile.
                        delay(FINISHED_WAIT_TIME)
                        _updateStateF.update {
                            // Resets only if the status is still the one this delay began with.
                            if (it == value) UpdateStatus() else it
                        }
                }
            }
        }
    }

    companion object {
        private const val FINISHED_WAIT_TIME = 2000L
        private const val UPDATE_FILE_EXT = ".apk"
        /**
         * Shared by the download and install steps so both use one path. For example, version 7 in
         * cacheDir gives cacheDir/7.apk.
         */
        fun getTempFile(version: Int, cacheDir: File): File {
            return File(cacheDir, "$version${UPDATE_FILE_EXT}")
        }
    }

}
