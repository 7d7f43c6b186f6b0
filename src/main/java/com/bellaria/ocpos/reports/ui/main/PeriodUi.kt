package com.bellaria.ocpos.reports.ui.main

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.util.DateRange
import com.bellaria.ocpos.reports.util.Period
import com.bellaria.ocpos.reports.util.Preset
import java.time.LocalDate

// ============ Persisted period helpers ============
// The period persists per report under "period.<reportKey>", either as a preset key or as
// "custom:<from>:<to>".

/** Restores the period last saved for [reportKey], falling back to [default]. */
internal fun loadPeriod(graph: AppGraph, reportKey: String, default: Preset): Period {
    val saved = graph.secureStore.prefs.getString("period.$reportKey", null)
    var period: Period? = null
    if (saved != null) {
        // Preset keys are matched first, so a saved value equal to a preset key is never parsed as
        // a custom range.
        val preset = Preset.entries.firstOrNull { it.key == saved }
        if (preset != null) {
            period = Period.OfPreset(preset)
        } else if (saved.startsWith("custom:")) {
            val parts = saved.removePrefix("custom:").split(":")
            if (parts.size == 2) {
                // An unparsable date becomes null instead of throwing. Any malformed entry then
                // falls through to the default below.
                val from = runCatching { LocalDate.parse(parts[0]) }.getOrNull()
                val to = runCatching { LocalDate.parse(parts[1]) }.getOrNull()
                if (from != null && to != null) {
                    // A stored range may come reversed; normalise to from <= to.
                    period = Period.Custom(if (from <= to) DateRange(from, to) else DateRange(to, from))
                }
            }
        }
    }
    // Reached when nothing is saved, or when the saved value is neither a known preset nor a valid
    // "custom:<from>:<to>".
    return period ?: Period.OfPreset(default)
}
