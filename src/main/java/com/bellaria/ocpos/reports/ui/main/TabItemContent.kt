/*
 * Supplies both slot lambdas of a bottom-bar item, icon and label, as one class told apart by
 * classId. Each branch composes the tab's own enum data through invokeComposable.
 */
package com.bellaria.ocpos.reports.ui.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

/** Bottom-bar item slots of [tab]: classId 0 its icon, 1 its label. */
class TabItemContent(
    @JvmField val tab: Tab,
    @JvmField val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any classId other than 0 draws the label. The icon's null content description marks it
        // as decorative.
        if (classId == 0) invokeComposable(composer) { Icon(tab.icon, null) }
        else invokeComposable(composer) { Text(tab.label) }
    }
}
