package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

/**
 * Static texts of the settings sign-out dialog chosen by id: 12 its title, 13 its message; the
 * other ids (10, 11) draw nothing.
 */
class SignOutDialogTexts(private val classId: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId.toInt()) {
            12 -> invokeComposable(composer as Composer) { Text("Sign out?") }
            13 -> invokeComposable(composer as Composer) { Text("You'll need to sign in again to see your reports.") }
        }
        return Unit
    }
}
