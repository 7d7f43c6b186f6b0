package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.MutableState

/**
 * Click handlers of the sign-out confirmation, chosen by id: 21 (the Sign out button) opens it,
 * 23 (the dialog's dismiss request) closes it.
 */
class SignOutDialogToggle(private val state: MutableState<*>?, private val classId: Byte) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = classId.toInt() == 21
    }
}
