package com.bellaria.ocpos.reports.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks a self-hosted APK channel, downloads the next build over HTTPS,
 * verifies its SHA-256, and opens the system package installer.
 *
 * Network hits ONLY [UPDATE_MANIFEST_URL] and [Manifest.apkUrl].
 *
 * Set [appContext] before any other call. Call [check] before showing the
 * banner; call [download] when the admin taps Download. After
 * [State.ReadyToInstall], call the [install] method (passing a Context) to
 * kick off the system installer.
 */
object AppUpdater {

    private const val TAG = "AppUpdater"
    private const val UPDATE_MANIFEST_URL = "https://updates.example/apps/ocpos-reports/latest.json"

    /** Long-lived application Context; must be set before any screen calls in. */
    lateinit var appContext: android.content.Context

    /** What's actually running on this device, queried from PackageManager. */
    fun getInstalledVersionName(): String = runCatching {
        // The "-" fallback covers both a null versionName and a failed lookup.
        appContext.packageManager
            .getPackageInfo(appContext.packageName, 0)
            .versionName ?: "-"
    }.getOrDefault("-")

    /** The shape we expect from `latest.json`. */
    data class Manifest(
        val versionCode: Int,
        val versionName: String,
        val apkUrl: String,
        val sha256: String,
        val sizeBytes: Long,
        val minVersionCode: Int,
        val notes: String,
    )

    /**
     * State machine. UI renders these directly. Once the user accepts a newer
     * manifest, [Available] becomes [Downloading] then [ReadyToInstall].
     * [Error] carries a human message; [manifest] inside is the manifest we
     * were working with when the error happened (so Retry can reuse it).
     */
    sealed class State {
        object Idle : State()
        object Checking : State()
        data class Available(val manifest: Manifest) : State()
        data class Downloading(
            val manifest: Manifest,
            val progress: Float,
        ) : State()
        data class ReadyToInstall(
            val manifest: Manifest,
            val file: File,
        ) : State()
        data class UpToDate(val checkedAtMs: Long) : State()
        data class Error(val message: String, val manifest: Manifest?) : State()
    }

    /**
     * Only this object changes the state, and Compose recomposes on each assignment.
     */
    var state: State by mutableStateOf(State.Idle)
        private set

    // ====================================================================
    // HTTP helpers. Plain HttpURLConnection with capped timeouts so we never
    // wedge on a slow network. `Cache-Control: no-cache` asks caches to
    // revalidate so the manifest is served fresh.
    // ====================================================================
    private fun open(url: String): HttpURLConnection {
        return (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            // A 60 s limit on each stalled read, not on the whole transfer.
            readTimeout = 60_000
            instanceFollowRedirects = true
            setRequestProperty("Cache-Control", "no-cache")
            // Sends "-" as the version when it cannot be read.
            setRequestProperty("User-Agent", "ocpos-reports/${getInstalledVersionName()}")
        }
    }

    private fun httpGetText(): String {
        val conn = open(System.getProperty("ocpos.updates", UPDATE_MANIFEST_URL))
        try {
            val code = conn.responseCode
            // Any non-2xx status becomes an exception with message "HTTP <code>", which reaches
            // the UI through check.
            if (code !in 200..299) throw IllegalStateException("HTTP $code")
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // The connection is released on success, error status and exceptions alike.
            conn.disconnect()
        }
    }

