/*
 * Runs AppUpdater, a single object shared by all tests, against the stub update channel in
 * StubGraph. Before each test the offered versionCode is reset to the app's own 1 and a check
 * runs, so state starts at UpToDate. offerNewer then raises the offer to 2 to reach Available. The
 * download tests watch AppUpdater's state through Compose snapshot global write observers and read
 * the downloaded file under the app cache's updates folder.
 */
package com.bellaria.ocpos.reports.update

import androidx.compose.runtime.snapshots.Snapshot
import com.bellaria.ocpos.reports.testing.StubGraph
import com.bellaria.ocpos.reports.update.AppUpdater.State
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppUpdater (appContext set by the Robolectric ReportsApp) against the update-channel stub. */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    private lateinit var g: StubGraph
    /**
     * Path where the verified download is expected; both ReadyToInstall and the checksum test
     * check against it.
     */
    private val apk get() = File(g.app.cacheDir, "updates/ocpos-reports-1.1.0.apk")

    @Before fun start() {
        g = StubGraph()
        // AppUpdater is one object per run: start each test from "up to date" (the app's own versionCode 1).
        g.stubs.updates.versionCode = 1
        check()
    }
    @After fun stop() = g.close()

    private fun check() = runBlocking { AppUpdater.check() }

    /** Offers version 2 and checks; the state is then Available. */
    private fun offerNewer(): AppUpdater.Manifest {
        g.stubs.updates.versionCode = 2
        check()
        // The cast fails the test at once if the check did not reach Available.
        return (AppUpdater.state as State.Available).manifest
    }

    @Test fun checkTellsWhetherANewerBuildIsOffered() {
        assertTrue(AppUpdater.state is State.UpToDate)
        val m = offerNewer()
        assertEquals(2 to "1.1.0", m.versionCode to m.versionName)
        // Notes and size are compared with the stub's own update data and APK bytes, so the
        // manifest must carry what the channel served.
        assertEquals(g.stubs.data.update.getValue("notes").jsonPrimitive.content, m.notes)
        assertEquals(g.stubs.updates.apk.size.toLong(), m.sizeBytes)
    }

    @Test fun downloadReportsProgressAndKeepsTheVerifiedFile() {
        val m = offerNewer()
        val progress = CopyOnWriteArrayList<Float>()
        // Records the progress of each state write made while Downloading; distinct later drops
        // repeats.
        val observer = Snapshot.registerGlobalWriteObserver { (AppUpdater.state as? State.Downloading)?.let { progress += it.progress } }
        try {
            runBlocking { AppUpdater.download() }
        } finally {
            observer.dispose()
        }
        // After repeats are dropped, exactly 0 then 1 remain, so this download reports no
        // fractions in between.
        assertEquals(listOf(0f, 1f), progress.distinct())
        assertEquals(State.ReadyToInstall(m, apk), AppUpdater.state)
        assertArrayEquals(g.stubs.updates.apk, apk.readBytes())
    }

    @Test fun aSecondDownloadWhileOneRunsIsIgnored() {
        val m = offerNewer()
        val fetches = CopyOnWriteArrayList<String>()
        // Logs each request whose path ends in the APK's file name, to count the downloads that
        // reach the channel.
        g.stubs.log = { if (it.endsWith(g.stubs.updates.fileName)) fetches += it }
        var again: Thread? = null
        // The moment the first download starts, another thread asks for it again. (A second one
        // could only go on once this write is done, hence the bounded wait.)
        val observer = Snapshot.registerGlobalWriteObserver {
            if (again == null && AppUpdater.state is State.Downloading)
                // The again == null check limits this to the first Downloading write. If the
                // second call waits on the first, the join times out, and the fetch count below
                // decides the test.
                again = thread { runBlocking { AppUpdater.download() } }.also { it.join(5_000) }
        }
        try {
            runBlocking { AppUpdater.download() }
            // Waits without a limit for the second call before the fetches are counted.
            again!!.join()
        } finally {
            observer.dispose()
        }
        // One APK fetch in total: the second download started no fetch of its own.
        assertEquals(1, fetches.size)
        assertEquals(State.ReadyToInstall(m, apk), AppUpdater.state)
    }

    @Test fun checksumMismatchIsAnErrorAndTheFileIsDropped() {
        g.stubs.updates.wrongChecksum = true
        val m = offerNewer()
        runBlocking { AppUpdater.download() }
        val error = AppUpdater.state as State.Error
        // The message is also the assertion text, so a different error shows what it said.
        assertTrue(error.message, error.message.startsWith("Checksum mismatch."))
        assertEquals(m, error.manifest) // kept for Retry
        // The file that failed the checksum is not left at the download path.
        assertFalse(apk.exists())
    }
}
