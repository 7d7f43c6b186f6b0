// Stand-in for androidx.compose.material3.ColorSchemeKt.LocalColorScheme as the minified code reads it
// (composer.consume): in material3 1.13 the scheme sits in MaterialTheme's local, read from there.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.material3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object ColorSchemeKt {
    @JvmField
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> =
        compositionLocalWithComputedDefaultOf { MaterialTheme.LocalMaterialTheme.currentValue.colorScheme }
}
