package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial value of a saved flag (id 6: the settings sign-out dialog): not shown. */
class InitialDialogState(private val classId: Byte) : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
