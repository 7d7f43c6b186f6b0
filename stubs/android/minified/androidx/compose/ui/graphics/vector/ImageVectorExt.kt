// Stand-in for the minified ImageVector.Builder constructor call with raw floats and bits (name, default width and
// height in dp, viewport, tint bits, blend mode, autoMirror, default mask): ImageVector.Builder, as materialIcon makes it.
package minified.androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

fun ImageVector.Companion.Builder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float,
                                  viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean,
                                  defaults: Int): ImageVector.Builder =
    ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
