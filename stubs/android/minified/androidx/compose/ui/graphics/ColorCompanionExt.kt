// Stand-in for the minified static Color.copy-wmQWz5c$default(alpha, color) as the minified code calls
// it on androidx.compose.ui.graphics.Color: the color (raw bits) with another alpha, as raw bits.
package minified.androidx.compose.ui.graphics

fun androidx.compose.ui.graphics.Color.Companion.`copy_wmQWz5c$default`(alpha: Float, color: Long): Long =
    androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alpha).value.toLong()
