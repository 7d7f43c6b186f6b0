// Stand-in for the R8 lambda Recomposer$$ExternalSyntheticLambda6 (classId 12): the text-field magnifier's centre,
// handed on to foundation's calculateSelectionMagnifierCenterAndroid(manager, current size).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

class `Recomposer$$ExternalSyntheticLambda6`(
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?,
    @JvmField val `$r8$classId`: Int,
) : () -> Offset {
    override fun invoke(): Offset =
        calculateSelectionMagnifierCenterAndroid(`f$0` as TextFieldSelectionManager, (`f$1` as State<*>).value as IntSize)
}
