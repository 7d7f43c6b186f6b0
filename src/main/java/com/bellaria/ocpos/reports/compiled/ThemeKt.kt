package com.bellaria.ocpos.reports.compiled

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.bellaria.ocpos.reports.ui.theme.ExtraColors
import com.bellaria.ocpos.reports.ui.theme.LocalExtraColors

/** Compiled-form entries of ui/theme/Theme.kt for Kotlin callers. */
object ThemeKt {
    /** The theme's ExtraColors (LocalExtraColors.current), read with an explicit composer. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun getExtra(composer: Composer): ExtraColors = composer.consume(LocalExtraColors)
}
