// Stand-in for the minified androidx.arch.core.executor.TaskExecutor, where the build kept app icons: each
// getter hands on to the material-icons ImageVector.
package androidx.arch.core.executor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.ui.graphics.vector.ImageVector

object TaskExecutor {
    @JvmStatic fun getCalendarMonth(): ImageVector = Icons.Outlined.CalendarMonth

    /** Cache of the Outlined.Info icon the settings About card builds. */
    @JvmField
    var _info: ImageVector? = null
}
