/*
 * Calls SelectMfaStep for classId 0 and NewPasswordStep for any other id, casting the shared
 * fields to each step's types; for NewPasswordStep onSelect is used as a string callback and
 * onSubmit must be non-null, or the cast throws.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.Composer
import minified.androidx.compose.runtime.Updater

/** Recomposes the MFA selection step or the new-password step, chosen by [classId]. */
internal class SelectOrNewPasswordContent(
    private val classId: Byte,
    private val list: List<Any?>?,
    private val flag: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val onSubmit: ((String) -> Unit)?,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int): Unit = when(classId.toInt()){
        0 -> {
            // Both branches build their changed flags from 1 rather than from any stored value.
            SelectMfaStep(
                list as List<AuthStep.SelectMfa>,
                flag,
                onSelect,
                onBack,
                p1,
                Updater.updateChangedFlags(1)
            )
        }
        else -> {
            NewPasswordStep(
                flag, onSelect as (String) -> Unit, onBack, onSubmit as (String)-> Unit, p1,
                Updater.updateChangedFlags(1)
            )
        }
    }
}
