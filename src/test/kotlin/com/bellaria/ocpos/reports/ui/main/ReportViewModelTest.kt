/*
 * Drives a ReportViewModel whose fetch suspends on a CompletableDeferred that the test queues and
 * completes by hand, so each reload or refresh can be held open and answered in a chosen order.
 * The main looper is run to idle between steps so the view model's coroutines advance.
 */
package com.bellaria.ocpos.reports.ui.main

import android.os.Looper
import com.bellaria.ocpos.reports.ReportsApp
import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.components.Load
import java.time.ZoneId
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ReportViewModel's reload rules, over fetches the test answers by hand. */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {
    private val answers = ArrayDeque<CompletableDeferred<String>>()
    private val vm = object : ReportViewModel<String>((RuntimeEnvironment.getApplication() as ReportsApp).graph) {
        override fun onStore(ctx: StoreContext) = Unit
        // Each fetch call adds a fresh deferred to answers and waits on it, so answers holds one
        // entry per fetch started.
        override suspend fun fetch(ctx: StoreContext) = CompletableDeferred<String>().also(answers::add).await()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun aSupersededRefreshLeavesTheNewerOneRunning() {
        idle() // no store yet
        vm.ctx = StoreContext(Store("s", "Store", true), ZoneId.of("UTC"), false)
        vm.reload()
        answers.removeFirst().complete("first")
        idle()
        vm.refresh()
        // The earlier refresh's deferred stays in answers but is never completed; only the last
        // one is answered below.
        vm.refresh() // cancels the one before
        idle()
        // While the newer refresh waits, load keeps the earlier Ready value and refreshing stays
        // true.
        assertEquals(Load.Ready("first"), vm.load.value)
        assertTrue(vm.refreshing.value)
        answers.last().complete("latest")
        idle()
        assertEquals(Load.Ready("latest"), vm.load.value)
        assertEquals(false, vm.refreshing.value)
    }
}
