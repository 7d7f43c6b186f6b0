package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable lambda with an explicit composer, the way compiled code calls one:
 * through its compiled shape (Composer, Int) -> Unit, with changed = 0.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Any as (Composer, Int) -> Any?).invoke(composer, 0)
}
