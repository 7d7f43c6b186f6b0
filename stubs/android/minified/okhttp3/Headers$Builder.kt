// Stand-in for the minified okhttp3.Headers$Builder, the name R8 gave Compose's vector PathBuilder
// (id 1): the path commands append PathNodes to namesAndValues, the node list.
package minified.okhttp3

import androidx.compose.ui.graphics.vector.PathNode

/**
 * Each command here returns Unit, unlike Compose's PathBuilder, whose commands return the builder
 * itself for chaining; classId is ignored.
 */
class `Headers$Builder`(classId: Byte) {
    @JvmField
    val namesAndValues: ArrayList<PathNode> = ArrayList(32)

    fun moveTo(x: Float, y: Float) { namesAndValues.add(PathNode.MoveTo(x, y)) }
    fun lineTo(x: Float, y: Float) { namesAndValues.add(PathNode.LineTo(x, y)) }
    fun horizontalLineToRelative(dx: Float) { namesAndValues.add(PathNode.RelativeHorizontalTo(dx)) }
    fun verticalLineToRelative(dy: Float) { namesAndValues.add(PathNode.RelativeVerticalTo(dy)) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        namesAndValues.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
    }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        namesAndValues.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        namesAndValues.add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))
    }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        namesAndValues.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
    }
    fun close() { namesAndValues.add(PathNode.Close) }
}
