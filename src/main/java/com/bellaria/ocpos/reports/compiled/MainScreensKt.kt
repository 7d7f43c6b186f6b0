package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composer

/** Compiled-form entries of ui/main/MainScreens.kt for Kotlin callers that name its facade. */
object MainScreensKt {
    /** Bit 0 of [defaults] leaves the message at its default, none. */
    fun Splash(message: String?, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            com.bellaria.ocpos.reports.ui.main.Splash(if (defaults and 1 != 0) null else message)
        }
}
