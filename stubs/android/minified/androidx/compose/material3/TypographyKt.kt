// Stand-in for androidx.compose.material3.TypographyKt.LocalTypography as the minified code reads it
// (composer.consume): in material3 1.13 the typography sits in MaterialTheme's local, read from there.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.material3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object TypographyKt {
    @JvmField
    val LocalTypography: ProvidableCompositionLocal<Typography> =
        compositionLocalWithComputedDefaultOf { MaterialTheme.LocalMaterialTheme.currentValue.typography }
}
