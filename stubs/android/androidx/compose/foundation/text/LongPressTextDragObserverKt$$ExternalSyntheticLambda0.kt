// Stand-in for foundation's R8 lambda LongPressTextDragObserverKt$$ExternalSyntheticLambda0 (onDragStart of the
// long-press drag): holds the TextDragObserver it reports to; onStart_3MmeM6k is TextDragObserver.onStart.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset

class `LongPressTextDragObserverKt$$ExternalSyntheticLambda0`(@JvmField val `f$0`: TextDragObserver)

fun TextDragObserver.onStart_3MmeM6k(startPoint: Offset, adjustment: SelectionAdjustment) = onStart(startPoint, adjustment)
