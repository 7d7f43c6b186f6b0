// Stand-in for androidx.compose.ui.text.TextRangeKt as the minified code calls it (a facade Kotlin can't name):
// TextRange(start, end).
package minified.androidx.compose.ui.text

import androidx.compose.ui.text.TextRange

object TextRangeKt {
    @JvmStatic
    fun TextRange(start: Int, end: Int): TextRange = androidx.compose.ui.text.TextRange(start, end)
}
