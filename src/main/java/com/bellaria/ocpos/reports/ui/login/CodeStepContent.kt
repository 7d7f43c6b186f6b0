/*
 * Wraps CodeStep as a composable lambda so it can be called again with the same code, flag and
 * callbacks, passing the stored flags with the lowest bit forced on.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.Composer
import minified.androidx.compose.runtime.Updater

/** Recomposes [CodeStep] with the captured arguments. */
internal class CodeStepContent(
    private val code: String,
    private val flag: Boolean,
    private val onChange: (String) -> Unit,
    private val onDone: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int): Unit =
        CodeStep(
            code,
            flag, onChange, onDone, p1,
            Updater.updateChangedFlags(flags or 1)
        )
}
