// Stand-in for androidx.compose.foundation.ScrollKt as the minified code names it, with the members
// R8 merged into it: background (BackgroundKt), scroll$default (verticalScroll), rememberScrollState.
package minified.androidx.compose.foundation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.bellaria.ocpos.reports.compiled.invokeComposable

object ScrollKt {
    /** color: a Color's raw bits. */
    @JvmStatic
    fun background_bw27NRU(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** Called for a vertical scroll only. */
    @JvmStatic
    fun `scroll$default`(modifier: Modifier, state: ScrollState, isVertical: Boolean): Modifier =
        modifier.verticalScroll(state)

    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState {
        var state: ScrollState? = null
        invokeComposable(composer) { state = rememberScrollState() }
        return state!!
    }
}
