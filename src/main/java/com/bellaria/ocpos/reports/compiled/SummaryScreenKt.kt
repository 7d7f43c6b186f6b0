package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composer

/** Compiled-form entries of ui/summary/SummaryScreen.kt for Kotlin callers that name its facade. */
object SummaryScreenKt {
    /** Bit 3 of [defaults] leaves [total] at its default, false. */
    fun CountLine(label: String, count: Int, amount: String, total: Boolean, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            com.bellaria.ocpos.reports.ui.summary.CountLine(label, count, amount, if (defaults and 8 != 0) false else total)
        }
}
