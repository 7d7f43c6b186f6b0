// Stand-in for androidx.compose.material3.IconKt as the minified code calls it
// (Icon-ww6aTOc(imageVector, contentDescription, modifier, tint) with an explicit composer).
package minified.androidx.compose.material3

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.invokeComposable

object IconKt {
    /** tint: a Color's raw bits; bit 2 of defaults leaves modifier unset, bit 3 tint. */
    @JvmStatic
    fun Icon_ww6aTOc_2(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
                       composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer) {
            Icon(imageVector, contentDescription,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }

    @JvmStatic
    fun Icon_ww6aTOc_2(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color,
                       composer: Composer, changed: Int, defaults: Int) =
        Icon_ww6aTOc_2(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, defaults)
}
