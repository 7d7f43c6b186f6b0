// Stand-in for androidx.compose.material3.DatePickerKt as the minified code calls it: DatePicker(state, ...,
// showModeToggle) with an explicit composer; null slots are the defaults.
package minified.androidx.compose.material3

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellaria.ocpos.reports.compiled.invokeComposable

@OptIn(ExperimentalMaterial3Api::class)
object DatePickerKt {
    @JvmStatic
    fun DatePicker(state: DatePickerState, modifier: Modifier?, dateFormatter: Any?, colors: Any?, title: Any?,
                   headline: Any?, showModeToggle: Boolean, focusRequester: Any?, composer: Composer, changed: Int) =
        invokeComposable(composer) { DatePicker(state, modifier ?: Modifier, showModeToggle = showModeToggle) }
}
