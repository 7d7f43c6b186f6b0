package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

/**
 * Static settings bodies chosen by id: 26 is the About card's content, 27 the Sign out button's
 * label; the other ids (25, 28, 29) draw nothing.
 */
class SettingsStaticContent(private val classId: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (classId.toInt()) {
            26 -> invokeComposable(composer as Composer) { AboutContent() }
            27 -> invokeComposable(composer as Composer) { Text("Sign out") }
        }
        return Unit
    }
}
