// Stand-in for R8's lambda androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9:
// the drawWithCache block of a selection handle (a circle with a square corner toward the text,
// pointing right for the left handle), drawn in the handle colour while visible() holds.
package androidx.compose.foundation.text.selection

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

class `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(
    private val color: Color,
    private val visible: () -> Boolean,
    private val isLeft: Boolean,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = (scope as CacheDrawScope).run {
        val radius = size.width / 2f
        onDrawWithContent {
            drawContent()
            if (visible()) {
                drawCircle(color, radius, Offset(radius, radius))
                drawRect(color, if (isLeft) Offset(radius, 0f) else Offset.Zero, Size(radius, radius))
            }
        }
    }
}
