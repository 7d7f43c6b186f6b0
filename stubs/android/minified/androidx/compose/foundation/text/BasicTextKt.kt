// Stand-in for the minified foundation members merged into BasicTextKt: CoreTextField's SelectionToolbarAndHandles
// and TextFieldCursorHandle, handed on to the real ones in CoreTextFieldKt (private/internal, so reflectively).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package minified.androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer

object BasicTextKt {
    private val real = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt")
    private val toolbar = real.getDeclaredMethod("SelectionToolbarAndHandles", TextFieldSelectionManager::class.java,
        Boolean::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
    private val cursor = real.getDeclaredMethod("TextFieldCursorHandle", TextFieldSelectionManager::class.java,
        Composer::class.java, Int::class.javaPrimitiveType)

    @JvmStatic
    fun SelectionToolbarAndHandles(manager: TextFieldSelectionManager, show: Boolean, composer: Composer, changed: Int) {
        // Reflection wraps any exception the real composable throws in InvocationTargetException,
        // where a direct call would throw it unwrapped.
        toolbar.invoke(null, manager, show, composer, changed)
    }

    @JvmStatic
    fun TextFieldCursorHandle(manager: TextFieldSelectionManager, composer: Composer, changed: Int) {
        cursor.invoke(null, manager, composer, changed)
    }
}
