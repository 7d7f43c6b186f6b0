package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

/** Top bar of the settings screen (id 2): title and a back arrow that calls [onBack]. */
class SettingsTopBarContent(
    private val onBack: Function0<*>?,
    private val classId: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) { SettingsTopBar { onBack?.invoke() } }
    }
}
