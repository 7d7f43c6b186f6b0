// Stand-in for the packed form of androidx.compose.ui.text.TextRange as minified code reads it (start in the
// high 32 bits, end in the low 32): shr and and on those bits.
package minified.androidx.compose.ui.text

import androidx.compose.ui.text.TextRange

private val TextRange.packed: Long get() = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

infix fun TextRange.shr(bitCount: Int): Long = packed shr bitCount

infix fun TextRange.and(other: Long): Long = packed and other
