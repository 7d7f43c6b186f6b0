/*
 * Renders the card transactions report as one lazy list that follows the load state: a centred
 * spinner while loading, an error message with a retry button, or the loaded rows. When the data
 * is ready, the page's transactions are joined with the extra items from moreState. An empty
 * result shows content built from the filter state. Otherwise each row is keyed by its dedupeKey,
 * and a footer receives the page counts and the same row builder.
 */
package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bellaria.ocpos.reports.data.CardResult
import com.bellaria.ocpos.reports.data.CardTransactionsPage
import com.bellaria.ocpos.reports.ui.components.Load

import com.bellaria.ocpos.reports.compiled.CompiledContent
import java.time.ZoneId
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`

@Composable
internal fun CardReportBody(
    listState: State<Load<CardTransactionsPage>>,
    moreState: State<MoreState>,
    zoneId: ZoneId,
    filter: State<CardResult>,
    vm: CardsViewModel,
) {
    LazyColumn {
        // Reading listState.value and moreState.value here makes the list recompose whenever
        // either state changes.
        when (val st = listState.value) {
            is Load.Loading ->
                item {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator() }
                }
            is Load.Failed ->
                item {
                    Column(Modifier.padding(8.dp)) {
                        Text(st.message, color = MaterialTheme.colorScheme.error)
                        // Retry only asks the view model to reload; the new result arrives through
                        // listState.
                        TextButton(onClick = { vm.reload() }) { Text("Retry") }
                    }
                }
            is Load.Ready -> {
                val page: CardTransactionsPage = st.data
                // Hint shown while failure recording is turned off
                if (!page.recordingFailures) {
                    item { RecordingFailuresCartouche() }
                }
                // Page transactions come first, then the moreState items, so 20 page rows plus 10
                // more give 30 rows in that order.
                val combined = page.transactions + moreState.value.items
                if (combined.isEmpty()) {
                    item {
                        CompiledContent(`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(filter, 5))
                    }
                } else {
                    // The row builder gets its own ArrayList copy of combined, so index i below
                    // points to the same entry in both.
                    val rows = CardsScreenItem(ArrayList(combined), zoneId, vm)
                    // LazyColumn requires unique keys, so two entries with the same dedupeKey
                    // would throw at runtime.
                    items(
                        combined.size,
                        key = { combined[it].dedupeKey },
                    ) { i -> rows.invoke(this, i) }
                    // The footer's fixed key must not equal any transaction's dedupeKey.
                    item(key = "footer") {
                        CompiledContent(CardsScreenLambda(page.counts, rows.items, filter, vm, moreState))
                    }
                }
            }
        }
    }
}
