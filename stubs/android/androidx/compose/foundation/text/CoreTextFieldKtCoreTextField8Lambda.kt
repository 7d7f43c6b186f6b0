// Stand-in for the R8-named CoreTextFieldKtCoreTextField8Lambda: CoreTextField's decoration-box MeasurePolicy,
// handed on to foundation's own CoreTextFieldKt$CoreTextField$8$1$1$2 (same constructor), built reflectively.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

class CoreTextFieldKtCoreTextField8Lambda(
    state: LegacyTextFieldState, manager: TextFieldSelectionManager, windowInfo: WindowInfo,
    coroutineScope: CoroutineScope, onTextLayout: Function1<*, *>, value: TextFieldValue,
    offsetMapping: OffsetMapping, density: Density, bringIntoViewRequester: BringIntoViewRequester, maxLines: Int,
) : MeasurePolicy by (Class.forName("androidx.compose.foundation.text.CoreTextFieldKt\$CoreTextField\$8\$1\$1\$2")
    .declaredConstructors.single().apply { isAccessible = true }
    .newInstance(state, manager, windowInfo, coroutineScope, onTextLayout, value, offsetMapping, density,
        bringIntoViewRequester, maxLines) as MeasurePolicy)
