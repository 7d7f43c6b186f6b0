// Stand-in for the constructor of androidx.compose.foundation.layout.PaddingValuesImpl as the minified
// code calls it, with raw dp floats: PaddingValues(start, top, end, bottom).
package minified.androidx.compose.foundation.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun PaddingValuesImpl(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
