// Stand-in for foundation-android's R8 lambda TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4: the
// magnifier's onSizeChanged, storing the DpSize in pixels into the size state.
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

class `TextFieldSelectionManager_androidKt$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: Density,
    @JvmField val `f$1`: MutableState<*>,
    @JvmField val `$r8$classId`: Int,
) : (DpSize) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(size: DpSize) {
        (`f$1` as MutableState<IntSize>).value = with(`f$0`) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
    }
}
