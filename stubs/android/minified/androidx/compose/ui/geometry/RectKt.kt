// Stand-in for the minified androidx.compose.ui.geometry.RectKt, where the build kept cached app
// icons (each getter hands on to the material-icons ImageVector), and BackHandler.
package minified.androidx.compose.ui.geometry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

object RectKt {
    @JvmStatic fun getTrendingUp(): ImageVector = Icons.AutoMirrored.Outlined.TrendingUp

    @JvmStatic fun getCreditCard(): ImageVector = Icons.Outlined.CreditCard

    @JvmStatic fun getBusiness(): ImageVector = Icons.Outlined.Business

    @JvmStatic fun getStorefront(): ImageVector = Icons.Outlined.Storefront

    /** Cache of the Outlined.Person icon the settings Account card builds. */
    @JvmField
    var _person: ImageVector? = null

    /** BackHandler(onBack = onBack); the leading false stands for `enabled`, left at its default. */
    @JvmStatic
    fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer) { androidx.activity.compose.BackHandler(onBack = onBack) }
}
