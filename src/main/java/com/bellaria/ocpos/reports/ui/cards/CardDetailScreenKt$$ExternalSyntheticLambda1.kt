package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable
import com.bellaria.ocpos.reports.ui.settings.SettingsTopBar

/** Top bar of the settings screen (id 2): title and a back arrow that calls [onBack]. */
class `CardDetailScreenKt$$ExternalSyntheticLambda1`(
    private val onBack: Function0<*>?,
    private val classId: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) { SettingsTopBar { onBack?.invoke() } }
    }
}
