// Stand-in for androidx.compose.foundation.layout.SpacerKt as the minified code names it, with the
// members R8 merged into it: Spacer, the padding modifiers, Arrangement.Top and Arrangement.Start.
package minified.androidx.compose.foundation.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.compiled.invokeComposable

object SpacerKt {
    @JvmField
    val Top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val Start_2: Arrangement.Horizontal = Arrangement.Start

    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = invokeComposable(composer) { Spacer(modifier) }

    @JvmStatic
    fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)
}
