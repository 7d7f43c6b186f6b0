package com.bellaria.ocpos.reports.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.compiled.CompiledContent
import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.ui.components.EmptyState
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.ui.summary.ListErrorMessage
import com.bellaria.ocpos.reports.update.`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`

/**
 * The sales list's items for [this] state: a spinner, the error with Retry, or the report: the
 * cards [content] draws, then the payment and order-type breakdown cards.
 */
context(scope: LazyListScope)
fun Load<SalesReport>.loadHandler(vm: SalesViewModel, content: @Composable (SalesReport) -> Unit) {
    when (this) {
        is Load.Loading -> scope.item { CompiledContent(`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`(2), this) }
        is Load.Failed -> scope.ListErrorMessage(message, vm::refresh)
        is Load.Ready -> {
            val r = data
            scope.item { Column(verticalArrangement = Arrangement.spacedBy(12.dp)) { content(r) } }
            // The breakdown cards are the compiled ones (labelled payment methods, and the only
            // order-type donut).
            scope.item { PaymentMethodItem(r).invoke(this, currentComposer, 0) }
            scope.item { OrderTypeItem(r).invoke(this, currentComposer, 0) }
        }
    }
}

/** A titled card showing [content], or [emptyText] when there is nothing to draw. */
@Composable
fun TitledCard(title: String, isEmpty: Boolean, emptyText: String, content: @Composable () -> Unit) {
    SectionCard(title = title) {
        if (isEmpty) EmptyState(emptyText) else content()
    }
}
