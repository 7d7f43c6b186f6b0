/*
 * Holds rows from pages after the first, the next page cursor, and that load's progress or error.
 */
package com.bellaria.ocpos.reports.ui.cards

import com.bellaria.ocpos.reports.data.CardTransaction

data class MoreState(
    val items: List<CardTransaction> = emptyList(),
    val nextCursor: String? = null,
    val loading: Boolean = false,
    val error: String? = null,
)
