// Stand-in for androidx.compose.ui.graphics.vector.ImageVector$Builder as the minified code calls it:
// the constructor with raw floats and bits (name, default size in dp, viewport, tint bits, blend mode,
// autoMirror, default mask) and the static addPath-oIyEayM$default; hands on to ImageVector.Builder.
package minified.androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class `ImageVector$Builder`(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float,
                            viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean,
                            defaults: Int) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fillType, fill = fill), the other path attributes at their defaults. */
        @JvmStatic
        fun `addPath_oIyEayM$default`(builder: `ImageVector$Builder`, pathData: List<PathNode>, fillType: Int, fill: Brush?) {
            builder.builder.addPath(pathData, PathFillType.NonZero.takeIf { fillType == 0 } ?: PathFillType.EvenOdd, fill = fill)
        }
    }
}
