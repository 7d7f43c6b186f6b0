/*
 * Renders the body of a breakdown card: each content class holds a fixed list of slices and, when
 * invoked with a composer, shows an empty-state message if the list is empty and a donut chart
 * otherwise. Each branch sits in its own replace group with its own key, so switching between
 * empty and non-empty replaces the other branch's content instead of reusing it. When the composer
 * reports nothing to execute, the call skips to the group end.
 */
package com.bellaria.ocpos.reports.ui.sales

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.ui.components.EmptyState
import minified.androidx.compose.runtime.shouldExecute

internal class OrderTypeBreakdownContent(
    private val slices: List<Slice>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            if (slices.isEmpty()) {
                composer.startReplaceGroup(92096547)
                EmptyState(title = "No order data", composer = composer, changed = 6, defaultsChanged = 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(92097597)
                DonutBreakdown(slices = slices, composer = composer, changed = 0)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Same shape as the order type content; only the empty-state title and the group keys differ.
 */
internal class PaymentMethodBreakdownContent(
    private val slices: List<Slice>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            if (slices.isEmpty()) {
                composer.startReplaceGroup(1471881926)
                EmptyState(title = "No payment data", composer = composer, changed = 6, defaultsChanged = 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1471883040)
                DonutBreakdown(slices = slices, composer = composer, changed = 0)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
