// Stand-in for androidx.compose.ui.draw.ClipKt as the minified code names it (R8 merged
// Modifier.drawWithCache into it); hands on to the real drawWithCache.
package minified.androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache

object ClipKt {
    /** [block] takes the CacheDrawScope and returns its DrawResult. */
    @JvmStatic
    fun drawWithCache(modifier: Modifier, block: (Any?) -> Any?): Modifier =
        modifier.drawWithCache { block(this) as DrawResult }
}
