// Stand-in for the minified static androidx.compose.ui.graphics.Color.toString_impl (Color.toString-impl).
package minified.androidx.compose.ui.graphics

object Color {
    @JvmStatic
    fun toString_impl(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()
}
