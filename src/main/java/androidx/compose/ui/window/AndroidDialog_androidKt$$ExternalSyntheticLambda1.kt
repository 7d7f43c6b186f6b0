package androidx.compose.ui.window

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.compiled.invokeComposable
import com.bellaria.ocpos.reports.ui.settings.DialogButton

/** Dismiss button of the settings sign-out dialog (id 6): closes it. */
class `AndroidDialog_androidKt$$ExternalSyntheticLambda1`(
    private val state: MutableState<*>?,
    private val classId: Byte,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) {
            DialogButton("Cancel") { (state as MutableState<Boolean>).value = false }
        }
    }
}
