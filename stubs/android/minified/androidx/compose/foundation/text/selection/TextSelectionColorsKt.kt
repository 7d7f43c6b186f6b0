// Stand-in for the facade androidx.compose.foundation.text.selection.TextSelectionColorsKt, which
// Kotlin code can't name: hands on to the real LocalTextSelectionColors.
package minified.androidx.compose.foundation.text.selection

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.ProvidableCompositionLocal

object TextSelectionColorsKt {
    @JvmStatic
    val LocalTextSelectionColors: ProvidableCompositionLocal<TextSelectionColors>
        get() = androidx.compose.foundation.text.selection.LocalTextSelectionColors
}
