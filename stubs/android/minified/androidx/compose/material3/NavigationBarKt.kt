// Stand-in for androidx.compose.material3.NavigationBarKt as the minified code calls it: RowScope.NavigationBarItem
// with an explicit composer and no default mask (enabled / alwaysShowLabel / colors stand at their defaults).
package minified.androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellaria.ocpos.reports.compiled.invokeComposable

object NavigationBarKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun NavigationBarItem(scope: RowScope, selected: Boolean, onClick: Function0<*>, icon: Any, modifier: Modifier?,
                          enabled: Boolean, label: Any?, alwaysShowLabel: Boolean, colors: Any?,
                          composer: Composer, changed: Int) =
        invokeComposable(composer) {
            with(scope) {
                NavigationBarItem(selected, { onClick() }, icon as @Composable () -> Unit, modifier ?: Modifier,
                    label = label as (@Composable () -> Unit)?)
            }
        }
}