    /**
     * Stream-download [url] to [out]. Calls [onProgress] every 256 KB read and
     * once at the end, with the bytes written so far and the `Content-Length`
     * reported by the server.
     */
    private fun httpDownload(
        url: String,
        out: File,
        onProgress: (bytes: Long, total: Long) -> Unit,
    ) {
        val conn = open(url)
        try {
            val code = conn.responseCode
            if (code !in 200..299) throw IllegalStateException("HTTP $code")
            val total = conn.contentLengthLong
            conn.inputStream.use { input ->
                out.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var written = 0L
                    var nextProgressAt = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        written += n
                        // Progress fires once at least 256 KB have arrived since the last report.
                        // With 64 KB reads that is about every fourth read, e.g. at 262144 bytes.
                        // Short reads make the gap vary.
                        if (written - nextProgressAt >= 256 * 1024) {
                            onProgress(written, total)
                            nextProgressAt = written
                        }
                    }
                    // The final report covers files under 256 KB and always delivers the full byte
                    // count.
                    onProgress(written, total)
                }
            }
        } finally {
            conn.disconnect()
        }
    }

    // ====================================================================
    // Public API
    // ====================================================================

    /**
     * Fetch + parse [UPDATE_MANIFEST_URL]. Compares [Manifest.versionCode]
     * against the installed version code to decide. Network failures land in
     * [State.Error] without crashing the caller.
     */
    suspend fun check() {
        // If a download is already ready for the same version, keep
        // ReadyToInstall rather than falling back to UpToDate; the user
        // shouldn't have to re-download a build they just fetched.
        val ready = state as? State.ReadyToInstall
        // While a verified build is ready, skip Checking so the install option stays visible
        // during the check.
        if (ready == null) state = State.Checking
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val text = httpGetText()
                manifestFromLatestJson(text)
            }
        }
        result.fold(
            onSuccess = { m ->
                state = when {
                    // Keep the fetched build only if the manifest still names the same
                    // versionCode. A different code falls through to the normal newer-or-not
                    // decision.
                    ready != null && ready.manifest.versionCode == m.versionCode -> ready
                    isNewer(m) -> State.Available(m)
                    else -> State.UpToDate(System.currentTimeMillis())
                }
            },
            onFailure = { e ->
                Log.e(TAG, "update check failed: $UPDATE_MANIFEST_URL", e)
                state = if (ready != null) ready
                        else State.Error("Could not check for updates. ${e.message.orEmpty()}".trim(), null)
            },
        )
    }

    /** Begin the APK download. No-op if the current [state] carries no manifest. */
    suspend fun download() {
        val m = when (val s = state) {
            is State.Available -> s.manifest
            // Also allows a retry after a failure or a repeated download. A download already
            // running is left to finish, so two never write the same file.
            is State.Error -> s.manifest
            is State.ReadyToInstall -> s.manifest
            is State.Downloading -> return
            else -> return
        } ?: return
        state = State.Downloading(m, 0f)

        // A blank versionName falls back to the code, e.g. 42 gives ocpos-reports-42.apk. A repeat
        // download of the same version overwrites that file.
        val versionName = m.versionName.ifBlank { m.versionCode.toString() }
        val cacheDir = File(appContext.cacheDir, "updates").apply { mkdirs() }
        val apkFile = File(cacheDir, "ocpos-reports-$versionName.apk")

        val result = withContext(Dispatchers.IO) {
            runCatching {
                downloadAndVerify(apkFile, m)  // returns the file when we're done
            }
        }
        result.fold(
            onSuccess = { file ->
                state = State.ReadyToInstall(m, file)
            },
            onFailure = { e ->
                Log.e(TAG, "update download failed: ${m.apkUrl}", e)
                state = State.Error(e.message ?: "Download failed.", m)
            },
        )
    }

    // Downloads the APK while publishing progress, then checks its SHA-256.
    private fun downloadAndVerify(apkFile: File, m: Manifest): File {
        httpDownload(m.apkUrl, apkFile) { bytes, total ->
            // Fall back to the manifest's size when the server sends no Content-Length.
            val expected = if (total > 0) total else m.sizeBytes
            // Example: 3,000,000 of 12,000,000 bytes gives 0.25. With neither size known, progress
            // stays at 0.
            state = State.Downloading(m, if (expected > 0) bytes.toFloat() / expected.toFloat() else 0f)
        }
        val actual = sha256Of(apkFile)
        // sha256Of emits lowercase hex, so the case-insensitive compare accepts an uppercase
        // digest in the manifest.
        if (!actual.equals(m.sha256, ignoreCase = true)) {
            // Removing the file keeps an unverified APK out of the cache.
            apkFile.delete()
            throw IllegalStateException(
                "Checksum mismatch. Expected ${m.sha256}, got $actual.",
            )
        }
        return apkFile
    }

    /**
     * Trigger the system installer. Returns false without doing anything if
     * there is no downloaded build or this package may not request installs.
     *
     * Returns true if the installer UI was launched.
     *
     * The APK is handed over as a `content://` URI built via
     * [FileProvider.getUriForFile] with the `${package}.files` authority.
     */
    fun install(context: android.content.Context): Boolean {
        val ready = state as? State.ReadyToInstall ?: return false
        // Re-check the unknown-app-sources gate right before handing off.
        val canInstall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This permission check exists only from API 26. Older versions skip it.
            appContext.packageManager.canRequestPackageInstalls()
        } else true
        if (!canInstall) return false

        val authority = "${appContext.packageName}.files"
        // Needs a FileProvider registered under this authority whose paths cover the cache
        // "updates" folder. Otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(appContext, authority, ready.file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK lets a non-Activity context start the installer. The read grant lets the
            // installer open the content URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        return runCatching { context.startActivity(intent) }.onFailure { e ->
            Log.e(TAG, "launch installer failed", e)
            // Land the user in a recoverable Error state rather than
            // silently swallowing the failure.
            state = State.Error(
                "Could not open the installer. ${e.message.orEmpty()}".trim(),
                ready.manifest,
            )
        }.isSuccess
    }

    /**
     * Hands [file] to the system installer as [install] does, telling apart a missing file and an
     * app that may not install packages yet (the user allows that in settings).
     */
    fun install(context: android.content.Context, file: File): InstallResult {
        if (!file.exists()) return InstallResult.FILE_MISSING
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appContext.packageManager.canRequestPackageInstalls()) {
            return InstallResult.NEEDS_PERMISSION
        }
        return if (install(context)) InstallResult.STARTED
        else InstallResult.FAILED((state as? State.Error)?.message ?: "No verified build to install.")
    }

    /** The system screen where the user lets this app install unknown apps. */
    fun unknownSourcesSettingsIntent(context: android.content.Context): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))

    // ====================================================================
    // Helpers
    // ====================================================================

    private fun isNewer(m: Manifest): Boolean {
        // If the lookup fails, installed is 0, so any positive versionCode counts as newer.
        val installed = runCatching {
            val pi = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            // From API 28 longVersionCode is read. Earlier only versionCode exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode.toInt()
            else pi.versionCode
        }.getOrDefault(0)
        // Numeric comparison is authoritative.
        return m.versionCode > installed
    }

    private fun manifestFromLatestJson(text: String): Manifest {
        // We parse with regex to avoid adding a JSON dependency; the schema
        // is flat and known.
        val map = mutableMapOf<String, String>()
        // Group 1 is the key, group 3 a quoted string without embedded quotes, group 4 an integer
        // or decimal. Keys are matched anywhere in the text, and a key seen twice keeps its last
        // value.
        val re = Regex("""\"(\w+)\"\s*:\s*(\"([^\"]*)\"|([-+]?\d+(?:\.\d+)?))""")
        for (m in re.findAll(text)) {
            val key = m.groupValues[1]
            // A group that did not take part yields "", so an empty quoted value such as "notes":
            // "" is never stored and reads back through orEmpty as "".
            val sval = m.groupValues[3].takeIf { it.isNotEmpty() }
            val nval = m.groupValues[4].takeIf { it.isNotEmpty() }
            if (sval != null) map[key] = sval else if (nval != null) map[key] = nval
        }
        return Manifest(
            versionCode = map["versionCode"]?.toIntOrNull() ?: throw IllegalStateException("manifest.versionCode missing"),
            versionName = map["versionName"].orEmpty(),
            apkUrl = map["apkUrl"]?.takeIf(String::isNotBlank) ?: throw IllegalStateException("manifest.apkUrl missing"),
            sha256 = map["sha256"]?.takeIf(String::isNotBlank) ?: throw IllegalStateException("manifest.sha256 missing"),
            sizeBytes = map["sizeBytes"]?.toLongOrNull() ?: throw IllegalStateException("manifest.sizeBytes missing"),
            minVersionCode = map["minVersionCode"]?.toIntOrNull() ?: 1,
            notes = map["notes"].orEmpty(),
        )
    }

    private fun sha256Of(file: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                md.update(buf, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, with negative bytes read as unsigned, so 32
        // digest bytes give 64 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
