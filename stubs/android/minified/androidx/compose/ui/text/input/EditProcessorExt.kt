// Stand-in for the minified EditProcessor member `values`: the processor's current TextFieldValue.
package minified.androidx.compose.ui.text.input

import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue

val EditProcessor.values: TextFieldValue get() = toTextFieldValue()
