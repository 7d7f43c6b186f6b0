// Stand-in for the minified kotlin.math.MathKt, where the build kept the cache of Icons.Filled.Check
// and LazyColumn (called with an explicit composer; mask 490 leaves all but
// modifier, contentPadding, verticalArrangement and content at their defaults).
@file:Suppress("UNCHECKED_CAST")

package minified.kotlin.math

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.invokeComposable

object MathKt {
    @JvmField
    var _check: ImageVector? = null

    @JvmStatic
    fun LazyColumn(modifier: Modifier, state: Any?, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
                   horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?,
                   content: Function1<*, Unit>, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            LazyColumn(modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement,
                content = content as LazyListScope.() -> Unit)
        }
}
