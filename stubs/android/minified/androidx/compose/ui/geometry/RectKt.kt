// Stand-in for the minified androidx.compose.ui.geometry.RectKt, where the build kept the cache of
// the Person icon, and BackHandler.
package minified.androidx.compose.ui.geometry

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

object RectKt {
    /** Cache of the Outlined.Person icon the settings Account card builds. */
    @JvmField
    var _person: ImageVector? = null

    /** BackHandler(onBack = onBack); the leading false stands for `enabled`, left at its default. */
    @JvmStatic
    fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) { androidx.activity.compose.BackHandler(onBack = onBack) }
}
