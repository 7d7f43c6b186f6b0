/*
 * Turns a Load state into lazy-list items, adding exactly one item for whichever state it holds.
 * Failure shows the message without a Retry button, because no onRetry is passed. Ready hands the
 * data to the caller's content lambda.
 */
package com.bellaria.ocpos.reports.ui.topitems

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.bellaria.ocpos.reports.compiled.CompiledContent
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.ui.summary.ListErrorMessage
import com.bellaria.ocpos.reports.update.`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`

/** The list's items for [load]: a spinner, the error, or [content] drawn with the data. */
fun <T> LazyListScope.LoadContent(load: Load<T>, content: @Composable (T) -> Unit) {
    // Unlike the sales handler, nothing here reloads, so a failed state stays until the load
    // changes.
    when (load) {
        is Load.Loading -> item { CompiledContent(`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`(1), this) }
        is Load.Failed -> ListErrorMessage(load.message)
        is Load.Ready -> item { content(load.data) }
    }
}
