// Stand-in for the minified TextFieldSelectionManager members (enterSelectionMode$foundation and the private
// updateFloatingToolbar / setHandleState), handed on to the real manager.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package minified.androidx.compose.foundation.text.selection

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

private val type = TextFieldSelectionManager::class.java

fun TextFieldSelectionManager.`enterSelectionMode$foundation`(showFloatingToolbar: Boolean) =
    enterSelectionMode(showFloatingToolbar)

fun TextFieldSelectionManager.updateFloatingToolbar(show: Boolean) {
    // Reflection wraps exceptions from the real method in InvocationTargetException, where a
    // direct call throws them unwrapped.
    type.getMethod("access\$updateFloatingToolbar", type, Boolean::class.javaPrimitiveType).invoke(null, this, show)
}

fun TextFieldSelectionManager.setHandleState(handleState: HandleState) {
    type.getMethod("access\$setHandleState", type, HandleState::class.java).invoke(null, this, handleState)
}
