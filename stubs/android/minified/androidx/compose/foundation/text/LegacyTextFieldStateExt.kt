// Stand-in for the minified LegacyTextFieldState members that CoreTextField's callbacks use: the state cells
// (...Holder), the mangled highlight setters and the private onValueChangeOriginal / keyboardActionRunner, all
// handed on to the real state object; plus the RecomposeScope owner/invalidate and KeyboardActionRunner call.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package minified.androidx.compose.foundation.text

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.KeyboardActionRunner
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.InvalidationResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeOwner
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

private class Cell<T>(val read: () -> T, val write: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = read()
        set(v) = write(v)
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = write
}

/**
 * Each read of these holders builds a new Cell that reads and writes the state's property, unlike
 * the real class, which holds one stored state object per property, so two reads here never give
 * the same object.
 */
val LegacyTextFieldState.justAutofilledHolder: MutableState<Boolean>
    get() = Cell({ justAutofilled }, { justAutofilled = it })
val LegacyTextFieldState.handleStateHolder: MutableState<HandleState>
    get() = Cell({ handleState }, { handleState = it })
val LegacyTextFieldState.autofillHighlightOnHolder: MutableState<Boolean>
    get() = Cell({ autofillHighlightOn }, { autofillHighlightOn = it })
val LegacyTextFieldState.isInTouchModeHolder: MutableState<Boolean>
    get() = Cell({ isInTouchMode }, { isInTouchMode = it })

fun LegacyTextFieldState.setSelectionPreviewHighlightRange_5zc_tL8(range: TextRange) { selectionPreviewHighlightRange = range }
fun LegacyTextFieldState.setDeletionPreviewHighlightRange_5zc_tL8(range: TextRange) { deletionPreviewHighlightRange = range }

@Suppress("UNCHECKED_CAST")
private fun <T> LegacyTextFieldState.field(name: String): T =
    LegacyTextFieldState::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

val LegacyTextFieldState.onValueChangeOriginal: (TextFieldValue) -> Unit get() = field("onValueChangeOriginal")
val LegacyTextFieldState.keyboardActionRunner: KeyboardActionRunner get() = field("keyboardActionRunner")

/** The IME action as the runner takes it (the compiled form passes the unboxed value). */
val ImeAction.value: ImeAction get() = this
fun KeyboardActionRunner.runAction_KlQnJC8(action: ImeAction): Boolean = runAction(action)

fun <T> MutableState<T>.setValue(value: T) { this.value = value }

val RecomposeScope.owner: RecomposeScopeOwner? get() = (this as RecomposeScopeImpl).owner
fun RecomposeScopeOwner.invalidate(scope: RecomposeScope, instance: Any?): InvalidationResult = invalidate(scope as RecomposeScopeImpl, instance)
