package com.bellaria.ocpos.reports.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.ui.graphics.vector.ImageVector

/** The bottom bar's tabs, in their order (the saved tab index is the ordinal). */
enum class Tab(val label: String, val icon: ImageVector) {
    Summary("Summary", Icons.Filled.Dashboard),
    Sales("Sales", Icons.Filled.BarChart),
    TopItems("Top items", Icons.Filled.Star),
    Cards("Cards", Icons.Filled.Wallet),
}
