/*
 * Does one of two jobs chosen by classId. With 0 it clears focus and, when flag is true, submits
 * the user text and password together. Otherwise it handles a tap on a text field: an unfocused
 * field asks its focus requester for focus, a focused one shows the keyboard, and if the field has
 * focus and flag is true the tap either places the cursor or, while a selection handle is shown,
 * deselects.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellaria.ocpos.reports.ui.login

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import minified.androidx.compose.ui.text.input.values

/**
 * Keyboard action that clears focus and submits both fields, or a tap handler that
 * focuses a text field and moves the cursor to the tapped position.
 */
internal class FocusTextFieldAction(
    private val classId: Byte,
    private val owner: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?  = when(classId.toInt()) {
        0 -> {
            val focusOwner = owner as androidx.compose.ui.focus.FocusOwner
            val onSubmit = second as (String, String) -> Unit
            val userText = third as androidx.compose.runtime.MutableState<String>
            val password = fourth as androidx.compose.runtime.MutableState<String>
            focusOwner.clearFocus()
            if (flag) onSubmit(userText.value, password.value)
            Unit
        }
        else -> {
            val state = owner as androidx.compose.foundation.text.LegacyTextFieldState
            val currentFocusRequester = second as androidx.compose.ui.focus.FocusRequester
            val selectionManager = third as androidx.compose.foundation.text.selection.TextFieldSelectionManager
            val offsetMapping = fourth as androidx.compose.ui.text.input.OffsetMapping
            val localDragPosition = p1 as Offset

            if (!state.hasFocus) {
                currentFocusRequester.requestFocus()
            } else {
                state.keyboardController?.show()
            }
            if (state.hasFocus && flag) {
                if (state.handleState != androidx.compose.foundation.text.HandleState.Selection) {
                    val layoutResult = state.layoutResult
                    // With no layout result yet there is no offset to compute, so the tap changes
                    // nothing beyond focus.
                    if (layoutResult != null) {
                        val offset =
                            layoutResult.getOffsetForPosition(localDragPosition, true)

                        // The tap gives an offset in the displayed text; transformedToOriginal
                        // turns it into an index in the stored text, and a TextRange of that
                        // single index is a collapsed cursor.
                        val textFieldValue = state.processor.values.copy(
                            selection = TextRange(offsetMapping.transformedToOriginal(offset)))
                        state.onValueChange.invoke(textFieldValue)
                        // The cursor handle is shown only when the field holds some text.
                        if (state.textDelegate.text.text.length > 0) {
                            state.handleState = androidx.compose.foundation.text.HandleState.Cursor
                        }
                    }
                } else {
                    selectionManager.deselect(localDragPosition)
                }
            }
            Unit
        }
    }
}
