// Helper for the DrawContext step of androidx.collection.ObjectListKt$$ExternalSyntheticOutline0
// (the end of DrawScope.withTransform); Java can't call DrawContext's mangled size setter.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object DrawContextSteps {
    /** Restores the canvas and the size saved before the transform (raw Size bits). */
    @JvmStatic
    fun endTransform(drawContext: DrawContext, previousSize: Long) {
        drawContext.canvas.restore()
        drawContext.size = Size(previousSize)
    }
}
