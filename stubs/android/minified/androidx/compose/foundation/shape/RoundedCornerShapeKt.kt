// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt as the minified code names it
// (mangled RoundedCornerShape(Dp)).
package minified.androidx.compose.foundation.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedCornerShapeKt {
    @JvmStatic
    fun RoundedCornerShape_0680j_4(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
