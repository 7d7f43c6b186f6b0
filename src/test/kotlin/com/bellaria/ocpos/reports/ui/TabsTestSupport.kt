@file:OptIn(ExperimentalTestApi::class)

package com.bellaria.ocpos.reports.ui

import androidx.activity.compose.ComposeHost
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.bellaria.ocpos.reports.MainActivity
import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.util.FormatKt
import java.math.BigDecimal
import org.robolectric.Robolectric

// Small steps shared by the report-tab tests (stub users from stubs/server/data/stub-data.json).

/** Opens the app again in the same process (a restart with the saved session). */
fun AppDriver.reopen() {
    // The old screen goes first, so nothing of its composition is reused.
    ComposeHost.renderer?.invoke {}
    ui.waitForIdle()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    ui.waitForIdle()
}

/** Scrolls the report list until a node showing [text] is composed, then waits for it. */
fun AppDriver.scrollTo(text: String) {
    ui.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text, substring = true))
    waitFor(text)
}

fun usd(amount: String): String = FormatKt.usd(BigDecimal(amount))
