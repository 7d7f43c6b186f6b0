package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Compiled-form entry of update/AppUpdateCard.kt for Kotlin callers that name AppUpdateCardKt. */
object AppUpdateCardKt {
    fun AppUpdateCard(modifier: Modifier?, composer: Composer, changed: Int) =
        invokeComposable(composer) { com.bellaria.ocpos.reports.update.AppUpdateCard(modifier ?: Modifier) }
}
