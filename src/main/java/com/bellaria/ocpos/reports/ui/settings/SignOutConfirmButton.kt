package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.compiled.invokeComposable

/** Confirm button of the settings sign-out dialog (id 22): closes the dialog, then signs out. */
class SignOutConfirmButton(
    private val state: MutableState<*>?,
    private val onConfirm: Function0<*>?,
    private val classId: Byte,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
            DialogButton("Sign out") {
                (state as MutableState<Boolean>).value = false
                onConfirm?.invoke()
            }
        }
    }
}
