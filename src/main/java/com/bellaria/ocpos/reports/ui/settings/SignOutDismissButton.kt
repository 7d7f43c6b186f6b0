/*
 * Draws the sign-out dialog's Cancel button. It shares one MutableState with SignOutDialogToggle,
 * which opens the dialog, and with SignOutConfirmButton, which closes it before signing out.
 */
package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.compiled.invokeComposable

/** Dismiss button of the settings sign-out dialog (id 6): closes it. */
class SignOutDismissButton(
    private val state: MutableState<*>?,
    private val classId: Byte,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
            // The state is read and written only on click, never while the button is drawn.
            DialogButton("Cancel") { (state as MutableState<Boolean>).value = false }
        }
    }
}
