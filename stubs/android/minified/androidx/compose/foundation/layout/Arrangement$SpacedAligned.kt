// Stand-in for androidx.compose.foundation.layout.Arrangement$SpacedAligned as the minified code
// constructs it (space, alignment): Arrangement.spacedBy(space).
package minified.androidx.compose.foundation.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The alignment lambda is the start alignment, which spacedBy applies by itself. */
class `Arrangement$SpacedAligned`(space: Float, alignment: Any?) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
