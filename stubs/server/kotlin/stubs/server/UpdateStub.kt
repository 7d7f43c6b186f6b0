// A stand-in for the app's self-hosted update channel: serves latest.json (the fields
// update/AppUpdater.kt reads) and the APK file it names, a placeholder shipped in stubs/server/data.
package stubs.server

import java.security.MessageDigest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UpdateStub(data: StubData, private val baseUrl: String) {
    private val manifest = data.update
    val fileName: String = manifest.s("file")!!
    val apk: ByteArray = StubData.readBytes(fileName)
    val sha256: String = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    /** The version offered; set it to 1 (the app's own) for "up to date". */
    @Volatile var versionCode: Int = manifest.int("versionCode")!!
    /** Test hook: latest.json names a checksum the file doesn't have. */
    @Volatile var wrongChecksum = false

    fun latestJson(): String = buildJsonObject {
        put("versionCode", versionCode)
        put("versionName", manifest.s("versionName"))
        put("apkUrl", baseUrl + fileName)
        put("sha256", if (wrongChecksum) "0".repeat(64) else sha256)
        put("sizeBytes", apk.size)
        put("minVersionCode", manifest.int("minVersionCode") ?: 1)
        put("notes", manifest.s("notes"))
    }.toString()
}
