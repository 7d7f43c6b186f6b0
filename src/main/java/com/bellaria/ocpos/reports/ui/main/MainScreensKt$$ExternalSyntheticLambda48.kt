package com.bellaria.ocpos.reports.ui.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

/** Bottom-bar item slots of the tab `f$0`: classId 0 its icon, 1 its label. */
class `MainScreensKt$$ExternalSyntheticLambda48`(
    @JvmField val `f$0`: Tab,
    @JvmField val `$r8$classId`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val tab = `f$0`
        if (`$r8$classId` == 0) invokeComposable(composer) { Icon(tab.icon, null) }
        else invokeComposable(composer) { Text(tab.label) }
    }
}
