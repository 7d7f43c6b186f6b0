package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Runs a compiled-form composable body (a merged lambda class taking `(scope, composer, changed)`)
 * in the calling composable, with changed = 0. [scope] is the receiver the body casts to, if any.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun CompiledContent(body: Any, scope: Any? = null) {
    (body as (Any?, Any?, Any?) -> Any?).invoke(scope, currentComposer, 0)
}
