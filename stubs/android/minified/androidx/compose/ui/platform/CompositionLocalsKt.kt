// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt as the minified code reads it (a facade Kotlin
// can't name): its LocalDensity.
package minified.androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density

object CompositionLocalsKt {
    @JvmField
    val LocalDensity: ProvidableCompositionLocal<Density> = androidx.compose.ui.platform.LocalDensity
}
