/*
 * Wraps SubmitButton as a composable lambda so it can be called again with the same label, states
 * and click handler, passing the stored flags with the lowest bit forced on.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.Composer
import minified.androidx.compose.runtime.Updater

/** Recomposes [SubmitButton] with the captured arguments. */
internal class SubmitButtonContent(
    private val label: String,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        return SubmitButton(
            label,
            enabled, loading, onClick, p1, Updater.updateChangedFlags(flags or 1)
        )
    }
}
