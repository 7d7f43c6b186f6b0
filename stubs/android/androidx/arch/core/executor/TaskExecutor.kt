// Stand-in for the minified androidx.arch.core.executor.TaskExecutor, where the build kept the cache of
// the Info icon.
package androidx.arch.core.executor

import androidx.compose.ui.graphics.vector.ImageVector

object TaskExecutor {
    /** Cache of the Outlined.Info icon the settings About card builds. */
    @JvmField
    var _info: ImageVector? = null
}
