package com.bellaria.ocpos.reports.compiled

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlinx.serialization.json.JsonElement

/** Compiled-form entries of the card screens (ui/cards) for Kotlin callers that name CardsScreenKt. */
object CardsScreenKt {
    fun RawBlock(title: String, body: JsonElement?, subtitle: String, composer: Composer, changed: Int) =
        invokeComposable(composer) { com.bellaria.ocpos.reports.ui.cards.RawBlock(title, body, subtitle) }

    /** The label of the card list footer's Retry button. */
    val retryLabel: @Composable RowScope.() -> Unit = { Text("Retry") }
}
