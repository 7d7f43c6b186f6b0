// Stand-in for the minified ColumnScopeInstance.weight(fill) (the weight argument dropped): Modifier.weight(1f, fill).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package minified.androidx.compose.foundation.layout

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier

fun ColumnScopeInstance.weight(fill: Boolean): Modifier = with(this) { Modifier.weight(1f, fill) }
