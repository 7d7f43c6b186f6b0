package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.data.TopItemsReport

/** Compiled-form entries of ui/topitems/TopItemsScreen.kt for Kotlin callers that name its facade. */
object TopItemsScreenKt {
    fun Ranking(report: TopItemsReport, composer: Composer, changed: Int) =
        invokeComposable(composer) { com.bellaria.ocpos.reports.ui.topitems.Ranking(report) }
}
