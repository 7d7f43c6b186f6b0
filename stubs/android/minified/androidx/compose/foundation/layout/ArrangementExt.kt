// Stand-in for the minified constructor call Arrangement.SpacedAligned(space, alignment) (the real
// class's constructor is private): Arrangement.spacedBy(space).
package minified.androidx.compose.foundation.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The alignment lambda is the start alignment, which spacedBy applies by itself. */
fun Arrangement.SpacedAligned(space: Float, alignment: Any?): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(space.dp)
