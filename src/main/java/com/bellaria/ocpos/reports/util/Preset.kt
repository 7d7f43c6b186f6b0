package com.bellaria.ocpos.reports.util

import java.time.LocalDate
import java.time.ZoneId

/** The quick periods, in the order Period.resolve handles them; [key] is how a saved period names one. */
enum class Preset(@JvmField val key: String) {
    Today("today"),
    Yesterday("yesterday"),
    Last7Days("last7days"),
    Last30Days("last30days"),
    ThisMonth("thisMonth"),
}

/** Today's date in [zone]. */
fun todayIn(zone: ZoneId): LocalDate = LocalDate.now(zone)
