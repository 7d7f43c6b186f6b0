/*
 * Routes one-argument callbacks for a LegacyTextFieldState by classId. Id 0 records the decoration
 * box coordinates on the current layout result, and id 1 handles a new TextFieldValue. Ids 2 and 3
 * run an IME action through the state's keyboard action runner, and any other id stores the
 * touch-mode flag. Only id 3 returns the runner's result; every other id returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.foundation.text

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import minified.androidx.compose.foundation.text.autofillHighlightOnHolder
import minified.androidx.compose.foundation.text.handleStateHolder
import minified.androidx.compose.foundation.text.invalidate
import minified.androidx.compose.foundation.text.isInTouchModeHolder
import minified.androidx.compose.foundation.text.justAutofilledHolder
import minified.androidx.compose.foundation.text.keyboardActionRunner
import minified.androidx.compose.foundation.text.onValueChangeOriginal
import minified.androidx.compose.foundation.text.owner
import minified.androidx.compose.foundation.text.runAction_KlQnJC8
import minified.androidx.compose.foundation.text.setDeletionPreviewHighlightRange_5zc_tL8
import minified.androidx.compose.foundation.text.setSelectionPreviewHighlightRange_5zc_tL8
import minified.androidx.compose.foundation.text.setValue
import minified.androidx.compose.foundation.text.value

class CoreTextFieldKtExternalSyntheticLambda9(
    val textFieldState: LegacyTextFieldState,
    val classId: Byte
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val state = textFieldState
        val unit: Any = Unit
        when (classId) {
            0.toByte() -> {
                val result = input as LayoutCoordinates
                val layoutResult = state.layoutResult
                // With no layout result yet, the coordinates are not stored anywhere.
                if (layoutResult != null) {
                    layoutResult.decorationBoxCoordinates = result
                }
            }

            1.toByte() -> {
                val justAutofilled = state.justAutofilledHolder
                input as TextFieldValue
                val newText = input.annotatedString
                val currentText = newText.text
                val formattedText = state.untransformedText
                val formattedText2 = formattedText?.text
                // Only a change in the text itself, not a selection-only change, hides the handles
                // and touches the autofill flags; moving the cursor within "abc" leaves the text
                // equal and skips this block.
                if (currentText != formattedText2) {
                    val none = HandleState.None
                    state.handleStateHolder.setValue(none)
                    // The first text change after an autofill only clears justAutofilled and
                    // leaves the highlight on; a later change clears the highlight itself.
                    if (justAutofilled.value) {
                        justAutofilled.setValue(false)
                    } else {
                        state.autofillHighlightOnHolder.setValue(false)
                    }
                }
                // Both preview highlights are reset to an empty range on every value change,
                // whether the text or only the selection changed.
                val zero = TextRange.Zero
                state.setSelectionPreviewHighlightRange_5zc_tL8(zero)
                state.setDeletionPreviewHighlightRange_5zc_tL8(zero)
                // The original onValueChange runs only after the state updates above, and the
                // recompose scope is invalidated after that call returns.
                state.onValueChangeOriginal.invoke(input)
                val scope = state.recomposeScope
                val owner = scope.owner
                // A scope without an owner is not invalidated.
                if (owner != null) {
                    owner.invalidate(scope, null)
                }
            }

            2.toByte() -> {
                input as ImeAction
                state.keyboardActionRunner.runAction_KlQnJC8(input.value)
            }

            3.toByte() -> {
                input as ImeAction
                // Same action as id 2, but the runner's return value is handed back to the caller.
                return state.keyboardActionRunner.runAction_KlQnJC8(input.value)
            }

            else -> {
                // Every id other than 0 to 3 treats the input as the touch-mode Boolean.
                input as Boolean
                state.isInTouchModeHolder.setValue(input)
            }
        }
        return unit
    }
}
