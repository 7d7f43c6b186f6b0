// Stand-in for foundation-android's AndroidCursorHandle_androidKt (DefaultCursorHandle): Compose desktop draws no
// touch cursor handle (its CursorHandle is empty), so neither does this.
package androidx.compose.foundation.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object AndroidCursorHandle_androidKt {
    @JvmStatic
    fun DefaultCursorHandle(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {}
}
