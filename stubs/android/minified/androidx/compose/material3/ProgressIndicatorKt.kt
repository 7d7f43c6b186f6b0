// Stand-in for androidx.compose.material3.ProgressIndicatorKt as the minified code calls it: the
// indeterminate CircularProgressIndicator-4lLiAd8 with an explicit composer. The defaults mask keeps
// the real function's bit order (modifier 0, color 1, strokeWidth 2, trackColor 3, strokeCap 4,
// gapSize 5); colors are their raw bits, sizes dp values.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package minified.androidx.compose.material3

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.compiled.invokeComposable

object ProgressIndicatorKt {
    /**
     * The changed argument is ignored here, whereas the real compiled function uses it to decide
     * on skipping; a null modifier also counts as unset when bit 0 is clear.
     */
    @JvmStatic
    fun CircularProgressIndicator_4lLiAd8(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long,
                                          strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) {
        fun unset(bit: Int) = defaults and (1 shl bit) != 0
        invokeComposable(composer) {
            CircularProgressIndicator(
                modifier = if (unset(0) || modifier == null) Modifier else modifier,
                color = if (unset(1)) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (unset(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (unset(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (unset(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(strokeCap),
                gapSize = if (unset(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        }
    }

    /**
     * This overload, which takes a Color, has no counterpart in the real class; it passes the
     * colour's raw bits on to the Long form.
     */
    @JvmStatic
    fun CircularProgressIndicator_4lLiAd8(modifier: Modifier?, color: Color, strokeWidth: Float, trackColor: Long,
                                          strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        CircularProgressIndicator_4lLiAd8(modifier, color.value.toLong(), strokeWidth, trackColor, strokeCap, gapSize,
            composer, changed, defaults)
}
