package com.bellaria.ocpos.reports.testing

import android.os.Looper
import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.ReportsApp
import com.bellaria.ocpos.reports.auth.TokenStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The app's own object graph (built by ReportsApp.onCreate, as at start-up) pointed at a fresh
 * stub server. Use from a RobolectricTestRunner test; close it at the end.
 */
class StubGraph : AutoCloseable {
    val stubs: StubServer = StubServer.start().setSystemProperties()
    val app = RuntimeEnvironment.getApplication() as ReportsApp
    val graph: AppGraph get() = app.graph
    val tokens get() = TokenStore(app)

    fun signIn(email: String, password: String = "Passw0rd!") = runBlocking { graph.session.signIn(email, password) }

    /** A new process: a fresh graph over the same saved prefs. */
    fun restart() = app.onCreate()

    /** Runs the main looper until [value] gives non-null (work launched on Dispatchers.Main lands there). */
    fun <T : Any> awaitMain(timeoutMillis: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting on the main looper")
            Thread.sleep(10)
        }
    }

    override fun close() {
        stubs.close()
        listOf("ocpos.reportsApi", "ocpos.cognito", "ocpos.updates").forEach(System::clearProperty)
    }
}
