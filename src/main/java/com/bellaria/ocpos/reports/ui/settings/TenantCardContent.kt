package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.compiled.invokeComposable

/**
 * Content of the settings Tenant card (id 12): the supported tenant and the exit from support.
 * Id 3, the text-field magnifier's modifier factory, is library code no app job reaches: no magnifier.
 */
class TenantCardContent(
    private val first: Any?,
    private val second: Any?,
    private val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (classId.toInt() == 3) return Modifier
        @Suppress("UNCHECKED_CAST")
        invokeComposable(composer as Composer) {
            TenantSupportContent(first as AuthSession.Support, second as (() -> Unit)?)
        }
        return Unit
    }
}
